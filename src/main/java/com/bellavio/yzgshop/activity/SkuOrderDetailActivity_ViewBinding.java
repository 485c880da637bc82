/*
 * Binds the call button and the loading layout of SkuOrderDetailActivity into the target's fields,
 * then nulls them and the held target on unbind.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.LoadingLayout;

public class SkuOrderDetailActivity_ViewBinding<T extends SkuOrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The call button is bound as a TextView, so the field's declared type must stay compatible
    // with TextView or the cast throws.
    target.btn_sku_order_detail_call = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_detail_call, "field 'btn_sku_order_detail_call'", TextView.class);
    target.mLodingView = Utils.findRequiredViewAsType(source, R.id.sku_loading_view, "field 'mLodingView'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with an exception rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_sku_order_detail_call = null;
    target.mLodingView = null;

    this.target = null;
  }
}
