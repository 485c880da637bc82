/*
 * Binds the quick-buy detail screen of SkuQuickBuyDetailActivity: a title bar, an image, a loading
 * layout, and text views for prices, status, order number, times and refund reasons. No listeners
 * are attached, so unbind only nulls each bound field and then the target, throwing if the
 * bindings were already cleared.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.LoadingLayout;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuQuickBuyDetailActivity_ViewBinding<T extends SkuQuickBuyDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuQuickBuyDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title_bar id is looked up only inside the given source view, so the same id in other
    // layouts does not clash.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarView.class);
    target.tv_sku_order_detail_GoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_order_detail_GoodsPrice, "field 'tv_sku_order_detail_GoodsPrice'", TextView.class);
    target.tv_sku_order_detail_status_name = Utils.findRequiredViewAsType(source, R.id.tv_sku_order_detail_status_name, "field 'tv_sku_order_detail_status_name'", TextView.class);
    // The field name and the id differ here: sku_order_detail_skuOrderNumber is read from
    // tv_sku_order_detail_code.
    target.sku_order_detail_skuOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_sku_order_detail_code, "field 'sku_order_detail_skuOrderNumber'", TextView.class);
    // tvTotalPrice and tv_sku_order_detail_total_price are two separate views with different ids,
    // both bound as TextView.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_quick_buy_detail_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tv_sku_order_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_sku_order_refund_time, "field 'tv_sku_order_refund_time'", TextView.class);
    target.img_sku_order_detail_image = Utils.findRequiredViewAsType(source, R.id.img_sku_order_detail_image, "field 'img_sku_order_detail_image'", ImageView.class);
    target.tv_sku_order_detail_create_time = Utils.findRequiredViewAsType(source, R.id.tv_sku_order_detail_create_time, "field 'tv_sku_order_detail_create_time'", TextView.class);
    target.sku_order_price = Utils.findRequiredViewAsType(source, R.id.sku_order_price, "field 'sku_order_price'", TextView.class);
    target.sku_order_refound_reasons = Utils.findRequiredViewAsType(source, R.id.sku_order_refound_reasons, "field 'sku_order_refound_reasons'", TextView.class);
    target.tv_sku_order_detail_total_price = Utils.findRequiredViewAsType(source, R.id.tv_sku_order_detail_total_price, "field 'tv_sku_order_detail_total_price'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_sku_quick_buy_detail_pay_time, "field 'tvPayTime'", TextView.class);
    // The loading view uses the sku_loading_view id, the same id bound to mLodingView in the order
    // detail binding, so both layouts must contain a LoadingLayout with it.
    target.mLodingView = Utils.findRequiredViewAsType(source, R.id.sku_loading_view, "field 'mLodingView'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Any further unbind lands here and throws, because the target is nulled at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.tv_sku_order_detail_GoodsPrice = null;
    target.tv_sku_order_detail_status_name = null;
    target.sku_order_detail_skuOrderNumber = null;
    target.tvTotalPrice = null;
    target.tv_sku_order_refund_time = null;
    target.img_sku_order_detail_image = null;
    target.tv_sku_order_detail_create_time = null;
    target.sku_order_price = null;
    target.sku_order_refound_reasons = null;
    target.tv_sku_order_detail_total_price = null;
    target.tvPayTime = null;
    target.mLodingView = null;

    this.target = null;
  }
}
