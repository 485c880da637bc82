/*
 * A FrameLayout that stacks a centred progress bar and a centred failure text and shows one of
 * them. The constructor starts in the loading state. setViewType switches state and makes the
 * overlay visible again after setViewGone, and setViewGone hides the whole overlay.
 */
package com.bellavio.yzgshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellavio.yzgshop.R;

/**
 * A page overlay that shows loading, or a failure text that retries when tapped.
 */
public class LoadingLayout extends FrameLayout {
    public static final int TYPE_LOADING = 1001;
    public static final int TYPE_ERROR = 1002;

    private final ProgressBar progressBar;
    private final TextView messageView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setText(R.string.loding_failure);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts as loading, so the page shows progress before any result arrives.
        setViewType(TYPE_LOADING, null);
    }

    /**
     * TYPE_LOADING shows the progress; TYPE_ERROR shows the failure text and calls retry on a tap.
     */
    public void setViewType(int type, View.OnClickListener retry) {
        setVisibility(VISIBLE);
        // Any type other than TYPE_ERROR shows the progress, not only TYPE_LOADING.
        boolean error = type == TYPE_ERROR;
        progressBar.setVisibility(error ? GONE : VISIBLE);
        messageView.setVisibility(error ? VISIBLE : GONE);
        // Clearing the listener while loading stops a tap from retrying mid-load. In the error
        // state, a null retry leaves taps doing nothing.
        setOnClickListener(error ? retry : null);
    }

    public void setViewGone() {
        setVisibility(GONE);
    }
}
