/*
 * Binds the QR code image of SkuResidentQrActivity into mIvQrCode from the given root view and
 * nulls it on unbind. A second unbind throws because the stored target is cleared at the end.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuResidentQrActivity_ViewBinding<T extends SkuResidentQrActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkuResidentQrActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if iv_resident_qr_code is missing or is not an ImageView.
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_resident_qr_code, "field 'mIvQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvQrCode = null;

    this.target = null;
  }
}
