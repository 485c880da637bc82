/*
 * A plain Dialog whose whole content is one indeterminate ProgressBar, built from the same context
 * as the dialog.
 */
package com.prisalia.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The SDK's waiting dialog: a spinner.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
