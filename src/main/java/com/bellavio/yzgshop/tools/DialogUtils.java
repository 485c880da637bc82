package com.bellavio.yzgshop.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class DialogUtils {
    public static Dialog createSingleButtonDialog(Activity activity, String message, String button,
                                                  DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(button, listener).create();
    }

    public static Dialog createConfirmDialog(Activity activity, String title, String message, String ok,
                                             DialogInterface.OnClickListener okListener, String cancel,
                                             DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(ok, okListener).setNegativeButton(cancel, cancelListener).create();
    }
}
