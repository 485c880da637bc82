/*
 * Binds the list view and the title bar of SkuOriginalCateActivity into the target's fields and
 * nulls both, then the target, on unbind. A repeat unbind throws.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuOriginalCateActivity_ViewBinding<T extends SkuOriginalCateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuOriginalCateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order, so if the title bar lookup below throws, mListView has already been
    // set on the target.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_sku_orignal_cate, "field 'mListView'", ListView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.sku_original_cate_titlebar, "field 'mTitleView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mTitleView = null;

    this.target = null;
  }
}
