/*
 * Binds the withdraw-record activity's title bar, LRecyclerView list, loading layout, month
 * selector and total-amount views onto target fields. The month-selector TextView is both a field
 * and a click source: its DebouncingOnClickListener calls onSelectMonth, and the view is also kept
 * in selectMonthView. Unbind nulls the seven fields, clears that one listener and drops the
 * target.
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
import com.bellavio.yzgshop.view.LoadingLayout;
import com.bellavio.yzgshop.view.TitleBarView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SkuWithdrawRecordActivity_ViewBinding<T extends SkuWithdrawRecordActivity> implements Unbinder {
  protected T target;

  private View selectMonthView;

  @UiThread
  public SkuWithdrawRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titlebarview, "field 'mTitleView'", TitleBarView.class);
    // The list must be an LRecyclerView or a subclass of it, not a plain RecyclerView, or this
    // typed lookup throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_sku_withdraw_record, "field 'mRecyclerView'", LRecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.sku_loading_view, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sku_withdraw_record_select_month, "field 'tvSelectMonth' and method 'onSelectMonth'");
    // castView checks the view that was already found against TextView, so one lookup serves both
    // the field and the listener.
    target.tvSelectMonth = Utils.castView(view, R.id.tv_sku_withdraw_record_select_month, "field 'tvSelectMonth'", TextView.class);
    selectMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectMonth();
      }
    });
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_record_year_month, "field 'tvYearMonth'", TextView.class);
    target.rlTotalAmount = Utils.findRequiredViewAsType(source, R.id.rl_sku_withdraw_record_amount, "field 'rlTotalAmount'", RelativeLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_sku_withdraw_record_total_amount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mLoadingLayout = null;
    target.tvSelectMonth = null;
    target.tvYearMonth = null;
    target.rlTotalAmount = null;
    target.tvTotalAmount = null;

    // Listener removal goes through the stored view because unbind has already nulled
    // tvSelectMonth on the target just above.
    selectMonthView.setOnClickListener(null);
    selectMonthView = null;

    this.target = null;
  }
}
