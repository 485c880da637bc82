/*
 * Completes an order from a pick-up code the merchant types. The order UID comes from the "UID"
 * extra; the optional SkuOrderItem extra only labels the screen with its code. submit trims the
 * input and refuses an empty one. It then calls completeOrder in the background and, if
 * SkuResultHandler accepts the answer, returns RESULT_OK and closes.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import butterknife.ButterKnife;

/**
 * The merchant types the buyer's pick-up code and completes the order (completeOrder). Opened from
 * an order row (SkuOrderItem, UID) or from the scanner, where the code alone names the order.
 */
public class SkuOrderVcodeActivity extends SkuBaseActivity {
    TitleBarView mTitleBarView;

    private EditText codeView;
    /**
     * Null when the screen is opened without a "UID" extra. submit then sends an empty string as
     * the UID together with the code.
     */
    private String orderUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_order_vcode);
        ButterKnife.bind(this);
        mTitleBarView.setTitle(this, getString(R.string.sku_vcode_title));
        codeView = (EditText) findViewById(R.id.et_sku_vcode);
        orderUid = getIntent().getStringExtra("UID");
        SkuOrderItem item = (SkuOrderItem) getIntent().getSerializableExtra("SkuOrderItem");
        // Without the SkuOrderItem extra, the order label keeps whatever the layout gives it.
        if (item != null) {
            ((TextView) findViewById(R.id.tv_sku_vcode_order)).setText(item.getCode());
        }
        findViewById(R.id.btn_sku_vcode_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Read once on the UI thread and captured as final, so the background step uses the text
        // as it was at tap time.
        final String code = codeView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(R.string.sku_vcode_empty);
            return;
        }
        // The dialog cannot be cancelled, and the callback dismisses it before looking at the
        // result.
        DialogHelper.showLoading(this, R.string.loading, false);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().completeOrder(orderUid == null ? "" : orderUid, code);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                DialogHelper.dismissLoading();
                if (SkuResultHandler.handleResult((ResultBean) value, SkuOrderVcodeActivity.this)) {
                    ToastUtils.showToast(R.string.sku_transaction_completion);
                    // RESULT_OK tells the opening screen the order was completed. On failure no
                    // result is set and the screen stays open for another try.
                    setResult(RESULT_OK);
                    finish();
                }
                return null;
            }
        }).execute();
    }
}
