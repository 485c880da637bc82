/*
 * Lists the goods of one order: the trimmed product name in a marquee text view, the price
 * formatted by StringUtils, the stored currency symbol and the quantity. View references are found
 * once, when a row is inflated, and are kept in a tag-held holder. A row whose name is blank after
 * trimming is hidden but keeps its space.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuDetailGoods;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.view.AlwaysMarqueeTextView;

import java.util.List;

public class SkuOrderDetailAdapter extends BaseAdapter {

    /**
     * May be null, which getCount treats as zero rows.
     */
    List<SkuDetailGoods> goods;
    private Context context;

    public SkuOrderDetailAdapter(Context context, List<SkuDetailGoods> goods) {
        this.context = context;
        this.goods = goods;


    }

    @Override
    public int getCount() {
        return goods != null && goods.size() > 0 ? goods.size() : 0;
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

        // The entity is fetched before recycling is handled; the name and sell price must be
        // non-null because both are trimmed below.
        final SkuDetailGoods entity = goods.get(position);
        GoodsViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sku_order_detail_item, null);
            holder = new GoodsViewHolder();
            holder.nameView = (AlwaysMarqueeTextView) convertView.findViewById(R.id.tv_sku_order_detail_item_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_sku_order_detail_item_price);
            holder.currencyView = (TextView)convertView.findViewById(R.id.text);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_sku_order_detail_item_count);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        holder.nameView.setText(entity.getProductName().trim());
        // The price string is trimmed before formatting, so surrounding spaces never reach
        // formatPrice.
        holder.priceView.setText(StringUtils.formatPrice(entity.getSellPrice().trim()));
        // The symbol is read from preferences for each row, with "¥" as the default, so a change
        // shows on the next bind.
        holder.currencyView.setText(PreferenceUtil.getString(context, "GwSKConf", "sku_shop_currencySymbol", "¥"));
        holder.countView.setText(entity.getQuantity());
        // A row whose name is blank after trimming is made INVISIBLE, so it still takes up its
        // space in the list; any other row is shown, as a recycled row may have been hidden.
        if (TextUtils.isEmpty(entity.getProductName().trim())) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Public references filled once at inflation and reused for every later bind of the same view.
     */
    public static class GoodsViewHolder {
        public AlwaysMarqueeTextView nameView;
        public TextView priceView;
        public TextView currencyView;
        public TextView countView;
    }

}
