/*
 * Shows the outcome of a cashier payment: it queries the order status, updates the screen, and
 * finishes the hosting activity with a result built by ResultHelper. A paid order (PayStatus 1)
 * can trigger printing and sound, then finishes at once unless an ad is still showing or the
 * merchant allowed the back button; a failed order (2) finishes with an error; any other status
 * waits for the user. The flags paySuccess, adTimeUp and showBackButton are shared by the query
 * callback, the click handlers and two Timer tasks, and together they decide which path ends the
 * screen.
 */
package com.prisalia.sicpaysdk;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prisalia.R;
import com.prisalia.base.BaseDoFragment;
import com.prisalia.http.HttpResult;
import com.prisalia.sicpaysdk.httpinterface.ads.ClickAdPutRequest;
import com.prisalia.sicpaysdk.httpinterface.ads.QueryAdPutRequest;
import com.prisalia.sicpaysdk.httpinterface.payment.QueryBillRequest;
import com.prisalia.sicpaysdk.printer.PrintResultCallback;
import com.prisalia.sicpaysdk.printer.PrinterConfig;
import com.prisalia.sicpaysdk.sound.SongResultCallback;
import com.prisalia.sicpaysdk.sound.SoundConfig;
import com.prisalia.utils.DisplayUtil;
import com.prisalia.utils.MoneyFormat;
import com.prisalia.utils.SdkRunInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PrisaliaPayResultFragment extends BaseDoFragment implements RadioGroup.OnCheckedChangeListener {

    ImageView resultImage;
    TextView amountText, tipText;
    RadioGroup returnTypeGroup;
    Button paidButton, returnButton;

    /**
     * params holds the order request fields parsed from the KEY_DATA argument; order holds the
     * last order object returned by the status query and feeds every success result.
     */
    JSONObject params, order;

    //printer
    PrintResultCallback orderListener;

    //ad
    ImageView adImage;
    /**
     * Set when the ad is clicked and read by adClick when it builds its request.
     */
    String adPutId;
    Timer adTimer, returnTimer;

    //music
    SongResultCallback resultCallback;

    /**
     * Preference key for the last chosen return type, stored as "1", "2" or "3".
     */
    final String defaultReturnTypeKey = "PrisaliaPayResultFragment_DEFUAL_RETURN_TYPE";//记录上一次选择的 类型

    /**
     * Stays true until the first response whose status is neither 1 nor 2; while it is true,
     * onResume queries again.
     */
    Boolean firstQuery = true;
    /**
     * Null until the ad query answers, then either an empty object or the full response; an ad
     * click before that is ignored.
     */
    JSONObject adResponse;
    /**
     * Used when the ad response gives no merchData.stopTime.
     */
    long adDelayMs = 5000;//广告默认 5秒后返回
    /**
     * adTimeUp is set by the ad timer, and once it is true a later success no longer waits for the
     * ad; paySuccess is set only by a status-1 response.
     */
    boolean adTimeUp = false, paySuccess = false;

    /**
     * Read from the KEY_VALUE argument in onCreate; when true, a success waits for the user or the
     * countdown instead of finishing at once.
     */
    boolean showBackButton = false;//商家是否允许显示 返回商家按钮。
    final int maxCountdown = 10;//默认返回倒计时 10秒
    /**
     * Seconds left on the return countdown; it is decremented on the Timer thread and read on the
     * UI thread.
     */
    int countdown;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The root stays invisible until the first order query returns, so a half-filled result is
        // never shown.
        rootView = inflater.inflate(R.layout.prisalia_pay_result_fragment, null);
        rootView.setVisibility(View.INVISIBLE);

        resultImage = (ImageView) findView(R.id.prisalia_pay_result);
        amountText = (TextView) findView(R.id.prisalia_order_amount);
        tipText = (TextView) findView(R.id.prisalia_pay_result_tip);
        adImage = (ImageView) findView(R.id.prisalia_ad);
        adImage.setOnClickListener(this);

        returnButton = (Button) findView(R.id.return_btn);
        returnTypeGroup = (RadioGroup) findView(R.id.return_type);
        returnButton.setText(getString(R.string.prisalia_pay_result_return4));
        // Restores the return type chosen last time and defaults to the first option.
        String index = SdkRunInfo.getParam(activity, defaultReturnTypeKey);
        if (TextUtils.isEmpty(index)) index = "1";

        int checkId = R.id.return_1;
        if ("2".equals(index)) checkId = R.id.return_2;
        else if ("3".equals(index)) checkId = R.id.return_3;
        ((RadioButton) findView(checkId)).setChecked(true);

        findView(R.id.repay_btn).setOnClickListener(this);
        findView(R.id.paied_btn).setOnClickListener(this);
        returnButton.setOnClickListener(this);
        findView(R.id.return_btn2).setOnClickListener(this);
        findView(R.id.return_btn3).setOnClickListener(this);
        // Attached only after the saved choice is checked above, because any change ends the
        // screen through onCheckedChanged.
        returnTypeGroup.setOnCheckedChangeListener(this);

        String ad = SdkRunInfo.getParam(activity, "PRISALIA_SDK_KEY_SHOW_AD");
        if ("showAD".equals(ad)) {//如果显示广告
            // Width is the screen minus a 15dp margin on each side, and height keeps a 700:280
            // ratio; on a 1080px screen at 3x density this gives 1080 - 90 = 990 by 990 * 280 /
            // 700 = 396.
            int screenWidth = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 15.0F) * 2;
            int imageHeight = screenWidth * 280 / 700;
            setImageSize(adImage, screenWidth, imageHeight);
            // Shows the stub drawable until the ad query supplies an image URL.
            showImage(adImage, "", R.drawable.prisalia_icon_stub);
            adQuery.sendRequest();
        } else adImage.setVisibility(View.GONE);

        paidButton = (Button) findView(R.id.paied_btn);
        titleBar.setShowBackButton(showBackButton);
    }

    @Override
    protected void onBackClick() {
        // Back does nothing unless the merchant allowed it. When allowed, it answers like the
        // return button: a success with the checked return_id, or code "03" while payment is
        // unconfirmed.
        if (showBackButton) {
            if (paySuccess) {
                JSONObject data = ResultHelper.buildPaySuccess(order, activity);
                try {
                    String returnId = "1";
                    if (returnTypeGroup.getCheckedRadioButtonId() == R.id.return_2)
                        returnId = "2";
                    else if (returnTypeGroup.getCheckedRadioButtonId() == R.id.return_3)
                        returnId = "3";
                    data.put("return_id", returnId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResultHelper.finishWithResult(activity, data);
            } else {
                JSONObject data = ResultHelper.buildResponse("03", getString(R.string.prisalia_cashier_payresult_inhand));
                ResultHelper.finishWithResult(activity, data);
            }
        }
    }

    /**
     * Any change of return type ends the screen at once with a success result carrying the new
     * return_id, and stores that choice as the next default.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Clears the stored ad flag that initView and processBody read, as every return path here
        // does before finishing.
        SdkRunInfo.setParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
        JSONObject data = ResultHelper.buildPaySuccess(order, activity);
        try {
            if (checkId == R.id.return_1) {
                data.put("return_id", "1");
                SdkRunInfo.setParam(activity, defaultReturnTypeKey, "1");
            } else if (checkId == R.id.return_2) {
                data.put("return_id", "2");
                SdkRunInfo.setParam(activity, defaultReturnTypeKey, "2");
            } else if (checkId == R.id.return_3) {
                data.put("return_id", "3");
                SdkRunInfo.setParam(activity, defaultReturnTypeKey, "3");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResultHelper.finishWithResult(activity, data);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.repay_btn) {
            //返回 99，让用户重新支付。
            JSONObject data = ResultHelper.buildResponse("99", getString(R.string.prisalia_cashier_payresult_inhand));
            ResultHelper.finishWithResult(activity, data);
        } else if (id == R.id.paied_btn) {
            // Asks the server again; processBody then decides whether this ends the screen.
            orderQuery.sendRequest();
        } else if (id == R.id.return_btn) {
            // On success, sends the return type checked in the radio group; before payment is
            // confirmed, sends the pending code "03".
            SdkRunInfo.setParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
            if (paySuccess) {
                JSONObject data = ResultHelper.buildPaySuccess(order, activity);
                try {
                    String returnId = "1";
                    if (returnTypeGroup.getCheckedRadioButtonId() == R.id.return_2)
                        returnId = "2";
                    else if (returnTypeGroup.getCheckedRadioButtonId() == R.id.return_3)
                        returnId = "3";
                    data.put("return_id", returnId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResultHelper.finishWithResult(activity, data);
            } else {
                JSONObject data = ResultHelper.buildResponse("03", getString(R.string.prisalia_cashier_payresult_inhand));
                ResultHelper.finishWithResult(activity, data);
            }
        } else if (id == R.id.return_btn2) {
            SdkRunInfo.setParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
            JSONObject data = ResultHelper.buildPaySuccess(order, activity);
            try {
                // return_btn2 and return_btn3 send a fixed return_id whatever the radio group
                // shows.
                data.put("return_id", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ResultHelper.finishWithResult(activity, data);
        } else if (id == R.id.return_btn3) {
            SdkRunInfo.setParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
            JSONObject data = ResultHelper.buildPaySuccess(order, activity);
            try {
                data.put("return_id", "3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ResultHelper.finishWithResult(activity, data);
        } else if (id == R.id.prisalia_ad) {
            // Ignores clicks made before the ad query has answered, and clicks when no ad link
            // came back.
            if (adResponse == null) return;
            JSONObject adData = adResponse.optJSONObject("adData");
            String adLink = "", adTitle = "";
            if (adData != null) {
                // adPutId is set before adClick is sent because adClick's getParams reads this
                // field.
                adPutId = adData.optString("adPutId");
                adLink = adData.optString("adUrl");
                adTitle = adData.optString("title");
            }
            if (TextUtils.isEmpty(adLink)) return;

            adClick.sendRequest();

            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL", adLink);
            bundle.putBoolean("KEY_SHOW_TITLE", true);
            bundle.putString("KEY_TITLE", adTitle);
            // Opens the ad link in the SDK web view with the ad title shown.
            startFragment(SDKWebviewFragment.class, bundle);
        } else super.onClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle(getString(R.string.prisalia_cashier_title_pay_result));
        titleBar.setShowTitleBar(true);
        titleBar.getTitleBar().setBackgroundResource(R.color.prisalia_sdk_action_bar_bg);
        titleBar.getBackButton().setImageResource(R.drawable.prisalia_sdk_back);

        // KEY_VALUE decides whether the back button, the return choices and the countdown are
        // offered.
        showBackButton = getBooleanArg("KEY_VALUE");

        // Malformed KEY_DATA falls back to an empty object, so every optString read from params
        // yields an empty string.
        try {
            params = new JSONObject(getStringArg("KEY_DATA"));
        } catch (JSONException e) {
            params = new JSONObject();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both timers are cancelled and dropped so that neither fires while the screen is paused.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        if (returnTimer != null) {
            returnTimer.cancel();
            returnTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries on each resume until payment is confirmed or the first pending answer has been
        // shown; after that, only the paid button queries again.
        if (firstQuery && !paySuccess)
            orderQuery.sendRequest();
    }

    //查询订单状态
    QueryBillRequest orderQuery = new QueryBillRequest(this) {
        @Override
        public ContentValues getParams() {
            // Copies the order identifiers from the launch parameters into the request form.
            ContentValues values = new ContentValues();
            values.put("token_id", params.optString("token_id"));
            values.put("busi_code", params.optString("busi_code"));
            values.put("merchant_no", params.optString("merchant_no"));
            values.put("terminal_no", params.optString("terminal_no"));
            values.put("child_merchant_no", params.optString("child_merchant_no"));
            values.put("access_type", params.optString("access_type"));
            return values;
        }

        @Override
        public void onResult(HttpResult result) {
            // Reveals the screen once the base class has handled the result.
            super.onResult(result);
            rootView.setVisibility(View.VISIBLE);
        }

        @Override
        public void processBody(JSONObject object) {
            order = object.optJSONObject("order");
            // Status 1 counts as paid and 2 as failed; anything else, including a missing value
            // read as 0, is treated as pending.
            int status = order.optInt("PayStatus", 0);
            if (status == 1) {
                paySuccess = true;
                resultImage.setImageResource(R.drawable.prisalia_pay_status_success);
                findView(R.id.repay_btn).setVisibility(View.GONE);
                paidButton.setVisibility(View.GONE);
                findView(R.id.return_ll).setVisibility(View.VISIBLE);
                returnButton.setVisibility(View.VISIBLE);

                //检查是否自动打印小票。
                if (PrinterConfig.isAutoPrintEnabled(activity) && !TextUtils.isEmpty(PrinterConfig.getDefaultPrinterMac(activity)) && orderListener != null) {
                    orderListener.onPrintResult(PrinterConfig.getDefaultPrinterMac(activity), order);
                }
                //检查音效提示。
                if (SoundConfig.isAutoPlayOnReceive(activity) && resultCallback != null) {
                    resultCallback.onSongResult(order);
                }

                // The amount text joins the currency symbol for currencyType with the formatted
                // ConvertAmount, with no space between them.
                amountText.setText(String.format("%s%s", MoneyFormat.getCurrencySymbol(order.optString("currencyType")), MoneyFormat.formatAmountFromJson(order, "ConvertAmount")));
                tipText.setText(R.string.prisalia_pay_result_success);

                // Saves the paid order as JSON text under the last-order key in SdkRunInfo.
                SdkRunInfo.setParam(activity, "PRISALIA_RUNNINFINFO_KEY_LAST_ORDER", order.toString());

                //第一次查询 支付成功后 跳转函数。
                boolean showAD = "showAD".equals(SdkRunInfo.getParam(activity, "PRISALIA_SDK_KEY_SHOW_AD")) && !adTimeUp;
                // Finishes at once only when no ad is still showing and no back button is allowed.
                // For example, if the flag is "showAD" but the ad timer has already fired, showAD
                // is false; with showBackButton also false, the screen finishes here without a
                // return_id.
                if (showAD || showBackButton);
                else {//不显示广告，则 直接返回给商家。
                    SdkRunInfo.setParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
                    JSONObject data = ResultHelper.buildPaySuccess(order, activity);
                    ResultHelper.finishWithResult(activity, data);
                }
                // With the back button allowed, a countdown of maxCountdown seconds starts and
                // then ends the screen with the checked return type.
                if (showBackButton) {
                    countdown = maxCountdown;
                    returnButton.setText(getString(R.string.prisalia_pay_result_return, String.format("(%ds)", maxCountdown)));
                    findView(R.id.return_type).setVisibility(View.VISIBLE);

                    returnTimer = new Timer();
                    // Runs on the Timer thread every second after a one-second delay. Ticks 1 to 9
                    // show 9s down to 1s; tick 10 brings countdown to 0 and finishes with the
                    // checked return_id.
                    returnTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            countdown--;
                            if (countdown <= 0) {
                                SdkRunInfo.setParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
                                JSONObject data = ResultHelper.buildPaySuccess(order, activity);
                                try {
                                    String returnId = "1";
                                    if (returnTypeGroup.getCheckedRadioButtonId() == R.id.return_2)
                                        returnId = "2";
                                    else if (returnTypeGroup.getCheckedRadioButtonId() == R.id.return_3)
                                        returnId = "3";
                                    data.put("return_id", returnId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ResultHelper.finishWithResult(activity, data);
                            } else activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    returnButton.setText(getString(R.string.prisalia_pay_result_return, String.format("(%ds)", countdown)));
                                }
                            });
                        }
                    }, 1000, 1000);
                }
            } else if (status == 2) {//支付失败则直接返回
                paySuccess = false;
                // Finishes with a failed result that carries the server's ErrMsg text.
                JSONObject data = ResultHelper.buildResponseByFlag(false, order.optString("ErrMsg"));
                ResultHelper.finishWithResult(activity, data);
            } else {//其他状态 则仅提示一下
                paySuccess = false;
                // The first pending answer sets up the unconfirmed view and clears firstQuery;
                // later answers, which come from the paid button, only change the prompt texts.
                if (firstQuery) {
                    firstQuery = false;
                    amountText.setText(String.format("%s%s", MoneyFormat.getCurrencySymbol(order.optString("currencyType")), MoneyFormat.formatAmountFromJson(order, "ConvertAmount")));
                    tipText.setText(R.string.prisalia_pay_result_unknown);
                    paidButton.setText(R.string.prisalia_pay_result_paied);
                    String code = SdkRunInfo.getParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
                    if (TextUtils.isEmpty(code) || code.equals("CREDITQBY") || code.equals("ABCQBY")) //银行编码为空或为 CREDITQBY、ABCQBY 时 显示重新支付按钮
                        findView(R.id.repay_btn).setVisibility(View.VISIBLE);
                    else findView(R.id.repay_btn).setVisibility(View.GONE);
                    findView(R.id.return_type).setVisibility(View.GONE);//不显示 返回选项
                    findView(R.id.return_btn).setVisibility(View.VISIBLE);
                    findView(R.id.return_ll).setVisibility(View.VISIBLE);
                } else {
                    tipText.setText(R.string.prisalia_pay_result_paied_confirm);
                    paidButton.setText(R.string.prisalia_pay_result_paied2);
                    findView(R.id.return_ll).setVisibility(View.VISIBLE);
                    findView(R.id.return_btn).setVisibility(View.VISIBLE);
                }
            }
        }
    };
    //查询广告
    QueryAdPutRequest adQuery = new QueryAdPutRequest(this) {
        @Override
        public ContentValues getParams() {
            ContentValues values = new ContentValues();
            // Asks for the ad at the same fixed location that adClick reports, for the merchant
            // named in the launch parameters.
            values.put("location", "3");
            values.put("merchantNo", params.optString("merchant_no"));
            values.put("reqType", "1");
            return values;
        }

        @Override
        public void onJsonResult(JSONObject object) {
            // Reset to an empty object first, so that when a response has no adData, ad clicks
            // find no link and are ignored.
            adResponse = new JSONObject();
            if (object != null && object.has("adData")) {//正确获取到广告信息 则展示出来，否则，隐藏广告位。
                adImage.setVisibility(View.VISIBLE);
                adResponse = object;
                JSONObject adObj = adResponse.optJSONObject("adData");
                String adUrl = "";
                if (adObj != null) adUrl = adObj.optString("adContent");
                showImage(adImage, adUrl, R.drawable.prisalia_icon_stub);
                // Display time defaults to adDelayMs; merchData.stopTime gives it in seconds, so a
                // stopTime of 8 yields 8000 ms and a non-numeric value yields 0.
                long adDelay = adDelayMs;
                JSONObject merchData = adResponse.optJSONObject("merchData");
                if (merchData != null && merchData.has("stopTime"))
                    adDelay = merchData.optInt("stopTime") * 1000;
                adTimer = new Timer();
                adTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Marks the ad as finished so that a later status-1 answer finishes at
                        // once. If payment already succeeded and no back button is allowed, it
                        // finishes now with the checked return_id; otherwise the countdown or the
                        // user ends the screen.
                        adTimeUp = true;
                        if (paySuccess && !showBackButton) {
                            SdkRunInfo.setParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
                            JSONObject data = ResultHelper.buildPaySuccess(order, activity);
                            try {
                                String returnId = "1";
                                if (returnTypeGroup.getCheckedRadioButtonId() == R.id.return_2)
                                    returnId = "2";
                                else if (returnTypeGroup.getCheckedRadioButtonId() == R.id.return_3)
                                    returnId = "3";
                                data.put("return_id", returnId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ResultHelper.finishWithResult(activity, data);
                        }
                    }
                }, adDelay);
            } else {
                adImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void showMessage() {
            // Also hides the ad slot in this hook, so the placeholder image does not stay on
            // screen.
            adImage.setVisibility(View.GONE);
        }
    };

    ClickAdPutRequest adClick = new ClickAdPutRequest(this) {

        @Override
        public ContentValues getParams() {
            ContentValues values = new ContentValues();
            values.put("location", "3");
            values.put("merchantNo", params.optString("merchant_no"));
            // Carries the id read from the last clicked ad.
            values.put("putId", adPutId);
            return values;
        }

        // The response to the click report is ignored.
        @Override
        public void onJsonResult(JSONObject object) {

        }
    };
}
