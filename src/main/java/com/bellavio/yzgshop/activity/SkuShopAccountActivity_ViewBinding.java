/*
 * Binds the scroll view with id sv_sku_shop_account from the source view into the target's
 * mScrollView field, and clears that field on unbind; this binding keeps the target only until
 * unbind runs.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuShopAccountActivity_ViewBinding<T extends SkuShopAccountActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuShopAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_sku_shop_account, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;

    this.target = null;
  }
}
