/*
 * Shows the points balance and its movements with a header row for each month. One request loads
 * the details; the balance goes to its label, and the movements are copied into the adapter's row
 * list, with a header row before each new month. A header is a SkuTransactionInfo marked as a
 * month view whose createTime holds only the month key.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuOnSaleIntegralAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuTransactionDetails;
import com.bellavio.yzgshop.bean.SkuTransactionInfo;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The points balance and its movements, under a row for each month.
 */
public class SkuOnSaleIntegralDetailActivity extends SkuBaseActivity {
    TitleBarView mTitleView;
    LRecyclerView mLRecyclerView;
    TextView tvBlance;

    /**
     * The adapter holds this list, so headers and movements added to it show after
     * notifyDataSetChanged.
     */
    private final List<SkuTransactionInfo> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_on_sale_integral_detail);
        ButterKnife.bind(this);
        mTitleView.setTitle(this, getString(R.string.points_title));
        final SkuOnSaleIntegralAdapter adapter = new SkuOnSaleIntegralAdapter(this, rows);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLRecyclerView.setAdapter(adapter);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getIntegralDetails(1, 50);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                if (SkuResultHandler.handleResult(result, SkuOnSaleIntegralDetailActivity.this)) {
                    SkuTransactionDetails details = (SkuTransactionDetails) result.getResultData();
                    tvBlance.setText(details.getAccountBalance());
                    // Starts null, so the first movement always gets a header.
                    String month = null;
                    for (SkuTransactionInfo movement : details.getTransactionList()) {
                        // The month key is the first seven characters of createTime, which must be
                        // at least that long or substring throws.
                        String movementMonth = movement.getCreateTime().substring(0, 7);
                        // Grouping follows runs: with keys A, A, B the rows are header A, two
                        // movements, header B, one movement. The same month gets a second header
                        // if its movements are not next to each other.
                        if (!movementMonth.equals(month)) {
                            SkuTransactionInfo header = new SkuTransactionInfo();
                            header.setMonthView(true);
                            header.setCreateTime(movementMonth);
                            rows.add(header);
                            month = movementMonth;
                        }
                        rows.add(movement);
                    }
                    adapter.notifyDataSetChanged();
                }
                return null;
            }
        }).execute();
    }
}
