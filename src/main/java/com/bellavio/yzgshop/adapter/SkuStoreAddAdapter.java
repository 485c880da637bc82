/*
 * Binds SkuStoreBean rows to item views with a checkbox, picture, name, price and a setting
 * button, reading "GwSKConf" preferences on every bind. "isAdd" shows or hides the checkboxes and
 * "AddAll" selects or clears every bean at once; checkbox taps write into the bean and go to
 * onSelectionChanged. The setting button stores "isSelect" as "true" and, unless isAdd is "true",
 * reports the row's trimmed name through onNameSelected.
 */
package com.bellavio.yzgshop.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuStoreBean;
import com.bellavio.yzgshop.util.AppInitializer;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SkuStoreAddAdapter extends BaseAdapter {

    private Activity activity;
    private List<SkuStoreBean> stores;
    private ArrayList<String> selectedNames = new ArrayList<>();
    private SkuStoreAddListener listener;

    /**
     * Keeps the caller's list itself, so selection flags set here are visible in the caller's
     * beans.
     */
    public SkuStoreAddAdapter(Activity activity, List<SkuStoreBean> stores) {
        this.activity = activity;
        this.stores = stores;
    }

    @Override
    public int getCount() {
        return stores != null ? stores.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With a null or empty list this returns the position as an Integer instead of a bean.
        return stores != null && stores.size() > 0 ? stores.get(position) : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SkuStoreBean bean = stores.get(position);
            final SkuStoreAddViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.sku_store_add_item, null);
                viewHolder = new SkuStoreAddViewHolder();
                viewHolder.pictureImage = (ImageView) convertView.findViewById(R.id.imageView_sku_stock_item_picture);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.textview_sku_stock_item_goodsname);
                viewHolder.priceText = (TextView) convertView.findViewById(R.id.textview_sku_stock_item_price);
                viewHolder.settingButton = (Button) convertView.findViewById(R.id.btn_amend_setting);
                viewHolder.goodsCheckBox = (CheckBox) convertView.findViewById(R.id.cb_goods);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SkuStoreAddViewHolder) convertView.getTag();
            }
            // Any isAdd value other than "true" or "false" leaves the checkbox visibility as the
            // recycled view had it.
            if (PreferenceUtil.getString(activity, "GwSKConf", "isAdd", "").equals("true")) {

                viewHolder.goodsCheckBox .setVisibility(View.VISIBLE);
            } else if (PreferenceUtil.getString(activity, "GwSKConf", "isAdd", "").equals("false")) {
                viewHolder.goodsCheckBox .setVisibility(View.GONE);

            }
            // Runs on every bind of any row, so while AddAll holds "true" or "false" every bean's
            // selection is reset to that value each time, whatever taps set in between.
            if (PreferenceUtil.getString(activity, "GwSKConf", "AddAll", "").equals("true")) {

                viewHolder.goodsCheckBox.setChecked(true);
                for (SkuStoreBean bean2:stores){
                    bean2.setSelect(true);
                }
            } else if (PreferenceUtil.getString(activity, "GwSKConf", "AddAll", "").equals("false")) {
                viewHolder.goodsCheckBox.setChecked(false);
                for (SkuStoreBean bean3:stores){
                    bean3.setSelect(false);
                }

            }
            // The bean decides the final state; since write-back uses a click listener rather than
            // a check-change listener, this setChecked never reaches the bean.
            viewHolder.goodsCheckBox.setChecked(stores.get(position).isSelect());
            viewHolder.goodsCheckBox .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stores.get(position).setSelect(viewHolder.goodsCheckBox.isChecked());
                    // The listener is called without a null check, so setListener has to run
                    // before a row can be tapped.
                    listener.onSelectionChanged(position,stores);
                    System.out.println("测试position"+position+"---"+stores.get(position).isSelect());
                }
            });

            // Takes the first ';'-separated part and appends it to the image host as is; no
            // brackets or quotes are stripped here.
            String image = bean.getOriginalPicture();
            if (!StringUtils.isEmptyOrNull(image) && image.contains(";")) {
                String[] images = image.split(";");
                if (images != null && images.length > 0) {
                    image = images[0];
                }
            }

            AppInitializer.displayImage("http://images.example/" + image, viewHolder.pictureImage);

            viewHolder.nameText.setText(bean.getName().trim());
            // Currency symbol from preferences, "¥" if unset, followed by the formatted default
            // price.
            viewHolder.priceText.setText(PreferenceUtil.getString(activity, "GwSKConf", "sku_shop_currencySymbol", "¥") + StringUtils.formatPrice(bean.getDefaultPrice().trim()));
            viewHolder.settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Written as "true" on every tap, even when the callback below is skipped.
                    PreferenceUtil.putString(activity, "GwSKConf", "isSelect","true");
                    // Read at click time, so no name is reported while the checkbox mode is on.
                    if (!PreferenceUtil.getString(activity, "GwSKConf", "isAdd", "").equals("true")) {

                        Log.e(PreferenceUtil.getString(activity, "GwSKConf", "isAdd", ""),"d");
                        listener.onNameSelected(position,bean.getName().trim());
                    }
                }
            });

        return convertView;
    }

    public void setListener(SkuStoreAddListener listener) {
        this.listener = listener;
    }

    public interface SkuStoreAddListener {
        void onNameSelected(int position, String currentName);
        void onSelectionChanged(int position,List<SkuStoreBean> stores);
    }
    public static class SkuStoreAddViewHolder {
        public ImageView pictureImage;
        public TextView nameText;
        public TextView priceText;
        public Button settingButton;
        public CheckBox goodsCheckBox;
    }
}
