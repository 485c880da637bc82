/*
 * Shows whether online orders and quick pay are on for the store, and opens each one's settings
 * screen. The store detail is fetched in onResume, not onCreate, so coming back from
 * SkuPorderActivity or SkuQuickBuyActivity reads the store again and shows any change made there.
 */
package com.bellavio.yzgshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuStoreModel;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.common.IDataAction;

import butterknife.ButterKnife;

/**
 * Which business types are on (online orders, quick pay), each opening its settings.
 */
public class SkuBussTypeActivity extends SkuBaseActivity {
    TitleBarView mTitleView;
    RelativeLayout rlOrder;
    RelativeLayout rlQuick;
    TextView tvOnline;
    TextView tvQuickPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_buss_type);
        ButterKnife.bind(this);
        mTitleView.setTitle(this, getString(R.string.buss_type_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StoreSetting.run(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getStoreDetail(StoreSetting.outlet(SkuBussTypeActivity.this));
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SkuStoreModel store = (SkuStoreModel) value;
                // The two flags use different encodings: online order is on only for the string
                // "true", and quick pay only for "Y"; any other value, null included, shows off.
                tvOnline.setText("true".equals(store.getSupportOnlineOrder()) ? R.string.buss_type_on : R.string.buss_type_off);
                tvQuickPay.setText("Y".equals(store.getIsSupportQuickPay()) ? R.string.buss_type_on : R.string.buss_type_off);
                return null;
            }
        });
    }

    public void onOrder(View view) {
        startActivity(new Intent(this, SkuPorderActivity.class));
    }

    public void onQuick(View view) {
        startActivity(new Intent(this, SkuQuickBuyActivity.class));
    }
}
