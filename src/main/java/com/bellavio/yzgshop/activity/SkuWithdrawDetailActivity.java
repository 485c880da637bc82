/*
 * Loads one withdrawal by the uid in the "withdrawUID" extra and fills in its amount, status
 * description, bank, note, apply time and withdrawal id. The approval records go to a
 * SkuWithdrawDetailAdapter that is created only after a successful result, so on failure the list
 * has no adapter and stays empty. The layout manager is set in onCreate, before any adapter
 * exists.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuWithdrawDetailAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuWithdrawDetail;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import butterknife.ButterKnife;

/**
 * One withdrawal (withdrawUID): amount, bank, note and the timeline of its approvals.
 */
public class SkuWithdrawDetailActivity extends SkuBaseActivity {
    TitleBarView mTitleView;
    RecyclerView mRecyclerView;
    TextView tvAmount;
    TextView tvStatus;
    TextView tvBank;
    TextView tvRemark;
    TextView tvTime;
    TextView tvWithdrawId;
    TextView withdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_withdraw_detail);
        ButterKnife.bind(this);
        mTitleView.setTitle(this, getString(R.string.withdraw_detail_title));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Sent as given; SkuWithdrawRecordActivity puts this extra in when a record is tapped.
        final String uid = getIntent().getStringExtra("withdrawUID");
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getWithdrawDetail(uid);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                if (SkuResultHandler.handleResult(result, SkuWithdrawDetailActivity.this)) {
                    SkuWithdrawDetail detail = (SkuWithdrawDetail) result.getResultData();
                    tvAmount.setText(detail.getWithdrawAmount());
                    tvStatus.setText(detail.getWithdrawDescription());
                    // Bank name and account number share one line, separated by a space.
                    tvBank.setText(detail.getBankName() + " " + detail.getAccountNO());
                    tvRemark.setText(detail.getWithdrawNote());
                    // The raw apply time is passed through StringUtils.toDisplayDateTime before it
                    // is shown.
                    tvTime.setText(StringUtils.toDisplayDateTime(detail.getApplyTime()));
                    tvWithdrawId.setText(detail.getWithdrawID());
                    mRecyclerView.setAdapter(new SkuWithdrawDetailAdapter(SkuWithdrawDetailActivity.this,
                            detail.getWithdrawApproveRecords()));
                }
                return null;
            }
        }).execute();
    }
}
