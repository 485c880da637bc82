/*
 * Lists goods with a checkbox each for marking a product as recommended, and caps how many can be
 * marked. The marked state lives in each bean's isRecommend field, 0 or 1, and getView sets the
 * checkbox from it. On each checkbox click the handler counts the marked beans, either accepts the
 * click or reverts it, and then hands the whole list to the listener. setListener must be called
 * before any checkbox is clicked, because the click calls the listener without checking.
 */
package com.bellavio.yzgshop.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.GoodsRecommendBean;
import com.bellavio.yzgshop.util.AppInitializer;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendAdapter extends BaseAdapter {

    private Activity activity;
    private List<GoodsRecommendBean> goods;
    /**
     * Rebuilt from the isRecommend flags on every checkbox click. Only its size decides whether
     * the cap is reached.
     */
    private Map<Integer,String> selectedPositions=new HashMap<>();
    private OnRecommendChangedListener listener;

    public RecommendAdapter(Activity activity, List<GoodsRecommendBean> goodsRecommendBean) {
        this.activity = activity;
        this.goods = goodsRecommendBean;
    }

    @Override
    public int getCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean when the list has items. Otherwise it returns the index boxed as an
        // Integer. An index out of range on a non-empty list throws.
        return goods != null ? goods.size() > 0 ? goods.get(i) : i : i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final int position=i;
        // goods cannot be null here, since getCount returns 0 for a null list and no rows are then
        // requested.
        GoodsRecommendBean goodsRecommendBean = goods.get(i);
        final RecommendViewHolder currentHolder;
        if (convertView == null) {
            currentHolder = new RecommendViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_recommend, null);
            currentHolder.tvName = (TextView) convertView.findViewById(R.id.name);
            currentHolder.tvMoney = (TextView) convertView.findViewById(R.id.money);
            currentHolder.ivPicture = (ImageView) convertView.findViewById(R.id.img);
            currentHolder.cbRecommend = (CheckBox) convertView.findViewById(R.id.checkbox);
            currentHolder.tvCurrency = (TextView) convertView.findViewById(R.id.icon);

            convertView.setTag(currentHolder);
        } else {
            currentHolder = (RecommendViewHolder) convertView.getTag();
        }
        // The currency symbol comes from preferences and falls back to "¥" when none is stored.
        currentHolder.tvCurrency.setText(PreferenceUtil.getString(activity, "GwSKConf", "sku_shop_currencySymbol", "¥"));
        if (!StringUtils.isEmptyOrNull(goodsRecommendBean.getName())){
            currentHolder.tvName.setText(goodsRecommendBean.getName());
        }
        if (!StringUtils.isEmptyOrNull(goodsRecommendBean.getDefaultPrice())){
            currentHolder.tvMoney.setText(StringUtils.formatPrice(goodsRecommendBean.getDefaultPrice()));
        } else {
            currentHolder.tvMoney.setText("");
        }
        String logo = goodsRecommendBean.getProductPictures();
        // Only the first picture of a semicolon-separated list is shown, so "a.jpg;b.jpg" loads
        // "a.jpg". A value without a semicolon is used whole.
        if (!StringUtils.isEmptyOrNull(logo) && logo.contains(";")){
            String [] logos = logo.split(";");
            if (logos != null && logos.length > 0){
                logo = logos[0];
            }
        }
        AppInitializer.displayImage("http://img.shop.example/"+logo,currentHolder.ivPicture);
        // Any value other than 0 shows the box as checked.
        if (goods.get(position).getIsRecommend() == 0){
            currentHolder.cbRecommend.setChecked(false);
        }else {
            currentHolder.cbRecommend.setChecked(true);
        }

        currentHolder.cbRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled before onClick runs, but the bean flags have
                // not changed yet. So the count reflects the state before this click.
                selectedPositions.clear();
                for (int i = 0; i <goods.size() ; i++) {
                    if (goods.get(i).getIsRecommend()==1){
                            selectedPositions.put(i,goods.get(position).getUniqueID());
                    }
                }
                Log.e("isCheck",""+selectedPositions.size());
                // With three items already at 1, any click sets this item to 0 and unchecks it.
                // The toast appears only when the click had just checked the box. Clicking one of
                // the three to uncheck it also lands here and simply stays unchecked.
                if (selectedPositions.size() >= 3){
                    goods.get(position).setIsRecommend(0);
                    if (currentHolder.cbRecommend.isChecked()) {
                        ToastUtils.showToast(activity.getResources().getString(R.string.setting3));
                    }
                    currentHolder.cbRecommend.setChecked(false);
                    selectedPositions.remove(position);
                }else {
                    if (currentHolder.cbRecommend.isChecked()) {
                        goods.get(position).setIsRecommend(1);
                    } else {
                        goods.get(position).setIsRecommend(0);
                    }
                }
                // The listener always receives the full list with its updated flags, not just the
                // item that changed.
                listener.onRecommendChanged(goods);
            }
        });

        return convertView;
    }


    public void setListener(OnRecommendChangedListener listener){
        this.listener=listener;
    }

    public interface OnRecommendChangedListener {
        void onRecommendChanged(List<GoodsRecommendBean> dataGoods);
    }

    public static class RecommendViewHolder {
        private CheckBox cbRecommend;
        public TextView tvName;
        public TextView tvMoney;
        private ImageView ivPicture;
        public TextView tvCurrency;
    }
}
