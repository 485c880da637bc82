/*
 * Shows search-history strings with a delete icon on each row, capped at ten rows. Tapping the
 * icon first reports the string to the registered ItemDeleteListener, then removes it from the
 * list given to the constructor, and refreshes. That list is changed in place, so the caller's
 * list sees each removal.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    List<String> items;
    private Context context;
    private ItemDeleteListener listener;

    public HistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Caps the row count at ten. Examples: 15 items give 10, 3 give 3, and a null or empty
        // list gives 0.
        return items != null && items.size() > 0 ? ( items.size() > 10 ? 10: items.size() ): 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_history_item, null);
            holder = new HistoryViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        // Views are looked up again on every bind instead of once at inflation.
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
        holder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_delete);
        holder.titleView.setText(items.get(position));
        // A new click listener is set on every bind, replacing the one a recycled row held, so the
        // captured position always matches the row's current item.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 删除列表中的item，并刷新数据
                 */
                listener.onItemDeleted(items.get(position));
                // The listener is called before the removal so it receives the string still at
                // this position. setDeleteListener must have been called before any tap reaches
                // here.
                items.remove(position);

                // Rebinding re-runs getCount, so when more than ten items exist the eleventh moves
                // up into view after a delete.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }


    /**
     * Registers the single callback used by every row's delete icon; a later call replaces the
     * earlier listener.
     */
    public void setDeleteListener(ItemDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Callback given the removed string just before it leaves the list.
     */
    public interface ItemDeleteListener {
        void onItemDeleted(String item);
    }

    /**
     * @Descrip 历史搜索记录Item
     */
    public static class HistoryViewHolder {
        private TextView titleView;
        private ImageView deleteIcon;
    }
}
