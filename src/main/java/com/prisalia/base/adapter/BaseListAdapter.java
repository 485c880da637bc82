/*
 * getView asks the subclass for each item's layout resource, reuses a recycled row only when it
 * came from that same layout, and then calls bindView with a new ViewHolder. The data list is held
 * by reference, so edits to it appear after notifyDataSetChanged.
 */
package com.prisalia.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows are laid out by getItemType(item) (a layout resource) and filled by
 * bindView through a ViewHolder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> data;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract int getItemType(T item);

    public abstract void bindView(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are inserted or removed before them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        int layout = getItemType(item);
        // The layout id doubles as the tag key, so a recycled row whose tag under that key is
        // missing or different is inflated anew instead of reused.
        if (convertView == null || !Integer.valueOf(layout).equals(convertView.getTag(layout))) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            convertView.setTag(layout, layout);
        }
        // A new holder is made on every bind, so views are found by id each time.
        bindView(new ViewHolder(convertView), item);
        return convertView;
    }
}
