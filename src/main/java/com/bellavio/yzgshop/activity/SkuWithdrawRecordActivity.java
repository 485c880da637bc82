/*
 * Lists the withdrawals from getWithdrawRecords, either for all months or for one picked month,
 * along with the total amount the server returns. load clears rows and refills them through
 * groupByMonth, which puts a month header row before each run of records from the same month, so
 * headers and records share one list and one adapter. On create the list loads with empty bounds
 * under the all-months label. Picking a month reloads with that month's bounds, and tapping a
 * record opens SkuWithdrawDetailActivity with its withdrawUID.
 */
package com.bellavio.yzgshop.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuWithdrawRecordAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuWithdrawInfo;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.LoadingLayout;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The withdrawals, newest first under a row for each month, with their total; the month picker
 * keeps one month. A record opens its detail.
 */
public class SkuWithdrawRecordActivity extends SkuBaseActivity {
    TitleBarView mTitleView;
    LRecyclerView mRecyclerView;
    LoadingLayout mLoadingLayout;
    TextView tvSelectMonth;
    TextView tvYearMonth;
    RelativeLayout rlTotalAmount;
    TextView tvTotalAmount;

    /**
     * Holds the month header rows and the records together, in the order the server sent them.
     */
    private final List<SkuWithdrawInfo> rows = new ArrayList<>();
    private SkuWithdrawRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_withdraw_record);
        ButterKnife.bind(this);
        mTitleView.setTitle(this, getString(R.string.withdraw_record_title));
        adapter = new SkuWithdrawRecordAdapter(this, rows);
        adapter.setOnItemClickListener(new SkuWithdrawRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The tapped view's adapter position indexes rows directly, and header rows count
                // toward that position.
                SkuWithdrawInfo info = rows.get(mRecyclerView.getChildAdapterPosition(view));
                startActivity(new Intent(SkuWithdrawRecordActivity.this, SkuWithdrawDetailActivity.class)
                        .putExtra("withdrawUID", info.getWithdrawUID()));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        tvYearMonth.setText(R.string.withdraw_all_months);
        load("", "");
    }

    public void onSelectMonth() {
        // The picker opens on the current year and month; its day is fixed at 1, and the day
        // chosen is ignored.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker counts months from 0, so January arrives as 0 and becomes month 1,
                // formatted as "01".
                showMonth(year, month + 1);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).show();
    }

    /**
     * Formats the month as "yyyy-MM" with Locale.US so the digits are ASCII, then loads from day
     * 01 at 00:00:00 to day 31 at 23:59:59 of that month, passed as text bounds.
     */
    void showMonth(int year, int month) {
        String yearMonth = String.format(Locale.US, "%04d-%02d", year, month);
        tvYearMonth.setText(yearMonth);
        load(yearMonth + "-01 00:00:00", yearMonth + "-31 23:59:59");
    }

    private void load(final String start, final String end) {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // Only the first page of 50 records is requested, with page and size passed as
                // strings.
                return SalesOutletApi.getInstance().getWithdrawRecords(start, end, "1", "50");
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // Cleared before the result is checked, so a failed load empties the list and
                // leaves the total as it was.
                rows.clear();
                if (SkuResultHandler.handleResult(result, SkuWithdrawRecordActivity.this)) {
                    Map<String, Object> data = (Map<String, Object>) result.getResultData();
                    rows.addAll(groupByMonth((List<SkuWithdrawInfo>) data.get("list")));
                    // The total can be of any type, because String.valueOf turns it into text.
                    tvTotalAmount.setText(String.valueOf(data.get("withdrawCountAmount")));
                }
                adapter.notifyDataSetChanged();
                return null;
            }
        }).execute();
    }

    /** The records as given, with a month row ("yyyy-MM") before the first record of each month. */
    static List<SkuWithdrawInfo> groupByMonth(List<SkuWithdrawInfo> records) {
        // A record's month is the first seven characters of its apply time, so apply times must
        // start with "yyyy-MM", and each header stores that prefix as its own apply time. Records
        // of one month that are not next to each other get a second header, and an empty list
        // gives an empty result.
        List<SkuWithdrawInfo> grouped = new ArrayList<>();
        // null differs from every prefix, so the first record always gets a header.
        String month = null;
        for (SkuWithdrawInfo record : records) {
            String recordMonth = record.getApplyTime().substring(0, 7);
            if (!recordMonth.equals(month)) {
                SkuWithdrawInfo header = new SkuWithdrawInfo();
                header.setMonthView(true);
                header.setApplyTime(recordMonth);
                grouped.add(header);
                month = recordMonth;
            }
            grouped.add(record);
        }
        return grouped;
    }
}
