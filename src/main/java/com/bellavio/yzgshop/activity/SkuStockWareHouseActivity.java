/*
 * Runs in one of two modes fixed by the flag extra. The allocated mode lists SkuStoreBean goods
 * through SkuStoreAddAdapter and adds the selected ones to the current outlet. The "no" mode lists
 * SkuStoreClassifyItem drafts and hides the add button. load runs on every resume and after a
 * successful add; it fills whichever list the mode uses and redraws the adapter set on the
 * ListView.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuStoreAddAdapter;
import com.bellavio.yzgshop.adapter.SkuStoreClassifyAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuStoreBean;
import com.bellavio.yzgshop.bean.SkuStoreClassifyItem;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The warehouse: with flag "yes" the store's goods allocated but not in this outlet, chosen and
 * added (addProducts); with "no" the pick-up vouchers waiting to be published, each opened in
 * SkuNewGoodsEditAddActivity.
 */
public class SkuStockWareHouseActivity extends SkuBaseActivity implements SkuStoreAddAdapter.SkuStoreAddListener {
    private final List<SkuStoreBean> allocated = new ArrayList<>();
    private final ArrayList<SkuStoreClassifyItem> drafts = new ArrayList<>();
    private boolean allocatedList;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_stock_warehouse);
        // This is true unless the flag is exactly "no", so a missing flag also gives the allocated
        // mode.
        allocatedList = !"no".equals(getIntent().getStringExtra("flag"));
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this,
                getString(allocatedList ? R.string.warehouse_title : R.string.warehouse_vouchers_title));
        list = (ListView) findViewById(R.id.lv_sku_warehouse);
        View add = findViewById(R.id.btn_sku_warehouse_add);
        if (allocatedList) {
            // Stores "isAdd" as "true" each time the allocated mode opens.
            PreferenceUtil.putString(this, PreferenceConst.PRE_NAME, "isAdd", "true");
            SkuStoreAddAdapter adapter = new SkuStoreAddAdapter(this, allocated);
            adapter.setListener(this);
            list.setAdapter(adapter);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addChosen();
                }
            });
        } else {
            list.setAdapter(new SkuStoreClassifyAdapter(this, drafts));
            add.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // load runs here, so the list is refreshed every time the screen returns to the front, the
        // first showing included.
        load();
    }

    private String outlet() {
        return PreferenceUtil.getString(this, PreferenceConst.PRE_NAME, PreferenceConst.SKU_SALESOUTLET_UID, "");
    }

    private void load() {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                // The allocated mode asks for the saved outlet's unpublished products and the
                // other mode asks for drafts; both pass the fixed arguments "1" and "50".
                return allocatedList ? api.getUnpublishedProducts(outlet(), "1", "50")
                        : api.getDraftProducts("", "", "1", "50");
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // Both lists are cleared before the check, so a rejected or empty result shows an
                // empty list instead of the previous rows.
                allocated.clear();
                drafts.clear();
                // The cast follows the mode, which holds because allocatedList is set only in
                // onCreate.
                if (SkuResultHandler.handleResult(result, SkuStockWareHouseActivity.this) && result.getResultData() != null) {
                    if (allocatedList) {
                        allocated.addAll((List<SkuStoreBean>) result.getResultData());
                    } else {
                        drafts.addAll((List<SkuStoreClassifyItem>) result.getResultData());
                    }
                }
                ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
                return null;
            }
        }).execute();
    }

    private void addChosen() {
        // Gathers the product UIDs of every bean marked selected. The selection lives on the beans
        // themselves, so a reload replaces it with whatever the new beans carry.
        final ArrayList<String> chosen = new ArrayList<>();
        for (SkuStoreBean bean : allocated) {
            if (bean.isSelect()) {
                chosen.add(bean.getProductUID());
            }
        }
        // With nothing selected, only a toast is shown and no request is sent.
        if (chosen.isEmpty()) {
            ToastUtils.showToast(R.string.warehouse_choose);
            return;
        }
        // The loading dialog is closed at the start of the callback, before the result is checked,
        // so it also closes on failure.
        DialogHelper.showLoading(this, R.string.loading, false);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().addProducts(outlet(), chosen, "0");
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                DialogHelper.dismissLoading();
                if (SkuResultHandler.handleResult((ResultBean) value, SkuStockWareHouseActivity.this)) {
                    ToastUtils.showToast(R.string.update_success);
                    // A successful add reloads the list from the server.
                    load();
                }
                return null;
            }
        }).execute();
    }

    /**
     * Both listener callbacks are left empty; selections are read from the beans only when add is
     * tapped.
     */
    @Override
    public void onNameSelected(int position, String currentName) {
    }

    @Override
    public void onSelectionChanged(int position, List<SkuStoreBean> stores) {
    }
}
