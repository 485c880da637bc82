/*
 * Shows store names in a single-line list and colours one chosen row blue. The caller sets the
 * chosen row with setSelectedIndex and must then refresh the list to redraw it.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuStoreInfo;
import com.bellavio.yzgshop.view.MyTextView;

import java.util.List;

/**
 * 店铺列表Adapter
 */
public class StoreNameAdapter extends BaseAdapter {

    private Context context;

    /**
     * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    List<SkuStoreInfo> storeList;

    public StoreNameAdapter(Context activity, List<SkuStoreInfo> storeList) {
        this.context = activity;
        this.storeList = storeList;
    }

    @Override
    public int getCount() {
        return storeList != null && storeList.size() > 0 ? storeList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the SkuStoreInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SkuStoreInfo storeInfo = storeList.get(position);
        StoreNameHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.tv_item, null);

            holder = new StoreNameHolder();
            convertView.setTag(holder);
        } else {
            holder = (StoreNameHolder) convertView.getTag();
        }

        // The text view is looked up on every bind, so the holder only saves a new allocation.
        holder.nameView = (MyTextView) convertView
                .findViewById(R.id.tv_name);
        holder.nameView.setText(storeInfo.getName());
        // Long names are cut to one line that ends in "...".
        holder.nameView.setEllipsizeString("...");
        holder.nameView.setEllipsizeEnd(true);
        holder.nameView.setSingleLine(true);

        // Recycled rows are always given a colour, so a highlight from an earlier row does not
        // carry over.
        if (position == selectedIndex) {

            holder.nameView.setTextColor(context.getResources().getColor(R.color.blueText));
        } else {

            holder.nameView.setTextColor(Color.BLACK);
        }

        return convertView;
    }

    public static class StoreNameHolder {
        private MyTextView nameView;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
