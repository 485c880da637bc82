/*
 * Edits the store's online-ordering settings: delivery hours, distance, minimum order, delivery
 * fee and free-delivery minimum, plus the service hours. onCreate loads the store through
 * StoreSetting.run and fills the fields. Public View handlers such as onDiveryTimeStart each open
 * StoreSetting.pickTime for one time label. save checks the periods with StoreSetting.validRange.
 * In one background step it sends the takeaway settings, then the service hours as a second call,
 * only if the first succeeded and service hours were given.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Online ordering: takeaway delivery (times, distance, fees, free-delivery threshold, saved with
 * saveSupermarketOperationSetting) and the door-service times (saved with saveSupermarketInfo).
 * A period whose end is not after its start is refused.
 */
public class SkuPorderActivity extends SkuBaseActivity {
    TitleBarView mTitleBarView;
    RelativeLayout llTakeaway;
    RelativeLayout llDoor;
    LinearLayout llOnline;
    TextView tvDeliveryTimeStart;
    TextView tvDeliveryTimeStop;
    TextView tvServiceTimeStart;
    TextView tvServiceTimeStop;
    EditText etMinAmountDelivery;
    EditText etDeliveryDistance;
    EditText etFixedDeliveryFee;
    EditText etMinAmountOfFreeDelivery;
    CheckBox cbFixedDeliveryFee;
    CheckBox cbMinAmountOfFeeDelivery;
    EditText etServiceDistance;
    EditText etFixedServiceFee;
    CheckBox cbFixedServiceFee;
    CheckBox cbMinAmountOfFeeService;
    EditText etMinAmountOfFeeService;
    EditText etServiceFee;
    EditText etDeliveryFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_porder);
        ButterKnife.bind(this);
        mTitleBarView.setTitle(this, getString(R.string.porder_title));
        findViewById(R.id.btn_sku_p_order_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // The fill step casts value straight to SkuStoreModel, so StoreSetting.run passes the
        // store model itself on to it.
        StoreSetting.run(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getSupermarketDetail(StoreSetting.outlet(SkuPorderActivity.this));
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SkuStoreModel store = (SkuStoreModel) value;
                // Delivery hours are stored as one "start-end" string, which range splits into the
                // two labels.
                String[] delivery = range(store.getDeliveryTimeRange());
                tvDeliveryTimeStart.setText(delivery[0]);
                tvDeliveryTimeStop.setText(delivery[1]);
                tvServiceTimeStart.setText(store.getOpenTime());
                tvServiceTimeStop.setText(store.getCloseTime());
                etMinAmountDelivery.setText(store.getMinAmountOfDelivery());
                etDeliveryDistance.setText(store.getDeliveryDistanceRange());
                etDeliveryFee.setText(store.getDeliveryFee());
                etMinAmountOfFreeDelivery.setText(store.getMinAmountOfFreeDelivery());
                return null;
            }
        });
    }

    /**
     * Always returns exactly two parts. Example: "08:00-20:00" gives ["08:00", "20:00"], while
     * null, "08:00" or "a-b-c" give ["", ""].
     */
    private static String[] range(String text) {
        String[] parts = text == null ? new String[0] : text.split("-");
        return parts.length == 2 ? parts : new String[]{"", ""};
    }

    public void onDiveryTimeStart(View view) {
        StoreSetting.pickTime(this, tvDeliveryTimeStart);
    }

    public void onDiveryTimeStop(View view) {
        StoreSetting.pickTime(this, tvDeliveryTimeStop);
    }

    public void onServiceTimeStart(View view) {
        StoreSetting.pickTime(this, tvServiceTimeStart);
    }

    public void onServiceTimeStop(View view) {
        StoreSetting.pickTime(this, tvServiceTimeStop);
    }

    /**
     * Trimmed, so a label holding only spaces counts as empty in the checks of save.
     */
    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    private void save() {
        final String deliveryStart = text(tvDeliveryTimeStart);
        final String deliveryStop = text(tvDeliveryTimeStop);
        final String serviceStart = text(tvServiceTimeStart);
        final String serviceStop = text(tvServiceTimeStop);
        // The delivery period must always pass validRange. The service period is checked only when
        // at least one of its ends is set, so leaving both service labels empty skips that check.
        if (!StoreSetting.validRange(deliveryStart, deliveryStop)
                || (!(serviceStart + serviceStop).isEmpty() && !StoreSetting.validRange(serviceStart, serviceStop))) {
            return;
        }
        // Read on the UI thread before the background step, like the time strings captured above.
        final String outlet = StoreSetting.outlet(this);
        StoreSetting.save(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                // Times are sent joined as "start-end", the same form range parses on load. "true"
                // and "1" are fixed arguments.
                com.gatewang.common.bean.ResultBean takeaway = api.saveSupermarketOperationSetting(outlet, "true", "1",
                        deliveryStart + "-" + deliveryStop, text(etDeliveryDistance), text(etMinAmountDelivery),
                        text(etDeliveryFee), text(etMinAmountOfFreeDelivery));
                // The takeaway result is returned as is when it is missing, is not "1000", or no
                // service hours were given. Otherwise the second call's result is returned
                // instead.
                if (takeaway == null || !"1000".equals(takeaway.getResultCode()) || (serviceStart + serviceStop).isEmpty()) {
                    return takeaway;
                }
                // Only outlet and the two service times carry values; every other argument is an
                // empty string.
                return api.saveSupermarketInfo("", "", "", "", outlet, "", "", serviceStart, serviceStop);
            }
        });
    }
}
