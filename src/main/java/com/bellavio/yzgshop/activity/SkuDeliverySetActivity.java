/*
 * Edits the store's delivery minimum amount and delivery distance. onCreate fetches the store
 * details for the outlet and fills both fields. Each box is ticked only when the text it controls
 * is not empty. The save button reads the boxes and fields and sends them with saveSupermarketInfo
 * through StoreSetting.save.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuStoreModel;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.common.IDataAction;

import butterknife.ButterKnife;

/**
 * The delivery minimum and distance, each used only when its box is ticked (saveSupermarketInfo).
 */
public class SkuDeliverySetActivity extends SkuBaseActivity {
    CheckBox cbDeliveryStartAmount;
    EditText etDistance;
    CheckBox cbDistance;

    /**
     * The minimum-amount field; its text after loading decides whether the minimum box starts
     * ticked.
     */
    private EditText minAmountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_delivery_set);
        ButterKnife.bind(this);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.delivery_set_title));
        minAmountView = (EditText) findViewById(R.id.et_sku_freight_info_delivery_start_amount);
        findViewById(R.id.btn_sku_freight_info_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        StoreSetting.run(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getSupermarketDetail(StoreSetting.outlet(SkuDeliverySetActivity.this));
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SkuStoreModel store = (SkuStoreModel) value;
                minAmountView.setText(store.getMinAmountOfDelivery());
                etDistance.setText(store.getDeliveryDistanceRange());
                // Each box is decided by the text read back from its view rather than from the
                // model.
                cbDeliveryStartAmount.setChecked(!minAmountView.getText().toString().isEmpty());
                cbDistance.setChecked(!etDistance.getText().toString().isEmpty());
                return null;
            }
        });
    }

    private void save() {
        // An unticked box sends "0" whatever its field holds, and a ticked box sends the trimmed
        // text; for example, with distance unticked and "5" typed, "0" is sent, and ticked it
        // sends "5".
        final String minAmount = cbDeliveryStartAmount.isChecked() ? minAmountView.getText().toString().trim() : "0";
        final String distance = cbDistance.isChecked() ? etDistance.getText().toString().trim() : "0";
        // Only a ticked box with a blank field can give an empty value here, since an unticked box
        // always gives "0"; then a toast is shown and nothing is sent.
        if (minAmount.isEmpty() || distance.isEmpty()) {
            ToastUtils.showToast(R.string.delivery_set_empty);
            return;
        }
        StoreSetting.save(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // Only the minimum amount, the outlet and the distance are filled; every other
                // argument is an empty string.
                return SalesOutletApi.getInstance().saveSupermarketInfo("", minAmount, "", "",
                        StoreSetting.outlet(SkuDeliverySetActivity.this), "", distance, "", "");
            }
        });
    }
}
