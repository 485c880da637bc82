/*
 * Shortens text that does not fit the measured width by dropping one character at a time from the
 * end, or from the start, until text plus ellipsis fits, then shows that. setText records the full
 * text so every measure pass starts over from it.
 */
package com.bellavio.yzgshop.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose cut-off text ends (or starts) with the given ellipsis string.
 */
public class MyTextView extends TextView {
    private String ellipsis = "…";
    private boolean atEnd = true;
    private CharSequence fullText = "";

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEllipsizeString(String ellipsis) {
        this.ellipsis = ellipsis;
    }

    public void setEllipsizeEnd(boolean atEnd) {
        this.atEnd = atEnd;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes empty so onMeasure can call toString on it.
        fullText = text == null ? "" : text;
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Nothing changes while no width is known yet or the whole text already fits.
        if (width <= 0 || getPaint().measureText(fullText.toString()) <= width) {
            return;
        }
        String text = fullText.toString();
        // If even the ellipsis alone is too wide, the text shrinks to empty and only the ellipsis
        // is shown.
        while (text.length() > 0 && getPaint().measureText(atEnd ? text + ellipsis : ellipsis + text) > width) {
            text = atEnd ? text.substring(0, text.length() - 1) : text.substring(1);
        }
        CharSequence shown = atEnd ? text + ellipsis : ellipsis + text;
        // super.setText skips the override, so fullText keeps the untruncated text; the comparison
        // avoids setting the same text again on each pass.
        if (!TextUtils.equals(shown, getText())) {
            super.setText(shown, BufferType.NORMAL);
        }
    }
}
