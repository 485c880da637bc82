/*
 * Binds the withdraw-fund activity's title bar, four balance text views and two clickable rows.
 * The apply row and the record row are each stored on the target and also kept here. Each gets a
 * DebouncingOnClickListener that forwards to onApplyWithdraw or onRlWithdrawRecord. Unbind nulls
 * the seven target fields, then removes both listeners through the views held here, then drops the
 * target.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuWithdrawFundActivity_ViewBinding<T extends SkuWithdrawFundActivity> implements Unbinder {
  protected T target;

  /**
   * Held because unbind nulls the target's rlApplyWithdraw before it removes listeners; this copy
   * is the view the listener is detached from.
   */
  private View applyWithdrawView;

  private View withdrawRecordView;

  @UiThread
  public SkuWithdrawFundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.tbv_sku_withdraw_fund, "field 'mTitleBarView'", TitleBarView.class);
    // The description string goes into the exception message if this id is missing, so it names
    // both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.rl_sku_withdraw_fund_apply, "field 'rlApplyWithdraw' and method 'onApplyWithdraw'");
    target.rlApplyWithdraw = Utils.castView(view, R.id.rl_sku_withdraw_fund_apply, "field 'rlApplyWithdraw'", RelativeLayout.class);
    applyWithdrawView = view;
    // The anonymous listener captures the final target parameter, not this.target, so it would
    // still call the activity after unbind if left attached; unbind clears it to prevent that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sku_withdraw_fund_withdraw_record, "field 'rlWithdrawRecord' and method 'onRlWithdrawRecord'");
    target.rlWithdrawRecord = Utils.castView(view, R.id.rl_sku_withdraw_fund_withdraw_record, "field 'rlWithdrawRecord'", RelativeLayout.class);
    withdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlWithdrawRecord();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_fund_balance, "field 'tvBalance'", TextView.class);
    target.tvKeepBalance = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_fund_keep_balance, "field 'tvKeepBalance'", TextView.class);
    target.balances = Utils.findRequiredViewAsType(source, R.id.balances, "field 'balances'", TextView.class);
    target.save_balance = Utils.findRequiredViewAsType(source, R.id.save_balance, "field 'save_balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBarView = null;
    target.rlApplyWithdraw = null;
    target.rlWithdrawRecord = null;
    target.tvBalance = null;
    target.tvKeepBalance = null;
    target.balances = null;
    target.save_balance = null;

    // Listeners are cleared through the views held here, because the matching target fields were
    // already nulled above.
    applyWithdrawView.setOnClickListener(null);
    applyWithdrawView = null;
    withdrawRecordView.setOnClickListener(null);
    withdrawRecordView = null;

    this.target = null;
  }
}
