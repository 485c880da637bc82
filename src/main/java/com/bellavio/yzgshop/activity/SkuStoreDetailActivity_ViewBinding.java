/*
 * Connects the store-detail activity to its layout. Two rows are stored on target fields and also
 * get click handlers, a third row gets only a handler, and one TextView is stored without one.
 * Each handler is a DebouncingOnClickListener that forwards to a method on the target. The rows
 * are also held here, so unbind can remove their listeners after it nulls the target's fields.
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

public class SkuStoreDetailActivity_ViewBinding<T extends SkuStoreDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener; the target's rlStoreStatus points to the same view,
   * but unbind nulls that field first.
   */
  private View storeStatusView;

  private View quickBuyView;

  private View businessTypeView;

  @UiThread
  public SkuStoreDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A plain lookup followed by castView is used because the same view has to fill the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.rl_sku_store_detail_store_status, "field 'rlStoreStatus' and method 'onClickStatus'");
    target.rlStoreStatus = Utils.castView(view, R.id.rl_sku_store_detail_store_status, "field 'rlStoreStatus'", RelativeLayout.class);
    storeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sku_store_detail_quick_buy, "field 'rlQuickBuy' and method 'onQuickBuy'");
    target.rlQuickBuy = Utils.castView(view, R.id.rl_sku_store_detail_quick_buy, "field 'rlQuickBuy'", RelativeLayout.class);
    quickBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuickBuy();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_status, "field 'tvStatus'", TextView.class);
    // This row has no target field, so businessTypeView is the only reference that unbind can use
    // to clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_sku_store_detail_business_type, "method 'onBusinessType'");
    businessTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBusinessType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlStoreStatus = null;
    target.rlQuickBuy = null;
    target.tvStatus = null;

    // Listeners are removed so the views stop calling back into the target after unbind.
    storeStatusView.setOnClickListener(null);
    storeStatusView = null;
    quickBuyView.setOnClickListener(null);
    quickBuyView = null;
    businessTypeView.setOnClickListener(null);
    businessTypeView = null;

    this.target = null;
  }
}
