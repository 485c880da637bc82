/*
 * Stores the month text view of a SkuOnSaleIntegralAdapter month header row in the holder after
 * finding it by id. unbind nulls that field and the target, so the binding can be cleared once
 * only.
 */
package com.bellavio.yzgshop.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuOnSaleIntegralAdapter$MitemViewHolder_ViewBinding<T extends SkuOnSaleIntegralAdapter.MitemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SkuOnSaleIntegralAdapter$MitemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the month row layout lacks a TextView with this id.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_sku_month, "field 'tvMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMonth = null;

    this.target = null;
  }
}
