/*
 * Looks up the required TextView for tvMessageNum under the source view and stores it on the
 * target activity; unbind nulls that field and drops the target reference.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuShopActivity_ViewBinding<T extends SkuShopActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout mismatch fails at bind time.
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_sku_shop2_message_num, "field 'tvMessageNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessageNum = null;

    this.target = null;
  }
}
