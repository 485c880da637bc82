/*
 * Connects SkuPorderActivity's order settings form to its layout: the title bar, three layout
 * sections, four time text views, and the amount, distance and fee inputs with their checkboxes.
 * The constructor fills the target's fields and attaches debounced click listeners to the four
 * time views, each passing the clicked view to a handler on the target. Those four views are also
 * kept in private fields so unbind can remove the listeners. Unbind clears the target fields,
 * detaches the listeners and drops the target, and must be called once, after the constructor.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuPorderActivity_ViewBinding<T extends SkuPorderActivity> implements Unbinder {
  protected T target;

  /**
   * These four views hold the time fields' click listeners so unbind can remove them; each is set
   * in the constructor and nulled in unbind.
   */
  private View deliveryTimeStartView;

  private View deliveryTimeStopView;

  private View serviceTimeStartView;

  private View serviceTimeStopView;

  /**
   * target is final because the anonymous listeners below capture it and call its handlers on each
   * click, so the views keep the activity reachable until unbind removes the listeners.
   */
  @UiThread
  public SkuPorderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.sku_titlebar, "field 'mTitleBarView'", TitleBarView.class);
    target.llTakeaway = Utils.findRequiredViewAsType(source, R.id.rl_sku_p_order_takeaway, "field 'llTakeaway'", RelativeLayout.class);
    target.llDoor = Utils.findRequiredViewAsType(source, R.id.rl_sku_p_order_door, "field 'llDoor'", RelativeLayout.class);
    target.llOnline = Utils.findRequiredViewAsType(source, R.id.ll_sku_p_order_online, "field 'llOnline'", LinearLayout.class);
    View view;
    // findRequiredView plus castView is used instead of one typed lookup because the same view is
    // needed both as a TextView field and as a plain View holding the listener. The description
    // names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.tv_sku_p_order_delivery_time_start, "field 'tvDeliveryTimeStart' and method 'onDiveryTimeStart'");
    target.tvDeliveryTimeStart = Utils.castView(view, R.id.tv_sku_p_order_delivery_time_start, "field 'tvDeliveryTimeStart'", TextView.class);
    deliveryTimeStartView = view;
    // The debouncing listener ignores a click that arrives before clicking has been re-enabled
    // after the previous one, so a quick double tap calls onDiveryTimeStart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        target.onDiveryTimeStart(view_);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sku_p_order_delivery_time_stop, "field 'tvDeliveryTimeStop' and method 'onDiveryTimeStop'");
    target.tvDeliveryTimeStop = Utils.castView(view, R.id.tv_sku_p_order_delivery_time_stop, "field 'tvDeliveryTimeStop'", TextView.class);
    deliveryTimeStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        target.onDiveryTimeStop(view_);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sku_p_order_service_time_start, "field 'tvServiceTimeStart' and method 'onServiceTimeStart'");
    target.tvServiceTimeStart = Utils.castView(view, R.id.tv_sku_p_order_service_time_start, "field 'tvServiceTimeStart'", TextView.class);
    serviceTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        target.onServiceTimeStart(view_);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sku_p_order_service_time_stop, "field 'tvServiceTimeStop' and method 'onServiceTimeStop'");
    target.tvServiceTimeStop = Utils.castView(view, R.id.tv_sku_p_order_service_time_stop, "field 'tvServiceTimeStop'", TextView.class);
    serviceTimeStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        target.onServiceTimeStop(view_);
      }
    });
    // The remaining inputs are plain typed lookups with no listener, so unbind only has to null
    // them.
    target.etMinAmountDelivery = Utils.findRequiredViewAsType(source, R.id.et_sku_p_order_min_amount_delivery, "field 'etMinAmountDelivery'", EditText.class);
    target.etDeliveryDistance = Utils.findRequiredViewAsType(source, R.id.et_sku_p_order_delivery_distance, "field 'etDeliveryDistance'", EditText.class);
    target.etFixedDeliveryFee = Utils.findRequiredViewAsType(source, R.id.et_sku_p_order_fixed_delivery_fee, "field 'etFixedDeliveryFee'", EditText.class);
    target.etMinAmountOfFreeDelivery = Utils.findRequiredViewAsType(source, R.id.et_sku_p_order_delivery_start_amount, "field 'etMinAmountOfFreeDelivery'", EditText.class);
    // No check-change listener is attached to the checkboxes here; they are only bound to fields.
    target.cbFixedDeliveryFee = Utils.findRequiredViewAsType(source, R.id.cb_sku_p_order_delivery_fee, "field 'cbFixedDeliveryFee'", CheckBox.class);
    target.cbMinAmountOfFeeDelivery = Utils.findRequiredViewAsType(source, R.id.cb_sku_p_order_min_amount_fee_delivery, "field 'cbMinAmountOfFeeDelivery'", CheckBox.class);
    target.etServiceDistance = Utils.findRequiredViewAsType(source, R.id.et_sku_p_order_service_distance, "field 'etServiceDistance'", EditText.class);
    target.etFixedServiceFee = Utils.findRequiredViewAsType(source, R.id.et_sku_p_order_fixed_service_fee, "field 'etFixedServiceFee'", EditText.class);
    target.cbFixedServiceFee = Utils.findRequiredViewAsType(source, R.id.cb_sku_p_order_fixed_service_fee, "field 'cbFixedServiceFee'", CheckBox.class);
    target.cbMinAmountOfFeeService = Utils.findRequiredViewAsType(source, R.id.cb_sku_p_order_min_amount_of_fee_service, "field 'cbMinAmountOfFeeService'", CheckBox.class);
    target.etMinAmountOfFeeService = Utils.findRequiredViewAsType(source, R.id.et_sku_p_order_min_amount_of_fee_service, "field 'etMinAmountOfFeeService'", EditText.class);
    target.etServiceFee = Utils.findRequiredViewAsType(source, R.id.et_sku_p_order_service_fee, "field 'etServiceFee'", EditText.class);
    target.etDeliveryFee = Utils.findRequiredViewAsType(source, R.id.et_sku_p_order_delivery_fee, "field 'etDeliveryFee'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throwing here also keeps the code below from calling into the listener views after a first
    // unbind has nulled them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBarView = null;
    target.llTakeaway = null;
    target.llDoor = null;
    target.llOnline = null;
    target.tvDeliveryTimeStart = null;
    target.tvDeliveryTimeStop = null;
    target.tvServiceTimeStart = null;
    target.tvServiceTimeStop = null;
    target.etMinAmountDelivery = null;
    target.etDeliveryDistance = null;
    target.etFixedDeliveryFee = null;
    target.etMinAmountOfFreeDelivery = null;
    target.cbFixedDeliveryFee = null;
    target.cbMinAmountOfFeeDelivery = null;
    target.etServiceDistance = null;
    target.etFixedServiceFee = null;
    target.cbFixedServiceFee = null;
    target.cbMinAmountOfFeeService = null;
    target.etMinAmountOfFeeService = null;
    target.etServiceFee = null;
    target.etDeliveryFee = null;

    // Detaching each listener releases the anonymous object that captured target, so the view no
    // longer holds the activity.
    deliveryTimeStartView.setOnClickListener(null);
    deliveryTimeStartView = null;
    deliveryTimeStopView.setOnClickListener(null);
    deliveryTimeStopView = null;
    serviceTimeStartView.setOnClickListener(null);
    serviceTimeStartView = null;
    serviceTimeStopView.setOnClickListener(null);
    serviceTimeStopView = null;

    // Cleared last so the null check at the top makes any later unbind throw.
    this.target = null;
  }
}
