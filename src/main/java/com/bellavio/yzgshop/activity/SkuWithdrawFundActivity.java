/*
 * Shows the balance that can be withdrawn and the kept balance, and links to the withdrawal
 * application and the withdrawal records. The balances are fetched in onResume, not onCreate, so
 * they load again each time the screen comes back to the front, for example after a withdrawal has
 * been applied for.
 */
package com.bellavio.yzgshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuBankAccountAmount;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The balance that can be withdrawn and the kept balance; applying for a withdrawal and the
 * withdrawal records.
 */
public class SkuWithdrawFundActivity extends SkuBaseActivity {
    TitleBarView mTitleBarView;
    RelativeLayout rlApplyWithdraw;
    RelativeLayout rlWithdrawRecord;
    TextView tvBalance;
    TextView tvKeepBalance;
    TextView balances;
    TextView save_balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_withdraw_fund);
        ButterKnife.bind(this);
        mTitleBarView.setTitle(this, getString(R.string.withdraw_fund_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getBalanceList();
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                if (SkuResultHandler.handleResult(result, SkuWithdrawFundActivity.this)) {
                    // Only the first entry of the returned list is used; its amount and kept
                    // amount fill the two fields.
                    SkuBankAccountAmount amount = ((List<SkuBankAccountAmount>) result.getResultData()).get(0);
                    tvBalance.setText(amount.getAmount());
                    tvKeepBalance.setText(amount.getKeepAmount());
                }
                return null;
            }
        }).execute();
    }

    /**
     * Applying for a withdrawal opens SkuIntegralWithdrawActivity; the record row opens
     * SkuWithdrawRecordActivity.
     */
    public void onApplyWithdraw() {
        startActivity(new Intent(this, SkuIntegralWithdrawActivity.class));
    }

    public void onRlWithdrawRecord() {
        startActivity(new Intent(this, SkuWithdrawRecordActivity.class));
    }
}
