/*
 * Wraps one row view; each call searches the row by id without caching, and setText requires that
 * the id names a TextView.
 */
package com.prisalia.base.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * A list row's views, looked up by id.
 */
public class ViewHolder {

    private final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
