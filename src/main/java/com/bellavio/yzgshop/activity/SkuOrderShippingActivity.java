/*
 * Reuses the order detail screen to report a shipment, reading the order code from the "code"
 * extra instead of "SkuOrderCode". The parent's onCreate already starts load, which dispatches to
 * this orderCode. Afterwards this class retitles the screen, shows a shipped or failed message
 * from order_send_flag, and hides the ship button.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;

/**
 * After a shipment: the order (code) and its goods, and whether it was shipped (order_send_flag).
 */
public class SkuOrderShippingActivity extends SkuOrderDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.sku_order_shipping_title));
        TextView result = (TextView) findViewById(R.id.tv_sku_order_shipping_result);
        result.setVisibility(View.VISIBLE);
        // A missing flag counts as false and shows the failure text.
        result.setText(getIntent().getBooleanExtra("order_send_flag", false) ? R.string.you_go : R.string.delivery_fail);
        findViewById(R.id.btn_sku_order_detail_ship).setVisibility(View.GONE);
    }

    @Override
    protected String orderCode() {
        return getIntent().getStringExtra("code");
    }
}
