/*
 * Binds the no-message layout of SkuOrderNewsActivity into llNoMessage and clears that field on
 * unbind. Unbind throws if called again after the target was cleared.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuOrderNewsActivity_ViewBinding<T extends SkuOrderNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuOrderNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a LinearLayout.
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_sku_order_news_nomessage, "field 'llNoMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNoMessage = null;

    this.target = null;
  }
}
