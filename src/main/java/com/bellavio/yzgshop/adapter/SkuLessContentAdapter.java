/*
 * Shows promotion tiers for a shop, one red line per LessContentBean, built from two string
 * resources, the order amount and a lowest~highest range; only the first row shows its icon. The
 * row count is cut to one unless the "onclickTop" preference in "GwSKConf" holds something other
 * than "false". That preference is read on every count, so the row count changes on the next
 * refresh after the preference is updated. The shop state is logged each time the count is taken.
 */
package com.bellavio.yzgshop.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuShopActivity;
import com.bellavio.yzgshop.bean.LessContentBean;
import com.bellavio.yzgshop.util.PreferenceUtil;

import java.util.List;

public class SkuLessContentAdapter extends BaseAdapter {

    List<LessContentBean> lessContents;
    private SkuShopActivity activity;
    private int selectedIndex = -1;

    public SkuLessContentAdapter(SkuShopActivity activity, List<LessContentBean> lessContents) {
        this.activity = activity;
        this.lessContents = lessContents;
    }

    @Override
    public int getCount() {
        if (lessContents != null && lessContents.size() > 0) {
            Log.e("yes",""+activity.getShopState());
            // The size check is always true here, so the preference alone decides. Example: with 3
            // tiers and "onclickTop" "false" or unset, 1 row is shown; with any other value, all 3
            // are shown.
            return (lessContents.size() >= 1 & PreferenceUtil.getString(activity, "GwSKConf", "onclickTop", "false").equals("false") ? 1 : lessContents.size());
        }
        // Reached when the list is null or empty; an empty list gives 0 rows.
        return lessContents.size();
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        SkuLessContentHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.tv_shop_less_content, null);
            holder = new SkuLessContentHolder();
            convertView.setTag(holder);
        } else {
            holder = (SkuLessContentHolder) convertView.getTag();
        }
        // Lookups run on every bind, so the holder's references are refreshed even for recycled
        // views.
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
        holder.icon = (ImageView) convertView.findViewById(R.id.img);
        // Example: order amount 200, lowest 10 and highest 30 give the "fulls" string + "200" +
        // the "best_reduce" string + "10~30".
        holder.titleView.setText(activity.getResources().getString(R.string.fulls) + lessContents.get(position).getSalesOrderAmount() + activity.getResources().getString(R.string.best_reduce) + lessContents.get(position).getLowestAmount() + "~" + lessContents.get(position).getHighestAmount());
        holder.titleView.setTextColor(Color.RED);
        // Only the top row shows the icon; the else branch clears an icon left visible on a
        // recycled view.
        if (position == 0) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public static class SkuLessContentHolder {
        private TextView titleView;
        private ImageView icon;
    }
}
