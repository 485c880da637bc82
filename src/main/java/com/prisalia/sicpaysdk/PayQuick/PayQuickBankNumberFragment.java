/*
 * Collects a bank card number and sends it, together with the bank code from the arguments, inside
 * the payment JSON to the cashier screen, which is started for a result. onCreate reads the
 * arguments before initView uses them. If a card number arrives in the arguments, onResume submits
 * it once without user input. An OK result whose resp_code is "00" or "03" either opens the pay
 * result screen or hands the result up to the caller. The back key asks for confirmation only when
 * the cashier bank code parameter is set.
 */
package com.prisalia.sicpaysdk.PayQuick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prisalia.R;
import com.prisalia.base.BaseDoFragment;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.sicpaysdk.PayCashierFragment;
import com.prisalia.sicpaysdk.ResultHelper;
import com.prisalia.sicpaysdk.PrisaliaPayResultFragment;
import com.prisalia.utils.SdkRunInfo;
import com.prisalia.utils.ToastDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayQuickBankNumberFragment extends BaseDoFragment {
    EditText bankNumberInput;
    JSONObject payData;
    /**
     * bankCode comes from "KEY_VALUE", cardNo from "KEY_CARDNO" and title from "KEY_TITLE" or a
     * default string.
     */
    String bankCode, cardNo, title;
    /**
     * Set to true in onCreate and cleared on the first automatic submit.
     */
    boolean autoSubmit;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.prisalia_pay_quick_bank_number_fragment, null);
        bankNumberInput = (EditText) findView(R.id.bank_number);
        bankNumberInput.setText(cardNo);
        bankNumberInput.requestFocus();
        // cardNo is never null here because onCreate replaces null with "", so the cursor lands
        // after the last digit.
        bankNumberInput.setSelection(cardNo.length());
        findView(R.id.next_btn).setOnClickListener(this);
    }

    /**
     * Writes into the shared payData object, so a second submit overwrites both fields instead of
     * adding new ones.
     */
    void submitCardNumber(String number) {
        try {
            payData.put("user_bank_card_no", number);
            payData.put("bank_code", bankCode);
        } catch (JSONException e) {
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", payData.toString());
        bundle.putBoolean("KEY_SHOW_TITLE", true);
        bundle.putString("KEY_TITLE", title);
        // The pay result screen is started with the same request code, and onActivityResult does
        // not check the code, so both results take the same path.
        activity.startActivityForResult(PrisaliaActivity.createIntent(activity, PayCashierFragment.class).putExtras(bundle), 65282);
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            // Shows the keyboard 50 ms after the fragment becomes visible rather than at once.
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard(bankNumberInput);
                }
            }, 50);
        }
    }

    @Override
    protected void onBackPressed() {
        hideKeyboard(bankNumberInput);
        // An empty parameter means a normal back step. Otherwise a dialog appears, and its
        // listener finishes with code "98" and the cancel text.
        if (TextUtils.isEmpty(SdkRunInfo.getParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE")))
            super.onBackPressed();
        else
            ToastDialogUtils.showDialog(activity, getString(R.string.prisalia_msg_sdk_cashier_cancel_transaction),
                    getString(R.string.prisalia_cancel), getString(R.string.prisalia_ok), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject result = ResultHelper.buildResponse("98", getString(R.string.prisalia_action_cancel_transaction));
                            ResultHelper.finishWithResult(activity, result);
                        }
                    });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String pay_result = data.getStringExtra("prisaliaPayResult");
            try {
                JSONObject result = new JSONObject(pay_result);
                // A missing or null resp_code becomes "", which matches neither accepted code.
                String code = result.isNull("resp_code") ? "" : result.optString("resp_code");
                // Any other code, for example "99", leaves this screen open with nothing done.
                if (code.equals("00") || code.equals("03")) {
                    // Only the exact value "showAD" opens the result screen. That screen gets the
                    // payment data, not the child's result.
                    if ("showAD".equals(SdkRunInfo.getParam(activity, "PRISALIA_SDK_KEY_SHOW_AD"))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_DATA", payData.toString());
                        activity.startActivityForResult(PrisaliaActivity.createIntent(activity, PrisaliaPayResultFragment.class).putExtras(bundle), 65282);
                    } else {
                        // Hands the child's intent upward unchanged, so the caller sees the same
                        // "prisaliaPayResult".
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }
                }
            } catch (JSONException e) {
                // A result string that is not valid JSON is only logged, and the screen stays
                // open.
                e.printStackTrace();
            }
        } else {
            // Results other than RESULT_OK go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_btn) {
            String number = bankNumberInput.getText().toString();
            // An empty field shows a toast and keeps focus and the keyboard on the input. Nothing
            // is submitted.
            if (TextUtils.isEmpty(number)) {
                ToastDialogUtils.showShortToast(activity, getString(R.string.prisalia_msg_sdk_cashier_input_card_number));
                bankNumberInput.requestFocus();
                showKeyboard(bankNumberInput);
                return;
            }
            submitCardNumber(number);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSubmit = true;
        title = getStringArg("KEY_TITLE");
        // A missing or empty "KEY_TITLE" falls back to the default quick-pay title.
        title = TextUtils.isEmpty(title) ? getString(R.string.prisalia_title_sdk_cashier_quick) : title;
        titleBar.setTitle(title);
        titleBar.getTitleBar().setBackgroundResource(R.color.prisalia_sdk_action_bar_bg);
        titleBar.getBackButton().setImageResource(R.drawable.prisalia_sdk_back);
        bankCode = getStringArg("KEY_VALUE");
        cardNo = getStringArg("KEY_CARDNO");
        // Normalised here because initView calls cardNo.length().
        cardNo = null == cardNo ? "" : cardNo;
        try {
            // Unparseable or missing "KEY_DATA" leaves an empty object, so a submit still sends
            // the card number and bank code.
            payData = new JSONObject(getStringArg("KEY_DATA"));
        } catch (JSONException e) {
            payData = new JSONObject();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // a card number passed in is submitted once, without user input
        if (autoSubmit && !TextUtils.isEmpty(cardNo)) {
            // Cleared before submitting, so returning from the cashier screen runs onResume again
            // without a second automatic submit.
            autoSubmit = false;
            submitCardNumber(cardNo);
        }
    }
}
