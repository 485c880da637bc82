/*
 * Fills the message screen's title bar, list view and linear layout fields from the inflated view
 * tree, and nulls them again in unbind. Any missing or mistyped id makes construction throw.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SkuMessageInfoActivity_ViewBinding<T extends SkuMessageInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuMessageInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.tbv_sku_message_info, "field 'mTitleBarView'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_sku_message_info, "field 'mRecyclerView'", LRecyclerView.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_sku_no_message, "field 'llNoMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBarView = null;
    target.mRecyclerView = null;
    target.llNoMessage = null;

    // Clearing target last means a repeated unbind hits the null check and throws instead of
    // succeeding silently.
    this.target = null;
  }
}
