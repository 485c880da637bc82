/*
 * Wires a SkuBindVipActivity's title bar and pull-to-load-more list from the given root view into
 * the activity's fields; unbind releases both and marks the binding used, so it cannot be cleared
 * twice.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SkuBindVipActivity_ViewBinding<T extends SkuBindVipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuBindVipActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.sku_titlebar, "field 'mTitleView'", TitleBarView.class);
    // Both fields must exist on the activity with types assignable from these classes, or this
    // class will not compile.
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mPullLoadMoreRecyclerView = null;

    // Clearing target last makes any later unbind throw instead of nulling fields again.
    this.target = null;
  }
}
