/*
 * Copies a loading layout and a list view from an inflated view tree into the activity's fields,
 * then nulls them in unbind. Each lookup throws if its id is missing from source or names a view
 * of another class.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.LoadingLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SkuDeliveryManActivity_ViewBinding<T extends SkuDeliveryManActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuDeliveryManActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLodingView = Utils.findRequiredViewAsType(source, R.id.sku_loading_view, "field 'mLodingView'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sku_deliveryman, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLodingView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
