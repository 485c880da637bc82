/*
 * Renders one summary row per message category, with its name, its icon and an unread-count badge.
 * Only categories "1", "4", "5" and "7" are filled in; a row for any other category is returned as
 * inflated, or as a recycled view last had it. In app mode a category "7" row is hidden entirely.
 * setCategoryIcon reaches the row through the holder field that getView sets, so it only works on
 * the row being bound.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuMessageCenter;
import com.bellavio.yzgshop.util.AppModeUtil;
import com.bellavio.yzgshop.util.PreferenceUtil;

import java.util.List;

public class OrderNewsAdapter extends BaseAdapter {

    List<SkuMessageCenter> messages;
    private Context context;
    /**
     * Holder of the row currently being bound; setCategoryIcon reads it instead of taking it as a
     * parameter.
     */
    NewsViewHolder holder;

    public OrderNewsAdapter(Context context, List<SkuMessageCenter> messages) {
        this.context = context;
        this.messages = messages;

    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Must not be out of range; getCount and the list size must agree.
        SkuMessageCenter entity = messages.get(position);

        holder = null;
        // View lookups happen only at inflation; recycled rows reuse the references kept in the
        // tag.
        if (convertView == null) {
            holder = new NewsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_sku_order_news_item, null);
            convertView.setTag(holder);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_sku_order_news_item);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_sku_order_news_item_type);
            holder.countView = (TextView) convertView.findViewById(R.id.iv_sku_order_news_item_num);
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }

        // Rows that fail this check are not cleared, so a recycled view keeps its previous name,
        // badge and icon.
        if (entity != null&& isDisplayedCategory(entity.getCategory())) {
            String category = entity.getCategory();
            holder.typeView.setText(getCategoryName(category));
            String unreadCount = entity.getUnreadCount();
            setUnreadBadge(holder, unreadCount);
            setCategoryIcon(holder.icon, category);
        }

        return convertView;
    }

    /**
     * 设置未读数角标
     * @param holder
     * @param unreadCount
     */
    private void setUnreadBadge(NewsViewHolder holder, String unreadCount) {
        // An empty count leaves the badge in whatever state the recycled view had.
        if (!TextUtils.isEmpty(unreadCount)) {
            try {
                // Examples: "7" shows "7" on the small background; "150" shows "99+" on the wide
                // one; "0" or a negative value hides the badge; "abc" throws NumberFormatException
                // and is hidden in the catch.
                if (Integer.valueOf(unreadCount) > 0 && Integer.valueOf(unreadCount) <= 99) {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setBackgroundResource(R.drawable.messagenumbers);
                    holder.countView.setText(unreadCount);
                } else if (Integer.valueOf(unreadCount) > 99) {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setBackgroundResource(R.drawable.messagenumberstwo);
                    holder.countView.setText("99+");
                } else {
                    holder.countView.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                holder.countView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否为要显示的消息类型
     * @param category
     * @return
     */
     public boolean isDisplayedCategory(String category) {
        // Only these four codes are filled in by getView; an empty or null category is rejected.
        if (!TextUtils.isEmpty(category) && (category.equals("1") || category.equals("4") || category.equals("5") || category.equals("7"))) {
            return true;
        }
        return false;
    }

    /**
     * 设置不同消息类型的图标
     * @param imageView
     * @param category
     */
    public void setCategoryIcon(ImageView imageView, String category) {
        // Category 7 uses icon_billmess when the currency symbol is "¥" and billmess_hk2x
        // otherwise. Other cases set the container visible, and the icon and name are shown first,
        // which undoes a hide left on a recycled row.
        if (!TextUtils.isEmpty(category)) {
             imageView.setVisibility(View.VISIBLE);
             holder.typeView.setVisibility(View.VISIBLE);
             switch (category){
                case "1":
                    imageView.setBackgroundResource(R.drawable.icon_ordermessage);
                    holder.container.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    String currencySymbol = PreferenceUtil.getString(context, "GwSKConf", "sku_shop_currencySymbol", "¥");
                    if (currencySymbol.equals("¥")) {
                        imageView.setBackgroundResource(R.drawable.icon_billmess);
                    } else {
                        imageView.setBackgroundResource(R.drawable.billmess_hk2x);
                    }
                    // In app mode the container, icon and name are all hidden; when called from
                    // getView, holder.icon and imageView are the same view.
                    if(AppModeUtil.isAppMode()){
                        holder.container.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        holder.icon.setVisibility(View.GONE);
                        holder.typeView.setVisibility(View.GONE);
                    }
                    break;
                case "5":
                    imageView.setBackgroundResource(R.drawable.icon_manage);
                    holder.container.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    imageView.setBackgroundResource(R.drawable.icon_othermessage);
                    holder.container.setVisibility(View.VISIBLE);
                    break;
                // Any other non-empty code gets the same icon as category "4".
                default:
                    imageView.setBackgroundResource(R.drawable.icon_othermessage);
                     holder.container.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 获取消息类型名称
     * @param category
     * @return
     */
    public String getCategoryName(String category){
        String typeName = "";
        switch (category){
            case "1":
                typeName =  context.getResources().getString(R.string.order_message);
                break;
            case "7":
                typeName = context.getResources().getString(R.string.billing_news);
                break;
            case "5":
                typeName = context.getResources().getString(R.string.commodity_news);
                break;
            case "4":
                typeName = context.getResources().getString(R.string.other_news);
                break;
            // Any other code gets the same name as category "4".
            default:
                typeName = context.getResources().getString(R.string.other_news);
                break;
        }
        return typeName;
    }

    class NewsViewHolder {
        ImageView icon;
        TextView typeView;
        TextView countView;
        LinearLayout container;
    }
}
