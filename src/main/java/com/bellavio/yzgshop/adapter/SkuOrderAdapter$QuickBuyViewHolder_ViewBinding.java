/*
 * Binds the six widgets of a quick-buy order row to a SkuOrderAdapter.QuickBuyViewHolder by view
 * id, and clears them again on unbind. The constructor fills the target. unbind nulls every field
 * and then the stored target, so a second call to unbind throws.
 */
package com.bellavio.yzgshop.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuOrderAdapter$QuickBuyViewHolder_ViewBinding<T extends SkuOrderAdapter.QuickBuyViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is set by the constructor and cleared only by unbind.
   */
  protected T target;

  @UiThread
  public SkuOrderAdapter$QuickBuyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If the inflated layout lacks one of these ids,
    // findRequiredViewAsType throws an exception naming the field from the description string, so
    // the field is never left null.
    target.btn_sku_order_item_call = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_item_call, "field 'btn_sku_order_item_call'", Button.class);
    target.tv_sku_order_goodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_sku_order_goodsNumber, "field 'tv_sku_order_goodsNumber'", TextView.class);
    target.tv_sku_order_state = Utils.findRequiredViewAsType(source, R.id.text_sku_order_state, "field 'tv_sku_order_state'", TextView.class);
    target.tv_sku_order_total = Utils.findRequiredViewAsType(source, R.id.text_sku_order_total, "field 'tv_sku_order_total'", TextView.class);
    target.tv_sku_order_date = Utils.findRequiredViewAsType(source, R.id.text_sku_order_date, "field 'tv_sku_order_date'", TextView.class);
    target.img_sku_order_finish = Utils.findRequiredViewAsType(source, R.id.img_sku_order_finish, "field 'img_sku_order_finish'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind cleared it, so this check rejects repeated
    // calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_sku_order_item_call = null;
    target.tv_sku_order_goodsNumber = null;
    target.tv_sku_order_state = null;
    target.tv_sku_order_total = null;
    target.tv_sku_order_date = null;
    target.img_sku_order_finish = null;

    this.target = null;
  }
}
