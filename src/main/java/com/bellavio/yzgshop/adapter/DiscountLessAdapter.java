/*
 * Shows a store's promotion tiers as a list, one red text line per LessContentBean. Each line is
 * built from two string resources, the order amount and a lowest~highest range. Only the first row
 * shows its icon. Rows are reused through a holder stored in the view's tag. getItem and getItemId
 * both return the position rather than the bean.
 */
package com.bellavio.yzgshop.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.DiscountShopListActivity;
import com.bellavio.yzgshop.bean.SkuStoreNewBean;

import java.util.List;

public class DiscountLessAdapter extends BaseAdapter {

    /**
     * May be null, which getCount turns into zero rows; getView indexes it directly, so it must
     * hold at least getCount entries.
     */
    List<SkuStoreNewBean.ListBean.PromotionDataBean.LessContentBean> lessContents;
    DiscountShopListActivity activity;

    public DiscountLessAdapter(DiscountShopListActivity activity, List<SkuStoreNewBean.ListBean.PromotionDataBean.LessContentBean> lessContents) {
        this.activity = activity;
        this.lessContents = lessContents;
    }

    @Override
    public int getCount() {
        // A store without promotion data has no list.
        return lessContents != null ? lessContents.size() : 0;
    }

    /**
     * Returns the position itself, not the bean; callers that need the data must index
     * lessContents.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // The holder only carries the view references; both lookups below run on every bind, so a
        // recycled row's holder is refreshed each time.
        LessContentViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the list attaches the row itself and the root's layout
            // params are not resolved against a parent.
            convertView = LayoutInflater.from(activity).inflate(R.layout.tv_shop_less_content, null);
            holder = new LessContentViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (LessContentViewHolder) convertView.getTag();
        }
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
        holder.icon = (ImageView) convertView.findViewById(R.id.img);
        // Unused local; the text below reads the list again by position.
        SkuStoreNewBean.ListBean.PromotionDataBean.LessContentBean entity = lessContents.get(position);


        // Example: with order amount 100, lowest 5 and highest 20, the text is the "fulls" string
        // + "100" + the "best_reduce" string + "5~20".
        holder.titleView.setText(activity.getResources().getString(R.string.fulls) + lessContents.get(position).getSalesOrderAmount() + activity.getResources().getString(R.string.best_reduce) + lessContents.get(position).getLowestAmount() + "~" + lessContents.get(position).getHighestAmount());
        holder.titleView.setTextColor(Color.RED);
        // The else branch is required because a recycled view may come from position 0 with its
        // icon still visible.
        if (position == 0) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


    public static class LessContentViewHolder {
        private TextView titleView;
        private ImageView icon;
    }
}
