/*
 * Stores the name, phone and unbind text views of a SkuDeliveryManAdapter row in the holder after
 * finding each by id. unbind nulls all three fields and the target, so a later call throws at the
 * null check.
 */
package com.bellavio.yzgshop.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuDeliveryManAdapter$ItemViewHolder_ViewBinding<T extends SkuDeliveryManAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SkuDeliveryManAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or is not a TextView, so the
    // layout must contain all three views.
    target.tvDeliverymanName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryman_name, "field 'tvDeliverymanName'", TextView.class);
    target.tvDeliverymanPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_deliveryman_phone_number, "field 'tvDeliverymanPhoneNumber'", TextView.class);
    target.tvDeliverymanUnbind = Utils.findRequiredViewAsType(source, R.id.tv_deliveryman_unbind, "field 'tvDeliverymanUnbind'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of unbind is what makes a repeated call fail here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDeliverymanName = null;
    target.tvDeliverymanPhoneNumber = null;
    target.tvDeliverymanUnbind = null;

    this.target = null;
  }
}
