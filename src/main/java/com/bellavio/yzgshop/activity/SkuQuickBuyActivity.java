/*
 * Edits the store's quick-pay policy: an on/off switch, one of four discount choices and up to two
 * notify phones, with the store's pay QR shown through StoreSetting.showPayQr. onCreate selects no
 * discount, then fetches the current policy; on result code "1000", show overwrites the switch,
 * the chosen discount with its amounts, and the phones. save reads only the fields of the checked
 * discount and validates them. It gathers the non-empty phones into a JSON array and sends
 * everything with setSalesOutletPolicy. The callback toasts success or the server's reason.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuQuickBuy;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.ResponseParser;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.MyRadioGroup;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.common.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONArray;

import java.math.BigDecimal;

import butterknife.ButterKnife;

/**
 * Quick pay (scan to pay): on or off, the discount rule (none, a discount on everything, a cut for
 * every full amount up to a limit, or one cut over a full amount), the phones told of payments,
 * and the store's pay QR.
 */
public class SkuQuickBuyActivity extends SkuBaseActivity {
    /**
     * Type codes that save sends and show compares with the policy's discountType. The no-discount
     * choice sends an empty type instead.
     */
    static final String ALL_DISCOUNT = "_PT_ZK";
    static final String PER_DISCOUNT = "_MN_EACH";
    static final String COMMON_DISCOUNT = "_MN";

