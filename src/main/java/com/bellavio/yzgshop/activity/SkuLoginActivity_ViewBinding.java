/*
 * Binds two text views and a button from the login layout into the activity. Clicks on that button
 * go to the activity's onClickCat through a debouncing listener. unbind clears the fields, then
 * detaches the listener, then drops the target.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuLoginActivity_ViewBinding<T extends SkuLoginActivity> implements Unbinder {
  protected T target;

  private View catButtonView;

  @UiThread
  public SkuLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_sku_top_name, "field 'tvTitle'", TextView.class);
    target.textView_version = Utils.findRequiredViewAsType(source, R.id.textView_version, "field 'textView_version'", TextView.class);
    View view;
    // The button is fetched as a plain View first, because that same view receives the click
    // listener and is kept in catButtonView.
    view = Utils.findRequiredView(source, R.id.btn_sku_login_cat, "field 'btnCat' and method 'onClickCat'");
    target.btnCat = Utils.castView(view, R.id.btn_sku_login_cat, "field 'btnCat'", Button.class);
    // Kept so that unbind can remove the click listener even after target.btnCat has been nulled.
    catButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCat(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.textView_version = null;
    target.btnCat = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // activity reachable through the view.
    catButtonView.setOnClickListener(null);
    catButtonView = null;

    this.target = null;
  }
}
