/*
 * Shows the store's clerks as a list of delivery staff. onCreate hands the staff list to the
 * adapter and then calls load. load fetches the clerks through StoreSetting.run, which takes one
 * action that fetches and one that displays. The display action rebuilds the shared list and tells
 * the adapter it changed.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuDeliveryManAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuDeliveryMan;
import com.bellavio.yzgshop.bean.SkuWaiterInfo;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.view.LoadingLayout;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.common.IDataAction;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The store's delivery staff, its clerks (getClerks), each of whom can be unbound.
 */
public class SkuDeliveryManActivity extends SkuBaseActivity {
    LoadingLayout mLodingView;
    LRecyclerView mRecyclerView;

    /**
     * Owned by this activity and handed to the adapter, so the adapter reads this very list; it
     * must be changed in place and never replaced.
     */
    private final List<SkuDeliveryMan> staff = new ArrayList<>();
    private SkuDeliveryManAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_delivery_man);
        ButterKnife.bind(this);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.delivery_man_title));
        adapter = new SkuDeliveryManAdapter(this, staff);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        load();
    }

    public void load() {
        StoreSetting.run(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getClerks();
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                // Cleared first so that a repeated load replaces the rows instead of adding
                // duplicates; a null result leaves the list empty.
                staff.clear();
                if (value != null) {
                    for (SkuWaiterInfo clerk : (List<SkuWaiterInfo>) value) {
                        // Every clerk gets the same bound label, while the code, name and mobile
                        // come from the clerk itself.
                        staff.add(new SkuDeliveryMan(clerk.getUserCode(), clerk.getUserName(),
                                getString(R.string.delivery_man_bound), clerk.getMobile()));
                    }
                }
                adapter.notifyDataSetChanged();
                return null;
            }
        });
    }
}
