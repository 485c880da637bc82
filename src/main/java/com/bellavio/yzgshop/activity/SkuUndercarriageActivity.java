/*
 * Shows the name and stock of the product passed in the "SkuGoodsItem" extra. On confirm, it asks
 * the server to set that product's status to "4" for the current outlet. A loading dialog covers
 * the request. Only a successful result returns RESULT_OK and closes the screen; a failure leaves
 * it open.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuGoodsItem;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

/**
 * Takes the given product (SkuGoodsItem) off sale in the store (modifySingleProductStatus, status
 * 4) and hands RESULT_OK back to the list.
 */
public class SkuUndercarriageActivity extends SkuBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_undercarriage);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.sku_undercarriage));
        // The extra must be present; its unique id is what gets sent.
        final SkuGoodsItem item = (SkuGoodsItem) getIntent().getSerializableExtra("SkuGoodsItem");
        ((TextView) findViewById(R.id.tv_undercarriage_name)).setText(item.getName());
        ((TextView) findViewById(R.id.tv_undercarriage_stock)).setText(getString(R.string.goods_stock_count, item.getStock()));
        findViewById(R.id.btn_undercarriage_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeOffSale(item.getUniqueID());
            }
        });
    }

    private void takeOffSale(final String uid) {
        // Shown before the task starts and dismissed first in the result action, on success and on
        // failure alike.
        DialogHelper.showLoading(this, R.string.loading, false);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // The outlet uid comes from preferences, with an empty string as the default when
                // none is stored.
                String outlet = PreferenceUtil.getString(SkuUndercarriageActivity.this, PreferenceConst.PRE_NAME,
                        PreferenceConst.SKU_SALESOUTLET_UID, "");
                return SalesOutletApi.getInstance().modifySingleProductStatus(outlet, uid, "4");
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                DialogHelper.dismissLoading();
                if (SkuResultHandler.handleResult((ResultBean) value, SkuUndercarriageActivity.this)) {
                    ToastUtils.showToast(R.string.sku_goods_undercarriage_success);
                    // The result is set before finish so that the calling screen receives
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
                return null;
            }
        }).execute();
    }
}
