/*
 * Looks up four text views in the withdraw screen's layout and stores them in the activity's
 * fields, and unbind reverses this. Each field is set on its own, so the order of lookups does not
 * matter, but all of them must succeed or construction throws.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuIntegralWithdrawActivity_ViewBinding<T extends SkuIntegralWithdrawActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuIntegralWithdrawActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_sku_integral_withdraw_account_name, "field 'tvAccountName'", TextView.class);
    target.tvWithdrawFee = Utils.findRequiredViewAsType(source, R.id.tv_sku_integral_withdraw_procedure, "field 'tvWithdrawFee'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.service_charges = Utils.findRequiredViewAsType(source, R.id.service_charges, "field 'service_charges'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local so the check and the clearing below use one reference.
    // Setting this.target to null last marks the binding as spent.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountName = null;
    target.tvWithdrawFee = null;
    target.text = null;
    target.service_charges = null;

    this.target = null;
  }
}
