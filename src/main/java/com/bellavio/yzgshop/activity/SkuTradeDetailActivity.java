/*
 * Shows one of two server lists in the same ListView: the balance change records with the account
 * balance, or the profit detail with the total income. Each tab in ll_trade_tabs calls load, which
 * clears rows and refills them from the chosen result, so switching tabs replaces the list. Both
 * requests ask for page 1 with 50 rows and pass empty strings for their other filters.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuIncomeDetailAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuSalesIncomeDetail;
import com.bellavio.yzgshop.bean.SkuTransactionDetails;
import com.bellavio.yzgshop.bean.SkuTransactionInfo;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's trade history (getBalanceChangeRecords) with its balance, or its income
 * (getMerchantProfitDetail) with the total.
 */
public class SkuTradeDetailActivity extends SkuBaseActivity {
    /**
     * Shared with the adapter; cleared and refilled in place on each load.
     */
    private final List<SkuTransactionInfo> rows = new ArrayList<>();
    private SkuIncomeDetailAdapter adapter;
    private TextView summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_trade_detail);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.trade_title));
        summary = (TextView) findViewById(R.id.tv_trade_summary);
        adapter = new SkuIncomeDetailAdapter(this, rows);
        ((ListView) findViewById(R.id.lv_trade)).setAdapter(adapter);
        LinearLayout tabs = (LinearLayout) findViewById(R.id.ll_trade_tabs);
        // The child at index 1 loads income; every other child, including index 0, loads the
        // balance records.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final boolean income = i == 1;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    load(income);
                }
            });
        }
        // The screen opens on the balance records.
        load(false);
    }

    private void load(final boolean income) {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                // The income flag captured for the tab decides which call runs.
                return income ? api.getMerchantProfitDetail("", "", 1, 50) : api.getBalanceChangeRecords("", 1, 50);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // Cleared before the result is checked, so a failed load leaves an empty list
                // while the summary keeps its last text.
                rows.clear();
                if (SkuResultHandler.handleResult(result, SkuTradeDetailActivity.this)) {
                    if (income) {
                        SkuSalesIncomeDetail detail = (SkuSalesIncomeDetail) result.getResultData();
                        // The summary comes from a format string, with the total income or the
                        // balance as its argument.
                        summary.setText(getString(R.string.trade_total_income, detail.getTotalIncome()));
                        rows.addAll(detail.getTransactionList());
                    } else {
                        SkuTransactionDetails details = (SkuTransactionDetails) result.getResultData();
                        summary.setText(getString(R.string.account_balance, details.getAccountBalance()));
                        rows.addAll(details.getTransactionList());
                    }
                }
                adapter.notifyDataSetChanged();
                return null;
            }
        }).execute();
    }
}
