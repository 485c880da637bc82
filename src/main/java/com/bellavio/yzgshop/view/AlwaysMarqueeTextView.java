/*
 * Keeps a TextView's marquee scrolling all the time. A marquee runs only while the view reports
 * focus, so always answering true keeps it moving even when another view holds the focus.
 */
package com.bellavio.yzgshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls (marquee) even when it doesn't have the focus.
 */
public class AlwaysMarqueeTextView extends TextView {
    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
