/*
 * Looks up the main container and loading view of a SkuAirRechargeActivity and stores them in its
 * fields, then nulls those fields on unbind so the activity no longer holds the views.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.LoadingLayout;

public class SkuAirRechargeActivity_ViewBinding<T extends SkuAirRechargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuAirRechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_sku_air_recharge_main_container, "field 'mMainLayout'", LinearLayout.class);
    // Each lookup throws if the id is absent or the view has another type; the quoted text only
    // names the field in that error.
    target.mLodingView = Utils.findRequiredViewAsType(source, R.id.sku_loading_view, "field 'mLodingView'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainLayout = null;
    target.mLodingView = null;

    this.target = null;
  }
}
