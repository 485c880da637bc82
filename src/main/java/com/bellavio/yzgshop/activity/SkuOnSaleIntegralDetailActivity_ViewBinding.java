/*
 * Binds three views of SkuOnSaleIntegralDetailActivity's layout, a title bar, a recycler list and
 * a balance text view, from the given root view into the target's fields, and nulls them on
 * unbind. The constructor must run before unbind. Unbind can run only once, because it clears the
 * stored target and a second call throws.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SkuOnSaleIntegralDetailActivity_ViewBinding<T extends SkuOnSaleIntegralDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuOnSaleIntegralDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tbv_sku_on_sale_integral_detail, "field 'mTitleView'", TitleBarView.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_sku_on_sale_integral_detail, "field 'mLRecyclerView'", LRecyclerView.class);
    // The string argument is the description ButterKnife puts in the exception when the id is
    // missing or the view has the wrong type.
    target.tvBlance = Utils.findRequiredViewAsType(source, R.id.tv_sku_on_sale_integral_detail_blance, "field 'tvBlance'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mLRecyclerView = null;
    target.tvBlance = null;

    this.target = null;
  }
}
