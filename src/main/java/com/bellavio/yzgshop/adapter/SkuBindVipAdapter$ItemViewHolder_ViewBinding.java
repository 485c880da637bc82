/*
 * Stores the one text view of a SkuBindVipAdapter row in the holder's field after finding it by
 * id. unbind later clears that field and the target, so the holder no longer refers to the view.
 */
package com.bellavio.yzgshop.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuBindVipAdapter$ItemViewHolder_ViewBinding<T extends SkuBindVipAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SkuBindVipAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no view with this id, or if that view is
    // not a TextView; the quoted field name is used in that error message.
    target.tv_sku_item_text = Utils.findRequiredViewAsType(source, R.id.tv_sku_item_text, "field 'tv_sku_item_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_sku_item_text = null;

    this.target = null;
  }
}