    TitleBarView titleView;
    ImageView ivQrcode;
    EditText etPhone1;
    EditText etPhone2;
    RadioButton rbNoSupport;
    RadioButton rbAllDiscount;
    RadioButton rbPerDiscount;
    RadioButton rbCommonDiscount;
    MyRadioGroup rgQuickBuy;
    EditText etAllDiscount;
    EditText etPerFullMoney;
    EditText etPerCutMoney;
    EditText etPerLimit;
    EditText etCommonFullMoney;
    EditText etCommonCutMoney;
    LinearLayout llNoDiscount;
    LinearLayout llAllDiscount;
    LinearLayout llPerDiscount;
    LinearLayout llCommonDiscount;
    LinearLayout llPreferential;
    LinearLayout llPhoneNum;
    LinearLayout llQrcode;
    SwitchCompat swQuickBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_quick_buy);
        ButterKnife.bind(this);
        titleView.setTitle(this, getString(R.string.quick_buy_title));
        StoreSetting.showPayQr(this, ivQrcode);
        // The default choice until the policy arrives; show replaces it only for a known type.
        rgQuickBuy.check(R.id.rb_sku_quick_buy_no_discount);
        findViewById(R.id.btn_sku_quick_buy_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        SalesOutletApi.getInstance().getSalesOutletPolicy(this, StoreSetting.outlet(this), new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(okhttp3.Response response) throws Exception {
                // The body is parsed by ResponseParser.parseQuickBuy, so onResponse can cast the
                // data to SkuQuickBuy.
                return ResponseParser.parseQuickBuy(response.body().string());
            }

            @Override
            public void onError(Exception e) {
                // A network failure only shows a toast; the form keeps its defaults.
                ToastUtils.showToast(R.string.net_error);
            }

            @Override
            public void onResponse(ResultBean result) {
                // Any other result code is ignored without a message.
                if ("1000".equals(result.getResultCode())) {
                    show((SkuQuickBuy) result.getResultData());
                }
            }
        });
    }

    private void show(SkuQuickBuy policy) {
        swQuickBuy.setChecked("true".equals(policy.getSupportQuickPay()));
        // An unknown or empty discount type leaves the radio choice as it was, which is no
        // discount after onCreate.
        if (ALL_DISCOUNT.equals(policy.getDiscountType())) {
            rgQuickBuy.check(R.id.rb_sku_quick_buy_all_discount);
            etAllDiscount.setText(policy.getDiscountRatio());
        } else if (PER_DISCOUNT.equals(policy.getDiscountType())) {
            rgQuickBuy.check(R.id.rb_sku_quick_buy_per_discount);
            etPerFullMoney.setText(policy.getMinSalesOrderAmountOfDiscount());
            etPerCutMoney.setText(policy.getDiscountAmount());
            etPerLimit.setText(policy.getMaxDiscountAmount());
        } else if (COMMON_DISCOUNT.equals(policy.getDiscountType())) {
            rgQuickBuy.check(R.id.rb_sku_quick_buy_common_discount);
            etCommonFullMoney.setText(policy.getMinSalesOrderAmountOfDiscount());
            etCommonCutMoney.setText(policy.getDiscountAmount());
        }
        // Only the first two push mobiles reach the form, so the next save sends at most two.
        etPhone1.setText(policy.getPushMobile().size() > 0 ? policy.getPushMobile().get(0) : "");
        etPhone2.setText(policy.getPushMobile().size() > 1 ? policy.getPushMobile().get(1) : "");
    }

    /**
     * Public View handlers; each checks one choice in rgQuickBuy.
     */
    public void selectNoDiscount(View view) {
        rgQuickBuy.check(R.id.rb_sku_quick_buy_no_discount);
    }

    public void selectAllDiscount(View view) {
        rgQuickBuy.check(R.id.rb_sku_quick_buy_all_discount);
    }

    public void selectPerDiscount(View view) {
        rgQuickBuy.check(R.id.rb_sku_quick_buy_per_discount);
    }

    public void selectCommon(View view) {
        rgQuickBuy.check(R.id.rb_sku_quick_buy_common_discount);
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /** Whether the cut is an amount above 0 and below the full amount. */
    private static boolean validCut(String full, String cut) {
        // The empty checks short-circuit before any BigDecimal is built. Because cut must be
        // positive and below full, full above 0 follows. Example: full "100" with cut "20" passes,
        // while cut "0" or "100" fails.
        return !full.isEmpty() && !cut.isEmpty() && new BigDecimal(cut).signum() > 0
                && new BigDecimal(cut).compareTo(new BigDecimal(full)) < 0;
    }

    private void save() {
        // Fields the chosen discount does not use stay empty. type stays empty when no discount is
        // checked, and that empty value is what is sent for the no-discount choice.
        String type = "";
        String ratio = "";
        String full = "";
        String cut = "";
        String limit = "";
        if (rbAllDiscount.isChecked()) {
            type = ALL_DISCOUNT;
            ratio = text(etAllDiscount);
            // The ratio must be a whole number from 1 to 99; "0", "100" and an empty field are
            // refused.
            if (ratio.isEmpty() || Integer.parseInt(ratio) < 1 || Integer.parseInt(ratio) > 99) {
                ToastUtils.showToast(R.string.quick_buy_ratio_wrong);
                return;
            }
        } else if (rbPerDiscount.isChecked()) {
            type = PER_DISCOUNT;
            full = text(etPerFullMoney);
            cut = text(etPerCutMoney);
            limit = text(etPerLimit);
            // This choice also needs a limit, which is checked only for being non-empty.
            if (!validCut(full, cut) || limit.isEmpty()) {
                ToastUtils.showToast(R.string.quick_buy_cut_wrong);
                return;
            }
        } else if (rbCommonDiscount.isChecked()) {
            type = COMMON_DISCOUNT;
            full = text(etCommonFullMoney);
            cut = text(etCommonCutMoney);
            if (!validCut(full, cut)) {
                ToastUtils.showToast(R.string.quick_buy_cut_wrong);
                return;
            }
        }
        // Phones are gathered before the first-phone check below, so a second phone given alone is
        // still refused there.
        JSONArray phones = new JSONArray();
        for (EditText phone : new EditText[]{etPhone1, etPhone2}) {
            if (!text(phone).isEmpty()) {
                phones.put(text(phone));
            }
        }
        if (TextUtils.isEmpty(text(etPhone1))) {
            ToastUtils.showToast(R.string.quick_buy_phone_empty);
            return;
        }
        // Store name from preferences; it is empty if none was saved.
        String name = PreferenceUtil.getString(this, PreferenceConst.PRE_NAME, PreferenceConst.SKU_SHOP_NAME, "");
        SalesOutletApi.getInstance().setSalesOutletPolicy(this, name, StoreSetting.outlet(this),
                String.valueOf(swQuickBuy.isChecked()), type, full, cut, limit, ratio, phones.toString(), new Callback<ResultBean>() {
                    @Override
                    public ResultBean parseNetworkResponse(okhttp3.Response response) throws Exception {
                        return ResponseParser.parseResultString(response.body().string());
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showToast(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultBean result) {
                        // Any code other than "1000" shows the server's reason text.
                        ToastUtils.showToast("1000".equals(result.getResultCode()) ? getString(R.string.update_success) : result.getReason());
                    }
                });
    }
}
