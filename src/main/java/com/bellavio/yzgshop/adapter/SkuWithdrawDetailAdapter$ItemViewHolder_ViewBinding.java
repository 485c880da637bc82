/*
 * Stores the progress marker container, the status text and the time text of a
 * SkuWithdrawDetailAdapter row in the holder after finding each by id. unbind nulls all three
 * fields and the target.
 */
package com.bellavio.yzgshop.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuWithdrawDetailAdapter$ItemViewHolder_ViewBinding<T extends SkuWithdrawDetailAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SkuWithdrawDetailAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The marker container must be a RelativeLayout with this id, because the adapter adds marker
    // views into it; the lookup throws otherwise.
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_sku_withdraw_detail_progress, "field 'rlProgress'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_detail_item_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_detail_item_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so the fields are cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlProgress = null;
    target.tvStatus = null;
    target.tvTime = null;

    this.target = null;
  }
}
