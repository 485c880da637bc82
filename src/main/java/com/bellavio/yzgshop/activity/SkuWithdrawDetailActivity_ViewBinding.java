/*
 * Attaches the withdraw-detail activity's title bar, recycler view and seven text views to fields
 * of the target. Each one is looked up by id under the source view and checked for its type. No
 * listeners are registered, so unbind only nulls the nine fields and the target reference, and a
 * second unbind throws.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuWithdrawDetailActivity_ViewBinding<T extends SkuWithdrawDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuWithdrawDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.sku_titlebar, "field 'mTitleView'", TitleBarView.class);
    // The layout's view must be the support-library RecyclerView or a subclass of it for this
    // lookup to pass.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sku_withdraw_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_detail_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_detail_status, "field 'tvStatus'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_detail_bank, "field 'tvBank'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_detail_remark, "field 'tvRemark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_detail_time, "field 'tvTime'", TextView.class);
    target.tvWithdrawId = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_detail_withdrewid, "field 'tvWithdrawId'", TextView.class);
    // Each lookup throws on a missing id, so if one fails, the fields assigned before it stay set
    // on the target and the later ones stay null.
    target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that has already been unbound; this check turns a repeated
    // call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.tvBank = null;
    target.tvRemark = null;
    target.tvTime = null;
    target.tvWithdrawId = null;
    target.withdraw = null;

    this.target = null;
  }
}
