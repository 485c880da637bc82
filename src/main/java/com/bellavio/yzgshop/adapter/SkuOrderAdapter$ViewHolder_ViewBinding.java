/*
 * Binds the sixteen buttons, text views and icon of a full order row to a
 * SkuOrderAdapter.ViewHolder, looking each view up by id in the row and checking its type.
 * ButterKnife.bind, called in the ViewHolder constructor, locates this class by its name. The
 * lookups here must therefore match the annotated fields of ViewHolder. A field added there needs
 * a lookup in the constructor and a matching null assignment in unbind. unbind clears every field
 * and then the stored target, so a second unbind throws IllegalStateException.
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

public class SkuOrderAdapter$ViewHolder_ViewBinding<T extends SkuOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is assigned once in the constructor and set to null only at the
   * end of unbind.
   */
  protected T target;

  @UiThread
  public SkuOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If the row layout lacks any of these sixteen ids, findRequiredViewAsType throws with the
    // quoted field description, so the bind fails when the holder is built rather than later
    // during binding.
    target.btn_sku_order_item_go = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_item_go, "field 'btn_sku_order_item_go'", Button.class);
    target.btn_sku_order_item_complente = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_item_complente, "field 'btn_sku_order_item_complente'", Button.class);
    target.btn_sku_order_item_call = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_item_call, "field 'btn_sku_order_item_call'", Button.class);
    target.btn_sku_order_item_receipt = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_item_receipt, "field 'btn_sku_order_item_receipt'", Button.class);
    target.btn_sku_order_item_send = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_item_send, "field 'btn_sku_order_item_send'", Button.class);
    target.tv_sku_order_goodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_sku_order_goodsNumber, "field 'tv_sku_order_goodsNumber'", TextView.class);
    target.tv_sku_order_state = Utils.findRequiredViewAsType(source, R.id.text_sku_order_state, "field 'tv_sku_order_state'", TextView.class);
    // tv_sku_order_goodsName is read from the view with id text_sku_order_goodsNumber, while
    // tv_sku_order_goodsNumber comes from tv_sku_order_goodsNumber. The two ids differ only in
    // prefix, so a layout change must keep both.
    target.tv_sku_order_goodsName = Utils.findRequiredViewAsType(source, R.id.text_sku_order_goodsNumber, "field 'tv_sku_order_goodsName'", TextView.class);
    target.tv_sku_order_total = Utils.findRequiredViewAsType(source, R.id.text_sku_order_total, "field 'tv_sku_order_total'", TextView.class);
    target.tv_sku_order_date = Utils.findRequiredViewAsType(source, R.id.text_sku_order_date, "field 'tv_sku_order_date'", TextView.class);
    target.tv_sku_order_remark = Utils.findRequiredViewAsType(source, R.id.tv_sku_order_remark, "field 'tv_sku_order_remark'", TextView.class);
    target.img_sku_order_finish = Utils.findRequiredViewAsType(source, R.id.img_sku_order_finish, "field 'img_sku_order_finish'", ImageView.class);
    target.btn_sku_order_item_accept = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_item_accept, "field 'btn_sku_order_item_accept'", Button.class);
    target.btn_sku_order_item_refuse = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_item_refuse, "field 'btn_sku_order_item_refuse'", Button.class);
    target.btn_sku_order_item_agreeAccept = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_item_agreeAccept, "field 'btn_sku_order_item_agreeAccept'", Button.class);
    target.btn_sku_order_item_disAgreeRefuse = Utils.findRequiredViewAsType(source, R.id.btn_sku_order_item_disAgreeRefuse, "field 'btn_sku_order_item_disAgreeRefuse'", Button.class);
  }

  @Override public void unbind() {
    // The field is copied to a local so the null check and the clearing below work on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_sku_order_item_go = null;
    target.btn_sku_order_item_complente = null;
    target.btn_sku_order_item_call = null;
    target.btn_sku_order_item_receipt = null;
    target.btn_sku_order_item_send = null;
    target.tv_sku_order_goodsNumber = null;
    target.tv_sku_order_state = null;
    target.tv_sku_order_goodsName = null;
    target.tv_sku_order_total = null;
    target.tv_sku_order_date = null;
    target.tv_sku_order_remark = null;
    target.img_sku_order_finish = null;
    target.btn_sku_order_item_accept = null;
    target.btn_sku_order_item_refuse = null;
    target.btn_sku_order_item_agreeAccept = null;
    target.btn_sku_order_item_disAgreeRefuse = null;

    // Clearing target last is what marks this binding as spent for the null check at the top of
    // unbind.
    this.target = null;
  }
}
