/*
 * Binds the recharge choice screen of SkuSelectRechargeActivity: two selectable rows with radio
 * buttons, a title bar and a next button. The two rows and the button get debounced click
 * listeners that call onSelectWholesale, onSelectOffcial and onNext on the target without passing
 * the view. Unbind nulls the fields, removes the three listeners through the stored views and
 * clears the target last, so it runs only once.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuSelectRechargeActivity_ViewBinding<T extends SkuSelectRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * These views carry click listeners and are stored only so unbind can detach them.
   */
  private View wholesaleView;

  private View offcialView;

  private View nextView;

  /**
   * target is final so the anonymous listeners can capture it and call its handlers.
   */
  @UiThread
  public SkuSelectRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_sku_select_recharge_wholesale, "field 'llWholesale' and method 'onSelectWholesale'");
    target.llWholesale = Utils.castView(view, R.id.ll_sku_select_recharge_wholesale, "field 'llWholesale'", LinearLayout.class);
    wholesaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        // The clicked view is dropped because the target's handler takes no argument.
        target.onSelectWholesale();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sku_select_recharge_offcial, "field 'llOffcial' and method 'onSelectOffcial'");
    target.llOffcial = Utils.castView(view, R.id.ll_sku_select_recharge_offcial, "field 'llOffcial'", LinearLayout.class);
    offcialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        target.onSelectOffcial();
      }
    });
    // The radio buttons get no listener here. They are bound after the rows, so a missing button
    // throws with the row listeners already set.
    target.rbWholesale = Utils.findRequiredViewAsType(source, R.id.rb_sku_select_recharge_wholesale, "field 'rbWholesale'", RadioButton.class);
    target.rbOffcial = Utils.findRequiredViewAsType(source, R.id.rb_sku_select_recharge_offcial, "field 'rbOffcial'", RadioButton.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tbv_sku_select_recharge, "field 'mTitleView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_sku_select_recharge_next, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.btn_sku_select_recharge_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llWholesale = null;
    target.llOffcial = null;
    target.rbWholesale = null;
    target.rbOffcial = null;
    target.mTitleView = null;
    target.btnNext = null;

    // Detaching the listeners stops them from calling into the activity after unbind.
    wholesaleView.setOnClickListener(null);
    wholesaleView = null;
    offcialView.setOnClickListener(null);
    offcialView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
