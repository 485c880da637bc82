/*
 * Binds two paper-width radio buttons from an inflated view into a BluetoothActivity and clears
 * them again on unbind. The constructor must run on the UI thread after the layout exists, and
 * each binding can be unbound only once.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class BluetoothActivity_ViewBinding<T extends BluetoothActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BluetoothActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbPaperWidth58 = Utils.findRequiredViewAsType(source, R.id.rb_58, "field 'rbPaperWidth58'", RadioButton.class);
    target.rbPaperWidth80 = Utils.findRequiredViewAsType(source, R.id.rb_80, "field 'rbPaperWidth80'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbPaperWidth58 = null;
    target.rbPaperWidth80 = null;

    this.target = null;
  }
}
