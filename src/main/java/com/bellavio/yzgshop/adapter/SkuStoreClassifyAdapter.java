/*
 * Shows SkuStoreClassifyItem rows with name, two-decimal price and first picture, and opens
 * SkuNewGoodsEditAddActivity from a row's setting button with that row's fields as extras. The
 * "examine" preference, matched with contains, swaps the setting button for the examine text on
 * every row. getItem and getItemId give null and 0, so data is read straight from items by
 * position.
 */
package com.bellavio.yzgshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuNewGoodsEditAddActivity;
import com.bellavio.yzgshop.bean.SkuStoreClassifyItem;
import com.bellavio.yzgshop.util.AppInitializer;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SkuStoreClassifyAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<SkuStoreClassifyItem> items;
    /**
     * Scratch value reused and overwritten by every bind.
     */
    private BigDecimal priceValue;

    public SkuStoreClassifyAdapter(Activity activity, ArrayList<SkuStoreClassifyItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so nothing can be fetched through the adapter's
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SkuStoreClassifyViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SkuStoreClassifyViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.sku_stock_warehouse_item, null);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.textview_sku_stock_item_price);
            viewHolder.pictureImage = (ImageView) convertView.findViewById(R.id.imageView_sku_stock_item_picture);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.textview_sku_stock_item_goodsname);
            viewHolder.settingButton = (Button) convertView.findViewById(R.id.btn_amend_setting);
            viewHolder.examineText = (TextView)convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SkuStoreClassifyViewHolder) convertView.getTag();
        }
        // Checked on each bind, so changing the preference takes effect as rows are redrawn.
        if(PreferenceUtil.getString(activity, "GwSKConf", "examine", "").contains("true")){
            viewHolder.examineText.setVisibility(View.VISIBLE);
            viewHolder.settingButton.setVisibility(View.GONE);
        }else{
            viewHolder.settingButton.setVisibility(View.VISIBLE);
            viewHolder.examineText.setVisibility(View.GONE);
        }

        viewHolder.nameText.setText(items.get(position).getProductName());
        priceValue = new BigDecimal(items.get(position).getProductPrice());
        // Rounded half up to two places, so the text always has two decimals: 8 shows as 8.00.
        priceValue = priceValue.setScale(2, BigDecimal.ROUND_HALF_UP);
        // 该行的价格，点击时使用，避免取到最后绑定行的价格
        final String itemPrice = priceValue.toString();
        viewHolder.priceText.setText(PreferenceUtil.getString(activity, "GwSKConf", "sku_shop_currencySymbol", "¥") + priceValue.toString());
        String image = items.get(position).getProductPics() == null ? "" : items.get(position).getProductPics();
        // Split on ',' here: for ["a.jpg","b.jpg"] the first part ["a.jpg" loses its bracket and
        // quotes to a.jpg; the strip below handles single entries such as ["a.jpg"].
        if (!StringUtils.isEmptyOrNull(image) && image.contains(",")) {
            String[] images = image.split(",");
            if (images != null && images.length > 0) {
                image = images[0].replace("[\"","").replace("\"]","").replace("\"","");
            }
        }
        image = image.replace("[", "").replace("]", "").replaceAll("\"", "").replace("\\", "");
        AppInitializer.displayImage("http://images.example/" + image, viewHolder.pictureImage);


        viewHolder.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read from items at click time using the position captured at bind;
                // productCategoryName is sent under both productCategoryName and
                // storeCategoriesName.
                Intent intent = new Intent(activity, SkuNewGoodsEditAddActivity.class);

                Log.e("productUID", position + "," + items.get(position).getProductUID() + items.get(position).getSalesOutletUID() + "1");
                intent.putExtra("productUID", items.get(position).getProductUID());
                intent.putExtra("salesOutletUID", items.get(position).getSalesOutletUID());
                intent.putExtra("productCategoryName", items.get(position).getProductCategoryName());
                intent.putExtra("status", items.get(position).getStatus());
                intent.putExtra("storeName", items.get(position).getStoreName());
                intent.putExtra("storeUid", items.get(position).getUid());
                intent.putExtra("productName", items.get(position).getProductName());
                intent.putExtra("productPrice", itemPrice);
                intent.putExtra("defaultPrice", items.get(position).getDefaultPrice());
                intent.putExtra("productPics", items.get(position).getProductPics());
                intent.putExtra("storeCategoriesName", items.get(position).getProductCategoryName());
                // storeCategories is passed with its square brackets removed.
                intent.putExtra("storeCategories", items.get(position).getStoreCategories().replace("[","").replace("]",""));
                intent.putExtra("url", "sku/product/modify/");
                intent.putExtra("onClick", "no");
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches one row's views so a recycled convertView skips the findViewById lookups.
     */
    class SkuStoreClassifyViewHolder {
        ImageView pictureImage;
        TextView priceText;
        TextView examineText;
        TextView nameText;
        Button settingButton;
    }
}
