/*
 * Fills the web activity's title bar, web view and a plain View field from the source layout, and
 * nulls all three on unbind; no click handlers are set, so no extra view references are kept.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuWebActivity_ViewBinding<T extends SkuWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.sku_titlebar, "field 'mTitleView'", TitleBarView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.sku_webview, "field 'mWebView'", WebView.class);
    // mHideView is a plain View, so any widget with this id fits and no cast can fail.
    target.mHideView = Utils.findRequiredView(source, R.id.sku_view, "field 'mHideView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mWebView = null;
    target.mHideView = null;

    this.target = null;
  }
}
