/*
 * Stores the name, time and amount text views of a SkuOnSaleIntegralAdapter transaction row in the
 * holder after finding each by id. unbind nulls all three fields and the target, so the binding
 * can be cleared once only.
 */
package com.bellavio.yzgshop.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuOnSaleIntegralAdapter$ItemViewHolder_ViewBinding<T extends SkuOnSaleIntegralAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SkuOnSaleIntegralAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the transaction row layout has no TextView with the given id; the
    // quoted name is used in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_sku_on_sale_integral_detail_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_sku_on_sale_integral_detail_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_sku_on_sale_integral_detail_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind reaches this check with a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTime = null;
    target.tvMoney = null;

    // Nulling target last is what makes a second unbind fail at the check above.
    this.target = null;
  }
}
