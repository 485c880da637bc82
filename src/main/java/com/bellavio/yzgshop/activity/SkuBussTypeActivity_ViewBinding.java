/*
 * Binds a SkuBussTypeActivity's title bar, two clickable rows and two status texts, and routes a
 * click on each row to the activity's onOrder or onQuick. The two rows are kept in orderView and
 * quickView so unbind can detach their listeners after nulling the activity's fields; the
 * listeners capture target directly, so detaching them is what stops clicks from reaching the
 * activity.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuBussTypeActivity_ViewBinding<T extends SkuBussTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind: the activity's field is nulled first, so this is the remaining handle
   * for removing the listener.
   */
  private View orderView;

  private View quickView;

  @UiThread
  public SkuBussTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.sku_titlebar, "field 'mTitleView'", TitleBarView.class);
    View view;
    // findRequiredView fetches the view untyped, so the same View can both be cast into the field
    // and receive a listener.
    view = Utils.findRequiredView(source, R.id.rl_sku_buss_type_order, "field 'rlOrder' and method 'onOrder'");
    target.rlOrder = Utils.castView(view, R.id.rl_sku_buss_type_order, "field 'rlOrder'", RelativeLayout.class);
    orderView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // onOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sku_buss_type_quick, "field 'rlQuick' and method 'onQuick'");
    target.rlQuick = Utils.castView(view, R.id.rl_sku_buss_type_quick, "field 'rlQuick'", RelativeLayout.class);
    quickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuick(v);
      }
    });
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_sku_buss_type_is_online, "field 'tvOnline'", TextView.class);
    target.tvQuickPay = Utils.findRequiredViewAsType(source, R.id.tv_sku_buss_type_is_support_quickpay, "field 'tvQuickPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.rlOrder = null;
    target.rlQuick = null;
    target.tvOnline = null;
    target.tvQuickPay = null;

    orderView.setOnClickListener(null);
    orderView = null;
    quickView.setOnClickListener(null);
    quickView = null;

    this.target = null;
  }
}
