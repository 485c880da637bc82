/*
 * Binds the quick-buy settings screen of SkuQuickBuyActivity: title bar, QR image, two phone
 * inputs, a custom radio group with four radio buttons, the discount amount inputs, four clickable
 * discount rows, three layout sections and a switch. Each discount row gets a debounced click
 * listener that passes the clicked view to the matching select method on the target. The rows are
 * also stored privately so unbind can remove those listeners after nulling the target's fields.
 * The target is cleared last, so unbind works only once.
 */
package com.bellavio.yzgshop.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.MyRadioGroup;
import com.bellavio.yzgshop.view.TitleBarView;

public class SkuQuickBuyActivity_ViewBinding<T extends SkuQuickBuyActivity> implements Unbinder {
  protected T target;

  /**
   * These rows hold click listeners and are kept only for unbind; each is set once in the
   * constructor and nulled in unbind.
   */
  private View noDiscountView;

  private View allDiscountView;

  private View perDiscountView;

  private View commonDiscountView;

  /**
   * The final target is captured by the four anonymous listeners, so the rows keep the activity
   * referenced until unbind detaches them.
   */
  @UiThread
  public SkuQuickBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleView'", TitleBarView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_sku_quick_buy_qrcode, "field 'ivQrcode'", ImageView.class);
    target.etPhone1 = Utils.findRequiredViewAsType(source, R.id.et_sku_quick_buy_phone1, "field 'etPhone1'", EditText.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_sku_quick_buy_phone2, "field 'etPhone2'", EditText.class);
    // The field rbNoSupport is bound to the no_discount radio button; the name and the id differ,
    // so search by the id when tracing it in the layout.
    target.rbNoSupport = Utils.findRequiredViewAsType(source, R.id.rb_sku_quick_buy_no_discount, "field 'rbNoSupport'", RadioButton.class);
    target.rbAllDiscount = Utils.findRequiredViewAsType(source, R.id.rb_sku_quick_buy_all_discount, "field 'rbAllDiscount'", RadioButton.class);
    target.rbPerDiscount = Utils.findRequiredViewAsType(source, R.id.rb_sku_quick_buy_per_discount, "field 'rbPerDiscount'", RadioButton.class);
    target.rbCommonDiscount = Utils.findRequiredViewAsType(source, R.id.rb_sku_quick_buy_common_discount, "field 'rbCommonDiscount'", RadioButton.class);
    // MyRadioGroup is a custom view class; the cast throws if the layout declares a different
    // class at this id.
    target.rgQuickBuy = Utils.findRequiredViewAsType(source, R.id.rg_sku_quick_buy, "field 'rgQuickBuy'", MyRadioGroup.class);
    target.etAllDiscount = Utils.findRequiredViewAsType(source, R.id.et_sku_quick_buy_all_discount, "field 'etAllDiscount'", EditText.class);
    target.etPerFullMoney = Utils.findRequiredViewAsType(source, R.id.et_sku_quick_buy_per_full_money, "field 'etPerFullMoney'", EditText.class);
    target.etPerCutMoney = Utils.findRequiredViewAsType(source, R.id.et_sku_quick_buy_per_cut_money, "field 'etPerCutMoney'", EditText.class);
    target.etPerLimit = Utils.findRequiredViewAsType(source, R.id.et_sku_quick_buy_per_limit, "field 'etPerLimit'", EditText.class);
    target.etCommonFullMoney = Utils.findRequiredViewAsType(source, R.id.et_sku_quick_buy_common_full_money, "field 'etCommonFullMoney'", EditText.class);
    target.etCommonCutMoney = Utils.findRequiredViewAsType(source, R.id.et_sku_quick_buy_common_cut_money, "field 'etCommonCutMoney'", EditText.class);
    View view;
    // Looked up as a plain View first because the row serves both as the llNoDiscount field and as
    // the listener host kept in noDiscountView.
    view = Utils.findRequiredView(source, R.id.ll_sku_quick_buy_no_discount, "field 'llNoDiscount' and method 'selectNoDiscount'");
    target.llNoDiscount = Utils.castView(view, R.id.ll_sku_quick_buy_no_discount, "field 'llNoDiscount'", LinearLayout.class);
    noDiscountView = view;
    // The debouncing listener ignores a click that comes before clicking is re-enabled after the
    // previous one, so a double tap selects only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        target.selectNoDiscount(view_);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sku_quick_buy_all_discount, "field 'llAllDiscount' and method 'selectAllDiscount'");
    target.llAllDiscount = Utils.castView(view, R.id.ll_sku_quick_buy_all_discount, "field 'llAllDiscount'", LinearLayout.class);
    allDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        target.selectAllDiscount(view_);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sku_quick_buy_per_discount, "field 'llPerDiscount' and method 'selectPerDiscount'");
    target.llPerDiscount = Utils.castView(view, R.id.ll_sku_quick_buy_per_discount, "field 'llPerDiscount'", LinearLayout.class);
    perDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        target.selectPerDiscount(view_);
      }
    });
    // This row's handler is selectCommon, not selectCommonDiscount, and the description string
    // names that same method for error messages.
    view = Utils.findRequiredView(source, R.id.ll_sku_quick_buy_common_discount, "field 'llCommonDiscount' and method 'selectCommon'");
    target.llCommonDiscount = Utils.castView(view, R.id.ll_sku_quick_buy_common_discount, "field 'llCommonDiscount'", LinearLayout.class);
    commonDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view_) {
        target.selectCommon(view_);
      }
    });
    // These views are fetched after the listener rows, so if a lookup here throws, the rows above
    // already carry listeners that call into the target.
    target.llPreferential = Utils.findRequiredViewAsType(source, R.id.ll_sku_quick_buy_preferential, "field 'llPreferential'", LinearLayout.class);
    target.llPhoneNum = Utils.findRequiredViewAsType(source, R.id.ll_sku_quick_buy_phone_num, "field 'llPhoneNum'", LinearLayout.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_sku_quick_buy_qrcode, "field 'llQrcode'", LinearLayout.class);
    // The switch is a support library SwitchCompat, and no listener is set on it here.
    target.swQuickBuy = Utils.findRequiredViewAsType(source, R.id.switch_sku_quick_buy, "field 'swQuickBuy'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards the listener views below, which are null after a first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.ivQrcode = null;
    target.etPhone1 = null;
    target.etPhone2 = null;
    target.rbNoSupport = null;
    target.rbAllDiscount = null;
    target.rbPerDiscount = null;
    target.rbCommonDiscount = null;
    target.rgQuickBuy = null;
    target.etAllDiscount = null;
    target.etPerFullMoney = null;
    target.etPerCutMoney = null;
    target.etPerLimit = null;
    target.etCommonFullMoney = null;
    target.etCommonCutMoney = null;
    target.llNoDiscount = null;
    target.llAllDiscount = null;
    target.llPerDiscount = null;
    target.llCommonDiscount = null;
    target.llPreferential = null;
    target.llPhoneNum = null;
    target.llQrcode = null;
    target.swQuickBuy = null;

    // Removing each listener releases the captured target from that row.
    noDiscountView.setOnClickListener(null);
    noDiscountView = null;
    allDiscountView.setOnClickListener(null);
    allDiscountView = null;
    perDiscountView.setOnClickListener(null);
    perDiscountView = null;
    commonDiscountView.setOnClickListener(null);
    commonDiscountView = null;

    this.target = null;
  }
}
