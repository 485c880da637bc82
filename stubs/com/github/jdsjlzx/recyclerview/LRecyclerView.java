package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Replacement for the LRecyclerView library (not served): a RecyclerView, which is all the
 * screens use of it.
 */
public class LRecyclerView extends RecyclerView {
    /**
     * Only this two-argument constructor, which layout inflation calls, is here; none of the
     * library's pull-to-refresh or load-more behaviour comes with it.
     */
    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
