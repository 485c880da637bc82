/*
 * Shows a scanned order's pick-up code and paid amount, and completes the order on the server when
 * the confirm button is tapped. The SkuOrderItem extra is read once in onCreate and kept in item.
 * The background step of confirm then uses that item's UID and delivery code. The screen closes
 * only when SkuResultHandler accepts the answer; otherwise it stays open for another tap.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

/**
 * The scanned order (its uid and pick-up code): the merchant confirms that the buyer received it.
 */
public class SkuOrderCompleteActivity extends SkuBaseActivity {
    /**
     * The "SkuOrderItem" extra is required, because onCreate dereferences it at once to fill the
     * code and amount.
     */
    private SkuOrderItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_order_complete);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.sku_order_receipt));
        item = (SkuOrderItem) getIntent().getSerializableExtra("SkuOrderItem");
        ((TextView) findViewById(R.id.tv_sku_complete_code)).setText(item.getCode());
        ((TextView) findViewById(R.id.tv_sku_complete_amount)).setText(getString(R.string.Paids) + item.getPayAmount());
        findViewById(R.id.btn_sku_complete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        // The loading dialog cannot be cancelled (false). The second action dismisses it first,
        // whatever the result.
        DialogHelper.showLoading(this, R.string.loading, false);
        // The first action runs completeOrder off the UI path. Its return arrives as value in the
        // second action, which casts it to ResultBean.
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().completeOrder(item.getSalesOrderUID(), item.getDeliveryCode());
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                DialogHelper.dismissLoading();
                // When SkuResultHandler rejects the result, nothing else happens here, so the
                // merchant can tap confirm again.
                if (SkuResultHandler.handleResult((ResultBean) value, SkuOrderCompleteActivity.this)) {
                    ToastUtils.showToast(R.string.sku_transaction_completion);
                    finish();
                }
                return null;
            }
        }).execute();
    }
}
