/*
 * Binds the title bar of SkuOrderVcodeActivity's layout into mTitleBarView and nulls it on unbind.
 * The stored target is nulled last, so a repeat unbind throws.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuOrderVcodeActivity_ViewBinding<T extends SkuOrderVcodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuOrderVcodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id is looked up only inside the given source view; if several views there share it, the
    // first one found is bound.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.sku_titlebar, "field 'mTitleBarView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBarView = null;

    this.target = null;
  }
}
