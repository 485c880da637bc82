/*
 * Binds two check boxes and a distance text field from the activity's layout into its fields when
 * constructed. unbind releases them, so the activity keeps no view references afterwards.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuDeliverySetActivity_ViewBinding<T extends SkuDeliverySetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuDeliverySetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is absent from source or names a view that is not of
    // the requested class. A layout change therefore fails here rather than later.
    target.cbDeliveryStartAmount = Utils.findRequiredViewAsType(source, R.id.cb_sku_freight_info_if_delivery_start_amount, "field 'cbDeliveryStartAmount'", CheckBox.class);
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.et_sku_freight_info_delivery_distance, "field 'etDistance'", EditText.class);
    target.cbDistance = Utils.findRequiredViewAsType(source, R.id.cb_sku_freight_info_delivery_distance, "field 'cbDistance'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbDeliveryStartAmount = null;
    target.etDistance = null;
    target.cbDistance = null;

    this.target = null;
  }
}
