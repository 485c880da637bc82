/*
 * Sets the activity's one required view, the pull-to-load list, from the source view at
 * construction, and nulls that field again on unbind.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Binds the pull-to-load list into target. unbind() clears it, and calling unbind() twice throws.
 */
public class DiscountShopListActivity_ViewBinding<T extends DiscountShopListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DiscountShopListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails at once if the layout lacks this id or the view
    // has another type, instead of leaving the field null.
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set only in the constructor and nulled only below, so null means already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's reference to the list before the binding forgets the activity.
    target.mPullLoadMoreRecyclerView = null;

    this.target = null;
  }
}
