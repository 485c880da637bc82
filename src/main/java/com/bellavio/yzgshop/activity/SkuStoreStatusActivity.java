/*
 * Loads the store detail once on create and sets the rest switch and the rest period from it, then
 * saves the period with saveStoreBusinessTime. The switch only shows or hides the time row, and
 * nothing is sent until the save button runs save. With the switch off, empty start and end times
 * are sent; with it on, StoreSetting.validRange must accept the times first.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuStoreModel;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.common.IDataAction;

import butterknife.ButterKnife;

/**
 * Whether the store rests, and its rest period, saved with saveStoreBusinessTime; a period whose
 * end is not after its start is refused.
 */
public class SkuStoreStatusActivity extends SkuBaseActivity {
    TitleBarView mTitleView;
    TextView tvRest;
    SwitchCompat swRest;
    TextView tvStartTime;
    TextView tvStopTime;
    LinearLayout llRestTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_store_status);
        ButterKnife.bind(this);
        mTitleView.setTitle(this, getString(R.string.store_status_title));
        // Only toggles the time row; save reads the switch state again.
        swRest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                llRestTime.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        findViewById(R.id.btn_sku_store_status_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        StoreSetting.run(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getStoreDetail(StoreSetting.outlet(SkuStoreStatusActivity.this));
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SkuStoreModel store = (SkuStoreModel) value;
                // A store counts as resting when its rest start time is a non-empty string; the
                // end time is not checked.
                boolean resting = store.getRestStartTime() != null && !store.getRestStartTime().isEmpty();
                swRest.setChecked(resting);
                // Visibility is also set directly, because setChecked calls the listener only when
                // the state actually changes.
                llRestTime.setVisibility(resting ? View.VISIBLE : View.GONE);
                tvStartTime.setText(store.getRestStartTime());
                tvStopTime.setText(store.getRestEndTime());
                return null;
            }
        });
    }

    /**
     * Both pickers write "HH:mm" into their text view; the times are checked only when saved.
     */
    public void onRestStartTime() {
        StoreSetting.pickTime(this, tvStartTime);
    }

    public void onRestStopTime() {
        StoreSetting.pickTime(this, tvStopTime);
    }

    private void save() {
        // With the switch off, both times are sent as empty strings and validation is skipped.
        final String start = swRest.isChecked() ? tvStartTime.getText().toString() : "";
        final String end = swRest.isChecked() ? tvStopTime.getText().toString() : "";
        // Times loaded from the server also pass through validRange, so they need the same
        // zero-padded "HH:mm" form to compare correctly.
        if (swRest.isChecked() && !StoreSetting.validRange(start, end)) {
            return;
        }
        StoreSetting.save(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().saveStoreBusinessTime(StoreSetting.outlet(SkuStoreStatusActivity.this), start, end);
            }
        });
    }
}
