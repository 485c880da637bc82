/*
 * Opens the add-goods screen for one existing product so it can be edited. onCreate copies the
 * product id and lets the parent build the screen. It then fetches the product for the current
 * outlet in the background. If the result is accepted, it fills the parent's picture and category
 * fields and calls show with the product's values.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;

import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuProduct;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

/**
 * One product (key_goodsid) fetched with getProductInfo and edited as SkuNewGoodsEditAddActivity
 * edits: price, stock and categories.
 */
public class SkuGoodsEditActivity extends SkuNewGoodsEditAddActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copied under productUID before super.onCreate, so the id is already in the intent when
        // the parent's setup runs.
        getIntent().putExtra("productUID", getIntent().getStringExtra("key_goodsid"));
        super.onCreate(savedInstanceState);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getProductInfo(productUID, PreferenceUtil.getString(
                        SkuGoodsEditActivity.this, PreferenceConst.PRE_NAME, PreferenceConst.SKU_SALESOUTLET_UID, ""));
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                if (SkuResultHandler.handleResult(result, SkuGoodsEditActivity.this)) {
                    SkuProduct product = (SkuProduct) result.getResultData();
                    pictures = product.getProductPictures();
                    storeCategoryID = product.getCategoryUID();
                    channelCategoryID = product.getSkucategoryID();
                    // A stock passed in the intent wins over the product's own: key_stock "12" is
                    // shown even if the product reports "8", and without the extra the product's
                    // stock is used.
                    String stock = getIntent().getStringExtra("key_stock");
                    show(product.getName(), product.getPrice(), stock == null ? product.getStock() : stock,
                            product.getBarcode(), product.getFinalChannelCategory());
                }
                return null;
            }
        }).execute();
    }
}
