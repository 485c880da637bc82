/*
 * Shows the store account screen: the seller's store name and bank account, the balance and kept
 * balance, and the user's sales outlets in both a list and a spinner. onCreate connects both
 * adapters to the one shared stores list and starts load. load fetches three results in one
 * ActionTask and applies each on its own, so a failed result leaves only its own views unchanged.
 * choose keeps the list and the spinner on the same selected index, and load preselects the outlet
 * saved in preferences.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.StoreNameAdapter;
import com.bellavio.yzgshop.adapter.StoreSettingAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuBankAccountAmount;
import com.bellavio.yzgshop.bean.SkuSellerInfo;
import com.bellavio.yzgshop.bean.SkuStoreInfo;
import com.bellavio.yzgshop.util.AppModeUtil;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The store account: its balances and bank account, and the user's stores, where choosing one
 * saves it and hands it back as the result (StoreSettingAdapter).
 */
public class SkuShopAccountActivity extends SkuBaseActivity {
    ScrollView mScrollView;

    /**
     * Both adapters read from this list. It is refilled in place, never replaced, so the adapters
     * keep seeing the current data.
     */
    private final List<SkuStoreInfo> stores = new ArrayList<>();
    private StoreSettingAdapter storeAdapter;
    private StoreNameAdapter nameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_shop_account);
        ButterKnife.bind(this);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.account_title));
        storeAdapter = new StoreSettingAdapter(this, stores);
        nameAdapter = new StoreNameAdapter(this, stores);
        ListView storeList = (ListView) findViewById(R.id.lv_account_stores);
        storeList.setAdapter(storeAdapter);
        storeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        Spinner names = (Spinner) findViewById(R.id.sp_account_store);
        names.setAdapter(nameAdapter);
        load();
    }

    /**
     * Marks the same position in both adapters and redraws them; a tap on a list row and the
     * saved-outlet match in load both call it.
     */
    private void choose(int position) {
        storeAdapter.setSelectedIndex(position);
        nameAdapter.setSelectedIndex(position);
        storeAdapter.notifyDataSetChanged();
        nameAdapter.notifyDataSetChanged();
    }

    private void load() {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                // All three requests run in the first action and come back together as one array
                // in a fixed order: account info, balances, then outlets fetched with 1, 50 and
                // the current partner-mode flag.
                return new ResultBean[]{api.getStoreAccountInfo(), api.getBalanceList(),
                        api.getAllSalesOutlets(1, 50, AppModeUtil.isPartnerMode())};
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean[] results = (ResultBean[]) value;
                if (SkuResultHandler.handleResult(results[0], SkuShopAccountActivity.this)) {
                    SkuSellerInfo info = (SkuSellerInfo) results[0].getResultData();
                    ((TextView) findViewById(R.id.tv_account_store)).setText(info.getStoreName());
                    ((TextView) findViewById(R.id.tv_account_bank)).setText(info.getBankName() + " " + info.getAccountNO());
                }
                if (SkuResultHandler.handleResult(results[1], SkuShopAccountActivity.this)) {
                    // Only the first entry of the balance list is shown.
                    SkuBankAccountAmount amount = ((List<SkuBankAccountAmount>) results[1].getResultData()).get(0);
                    ((TextView) findViewById(R.id.tv_account_balance)).setText(getString(R.string.account_balance, amount.getAmount()));
                    ((TextView) findViewById(R.id.tv_account_keep)).setText(getString(R.string.account_keep_balance, amount.getKeepAmount()));
                }
                if (SkuResultHandler.handleResult(results[2], SkuShopAccountActivity.this)) {
                    // Clearing before addAll stops a repeated load from adding the same outlets
                    // twice.
                    stores.clear();
                    stores.addAll((List<SkuStoreInfo>) results[2].getResultData());
                    String saved = PreferenceUtil.getString(SkuShopAccountActivity.this, PreferenceConst.PRE_NAME,
                            PreferenceConst.SKU_SALESOUTLET_UID, "");
                    // Every outlet whose UID equals the saved one is chosen and set on the
                    // spinner; with no match, both adapters keep their previous selection.
                    for (int i = 0; i < stores.size(); i++) {
                        if (stores.get(i).getSalesOutletUID().equals(saved)) {
                            choose(i);
                            ((Spinner) findViewById(R.id.sp_account_store)).setSelection(i);
                        }
                    }
                    // This last redraw covers the case where no outlet matched and choose never
                    // ran.
                    storeAdapter.notifyDataSetChanged();
                    nameAdapter.notifyDataSetChanged();
                }
                return null;
            }
        }).execute();
    }
}
