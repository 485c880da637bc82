/*
 * Binds the store-status activity's title bar, rest switch, start and stop time labels, and
 * rest-time container onto target fields. It also attaches debounced click handlers to the two
 * rest-time rows, which call onRestStartTime and onRestStopTime. The two rows are not stored on
 * the target; this binding keeps them so unbind can detach their listeners. Unbind nulls the six
 * fields, clears both listeners, drops the target, and throws if called again.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuStoreStatusActivity_ViewBinding<T extends SkuStoreStatusActivity> implements Unbinder {
  protected T target;

  /**
   * This is the only reference to the start-time row, so without it unbind could not remove the
   * listener that points back at the target.
   */
  private View restStartTimeView;

  private View restStopTimeView;

  @UiThread
  public SkuStoreStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.sku_titlebar, "field 'mTitleView'", TitleBarView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_sku_store_status_rest, "field 'tvRest'", TextView.class);
    // The view must be a SwitchCompat or a subclass of it; a plain Switch in the layout would make
    // this typed lookup throw.
    target.swRest = Utils.findRequiredViewAsType(source, R.id.sw_sku_store_status_rest, "field 'swRest'", SwitchCompat.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_sku_store_status_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_sku_store_status_stop_time, "field 'tvStopTime'", TextView.class);
    target.llRestTime = Utils.findRequiredViewAsType(source, R.id.ll_sku_store_detail_rest_time, "field 'llRestTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_sku_store_status_rest_start_time, "method 'onRestStartTime'");
    restStartTimeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onRestStartTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sku_store_status_rest_stop_time, "method 'onRestStopTime'");
    restStopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestStopTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.tvRest = null;
    target.swRest = null;
    target.tvStartTime = null;
    target.tvStopTime = null;
    target.llRestTime = null;

    // Each stored row is cleared and then nulled, so a repeated unbind is caught by the target
    // check above rather than reaching these lines.
    restStartTimeView.setOnClickListener(null);
    restStartTimeView = null;
    restStopTimeView.setOnClickListener(null);
    restStopTimeView = null;

    this.target = null;
  }
}
