/*
 * Lets the store withdraw from its balance. onCreate loads the account, the withdrawal fee and the
 * balance in one background task. submit checks the entered amount against the balance and fee
 * held in fields, shows a loading dialog and sends applyCash. It closes the screen on success.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuBankAccountAmount;
import com.bellavio.yzgshop.bean.SkuSellerInfo;
import com.bellavio.yzgshop.bean.SkuWithdrawFee;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.math.BigDecimal;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Applies for a withdrawal to the account's bank account (applyCash), with the fee shown; an
 * empty amount, or one that with its fee is more than the balance, is refused.
 */
public class SkuIntegralWithdrawActivity extends SkuBaseActivity {
    TextView tvAccountName;
    TextView tvWithdrawFee;
    TextView text;
    TextView service_charges;

    /**
     * Both start at zero, so while the balance is still zero any positive amount is refused. If
     * only the fee load fails, no fee is added in the check.
     */
    private BigDecimal balance = BigDecimal.ZERO;
    private BigDecimal fee = BigDecimal.ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_integral_withdraw);
        ButterKnife.bind(this);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.withdraw_apply_title));
        findViewById(R.id.btn_withdraw_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                // The three results come back as one array in a fixed order: account at 0, fee at
                // 1, balance at 2. The display action relies on these indices.
                return new ResultBean[]{api.getStoreAccountInfo(), api.getWithdrawFee(), api.getBalanceList()};
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean[] results = (ResultBean[]) value;
                // Each result is checked on its own, so a failure in one still lets the others be
                // shown.
                if (SkuResultHandler.handleResult(results[0], SkuIntegralWithdrawActivity.this)) {
                    SkuSellerInfo info = (SkuSellerInfo) results[0].getResultData();
                    tvAccountName.setText(info.getAccountName() + " " + info.getBankName() + " " + info.getAccountNO());
                    // Besides being shown, the account's bank account UID is stored in
                    // preferences.
                    PreferenceUtil.putString(SkuIntegralWithdrawActivity.this, PreferenceConst.PRE_NAME,
                            PreferenceConst.SKU_BANK_ACCOUNT_UID, info.getBankAccountUID());
                }
                if (SkuResultHandler.handleResult(results[1], SkuIntegralWithdrawActivity.this)) {
                    fee = new BigDecimal(((SkuWithdrawFee) results[1].getResultData()).getFee());
                    tvWithdrawFee.setText(fee.toPlainString());
                }
                if (SkuResultHandler.handleResult(results[2], SkuIntegralWithdrawActivity.this)) {
                    // Only the first entry of the balance list is used.
                    balance = new BigDecimal(((List<SkuBankAccountAmount>) results[2].getResultData()).get(0).getAmount());
                    ((TextView) findViewById(R.id.tv_withdraw_balance)).setText(getString(R.string.account_balance, balance.toPlainString()));
                }
                return null;
            }
        }).execute();
    }

    private void submit() {
        final String amount = ((EditText) findViewById(R.id.et_withdraw_amount)).getText().toString().trim();
        // A blank amount, zero or a negative amount is refused before any limit check.
        if (amount.isEmpty() || new BigDecimal(amount).signum() <= 0) {
            ToastUtils.showToast(R.string.withdraw_amount_empty);
            return;
        }
        // The fee is added to the amount before comparing. With balance 100 and fee 2, an amount
        // of 98 passes because 100 is not more than 100, while 99 is refused.
        if (new BigDecimal(amount).add(fee).compareTo(balance) > 0) {
            ToastUtils.showToast(R.string.withdraw_amount_too_large);
            return;
        }
        // The dialog is dismissed first in the display action, before the result is checked, so it
        // closes whether or not the application succeeds.
        DialogHelper.showLoading(this, R.string.loading, false);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().applyCash(amount);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                DialogHelper.dismissLoading();
                if (SkuResultHandler.handleResult((ResultBean) value, SkuIntegralWithdrawActivity.this)) {
                    ToastUtils.showToast(R.string.apply_success);
                    // The screen closes only on an accepted result; otherwise it stays open with
                    // the entered amount.
                    finish();
                }
                return null;
            }
        }).execute();
    }
}
