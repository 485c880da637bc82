/*
 * Hosts a payment cashier page in a WebView and turns what the page reports into a result for the
 * hosting activity. onCreate reads the launch arguments, and setupView registers the
 * "nativeObject" bridge. When pay data was passed, setupView then calls startCashier, which checks
 * that JSON and builds the preEntry.do address that getUrl returns. Bridge calls, external app
 * launches and the later onResume each end in ResultHelper.finishWithResult with a status. Back
 * presses first walk the web history, then open PrisaliaPayResultFragment once, guarded by
 * canFinish. onActivityResult either passes that page's result on or re-arms the guard.
 */
package com.prisalia.sicpaysdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.prisalia.R;
import com.prisalia.base.BaseWebviewFragment;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.http.impl.UrlRequestBuilder;
import com.prisalia.utils.ImageUtils;
import com.prisalia.utils.SdkRunInfo;
import com.prisalia.utils.ToastDialogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCashierFragment extends BaseWebviewFragment{


    String url;

    String payData;

    String merchantNo;
    String terminalNo;
    String orderNo; //订单号
    int payType; //支付类型
    String payId; // 支付id
    boolean hasPayData = false;
    boolean wxPayStarted = false;
    boolean showTitle = true;
    /**
     * Set by launchIntentUrl after an external app was started; onResume clears it and reports
     * showAlipayStartup once.
     */
    boolean launchedIntent = false; //已跳转到外部应用

    /**
     * True while no result page is open: onBackPressed clears it, and onActivityResult restores it
     * on any result other than RESULT_OK.
     */
    boolean canFinish = true;

    JSONObject params;

    PrisaliaCallback jsBridge = new PrisaliaCallback() {

        @JavascriptInterface
        public void payCancel() {
            showError(getString(R.string.prisalia_pay_canceled));
        }

        @JavascriptInterface
        public void payFail(String message) {
            showError(getString(R.string.prisalia_pay_fail));
        }

        @JavascriptInterface
        public void payInHand() {
            showPaymentProcessing();
        }

        @JavascriptInterface
        public void paySuccess(String payParam) {
            // payParam is a query string, e.g. "r?success=ok&orderNo=1&sign=x" gives success,
            // orderNo and sign; the "success" value becomes the response message and every key
            // containing "sign" is left out.
            Map<String, String> params = parseParams(payParam);
            JSONObject json = ResultHelper.buildResponseByFlag(true, params.get("success"));
            try {
                for (String key : params.keySet()) {
                    if (!key.contains("sign"))
                        json.put(key, params.get(key));
                }
            }catch (JSONException ignored) {
            }
            ResultHelper.finishWithResult(activity, json);
        }

        // Fills a PayReq from the JSON fields appid, partnerid, prepayid, package, noncestr,
        // timestamp and paySign, then sets wxPayStarted so the next onResume reports WeChat
        // startup.
        void launchWxPay(JSONObject reqJson) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, reqJson.optString("appid"), true);

            PayReq req = new PayReq();
            req.appId = reqJson.optString("appid");
            req.partnerId = reqJson.optString("partnerid");
            req.prepayId = reqJson.optString("prepayid");
            req.packageValue = reqJson.optString("package");
            req.nonceStr = reqJson.optString("noncestr");
            req.timeStamp = reqJson.optString("timestamp");
            req.sign = reqJson.optString("paySign");
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(req);
            wxPayStarted = true;
        }

        @JavascriptInterface
        public void startWxPay(String uid, String payId) {
            wxPayStarted = true;
        }

        @JavascriptInterface
        public void startWxPay(String uid, String payId, String reqJsonStr) {
            // An empty request string only arms the flag; unparsable JSON shows a toast and leaves
            // the flag as it was.
            if (!TextUtils.isEmpty(reqJsonStr))
                try {
                    JSONObject reqJson = new JSONObject(reqJsonStr);
                    launchWxPay(reqJson);
                    wxPayStarted = true;
                } catch (JSONException e) {
                    ToastDialogUtils.showShortToast(activity, e.getMessage());
                }
            else
                wxPayStarted = true;
        }

        @JavascriptInterface
        public void saveImage() {
            // Without storage permission the method requests it and returns;
            // onRequestPermissionsResult then does the capture.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    return;
                }
            } else {
                if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PermissionChecker.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    return;
                }
            }

            // Captures rootView as a bitmap, saves it, then recycles the bitmap, so it must not be
            // used after the save.
            Bitmap screen = ImageUtils.captureView(rootView);
            ImageUtils.saveImage(activity, screen);
            screen.recycle();
        }
    };


    private void launchIntentUrl(String intentUrl) {
        try {
            // Clearing component and selector leaves the intent to be resolved by its action and
            // data alone; on any failure a toast shows and launchedIntent stays false.
            Intent aliIntent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
            aliIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            aliIntent.setComponent(null);
            aliIntent.setSelector(null);
            startActivity(aliIntent);
            launchedIntent = true;
        } catch (Exception e) {
            ToastDialogUtils.showShortToast(activity, e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every back key, even while canFinish is false, so back is swallowed
        // while the result page is open.
        if (canFinish && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
            webView.goBack();
        else if (canFinish && keyCode == KeyEvent.KEYCODE_BACK)
            onBackPressed();
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean override = false;
        // On Android M and above, "platformapi" and "startapp" may appear anywhere in the URL;
        // other URLs get the bridge re-added and return false so the WebView loads them.
        if (url.contains("platformapi/startapp")) {
            override = true;
            launchIntentUrl(url);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
            override = true;
            launchIntentUrl(url);
        } else {
            view.addJavascriptInterface(jsBridge, "nativeObject");
        }
        return override;
    }

    public Map<String, String> parseParams(String str) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(str))
            return map;
        // Accepts a full URL or a bare query, dropping everything up to the first '?', e.g.
        // "x?a=1&b=2" gives {a=1, b=2}.
        int pos = str.indexOf('?');// 支持两种方式
        if (pos >= 0)
            str = str.substring(pos + 1);

        String[] list = str.split("&");
        for (int i = 0; i < list.length; i++) {
            int p = list[i].indexOf('=');
            // The value is everything after the first '=', so "k=a=b" maps k to "a=b"; a repeated
            // key keeps its last value.
            map.put(list[i].substring(0, p), list[i].substring(p + 1, list[i].length()));
        }
        return map;
    }

    @Override
    protected void loadPageSafely() {
        // Skips loading once the activity is finishing; on API 17 it also checks isDestroyed.
        if (activity == null || activity.isFinishing())
            return;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
            return;

        super.loadPageSafely();
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Shows the message as a toast, then finishes with a failure response carrying the same text.
     */
    void showError(String errorMessage) {
        ToastDialogUtils.showShortToast(activity,  errorMessage);

        JSONObject json = ResultHelper.buildResponseByFlag(false, errorMessage);
        ResultHelper.finishWithResult(activity, json);
    }


    @Override
    protected void setupView() {
        webView.addJavascriptInterface(jsBridge, "nativeObject");
        // The bridge is added before startCashier sets url, so it exists when that page loads.
        if (hasPayData)
            startCashier();
    }

    void showPaymentProcessing() {
        // Status "03" here, "01" for WeChat startup and "02" for Alipay startup let the caller
        // tell these outcomes apart.
        JSONObject json = ResultHelper.buildResponse("03", "支付结果处理中，请稍后");
        ResultHelper.finishWithResult(activity, json);
    }

    void showWechatStartup() {
        JSONObject json = ResultHelper.buildResponse("01", getString(R.string.prisalia_cashier_wechat_startup));
        ResultHelper.finishWithResult(activity, json);
    }

    void showAlipayStartup() {
        JSONObject json = ResultHelper.buildResponse("02", getString(R.string.prisalia_cashier_alipay_startup));
        ResultHelper.finishWithResult(activity, json);
    }

    void startCashier() {
        // Checks run in order: empty data, unparsable JSON (the message includes the raw payData),
        // then busi_code, merchant_no, terminal_no and token_id; the first failure is the only one
        // reported, and isNull is true for absent or JSON-null keys.
        if (TextUtils.isEmpty(payData)) {
            showError(getString(R.string.prisalia_cashier_no_params));
            return;
        }

        try {
            params = new JSONObject(payData);
        } catch (JSONException e) {
            showError(String.format(getString(R.string.prisalia_cashier_params_invalid), payData));
            return;
        }

        if (params == null)
            showError(getString(R.string.prisalia_cashier_no_params));
        else if (params.isNull("busi_code"))
            showError(getString(R.string.prisalia_cashier_param_busi_code_empty));
        else if (params.isNull("merchant_no"))
            showError(getString(R.string.prisalia_cashier_param_merch_code_empty));
        else if (params.isNull("terminal_no"))
            showError(getString(R.string.prisalia_cashier_param_terminal_no_empty));
        else if (params.isNull("token_id"))
            showError(getString(R.string.prisalia_cashier_param_tokenid_empty));
        else {

            merchantNo = params.optString("merchant_no");
            terminalNo = params.optString("terminal_no");

            // Every key in payData becomes a request parameter on the server address from
            // SdkRunInfo, and the result replaces the KEY_URL argument.
            UrlRequestBuilder builder = new UrlRequestBuilder("", "preEntry.do");
            builder.setUrl(SdkRunInfo.getParam(activity, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER"));
            Iterator<String> iterator = params.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                builder.addParam(key, params.optString(key));
            }
            url = builder.toString();
            ToastDialogUtils.noOpActivity(activity, url);
            // Resetting payType to 0 keeps onResume's type-3 branch from firing for cashier
            // sessions.
            payType = 0;
        }
    }

    @Override
    protected void onBackPressed() {
        // The first back opens the result page with payData under KEY_DATA; a second back while it
        // is open falls through to super.
        if (canFinish) {
            canFinish = false;
            Bundle extras = new Bundle();
            extras.putString("KEY_DATA", payData);
            activity.startActivityForResult(PrisaliaActivity.createIntent(activity, PrisaliaPayResultFragment.class).putExtras(extras),
                     65282);
        } else
            super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A RESULT_OK from the result page is forwarded as this activity's result and the activity
        // finishes.
        if (resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            canFinish = true;
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar, type, id and data all come from fragment arguments; hasPayData becomes
        // true only for non-empty KEY_DATA, and it is what makes setupView call startCashier.
        url = getStringArg("KEY_URL");
        titleBar.getTitleBar().setBackgroundResource(R.color.prisalia_sdk_action_bar_bg);
        titleBar.getBackButton().setImageResource(R.drawable.prisalia_sdk_back);
        loading = false;
        merchantNo = getStringArg("KEY_MERCHANT");
        terminalNo = getStringArg("KEY_TERMINAL");
        orderNo = getStringArg("KEY_ORDER");
        payType = getIntArg("KEY_TYPE");
        payId = getStringArg("KEY_ID");
        payData = getStringArg("KEY_DATA");
        showTitle = getBooleanArg("KEY_SHOW_TITLE");
        if (!TextUtils.isEmpty(payData))
            hasPayData = true;

        titleBar.setShowTitleBar(showTitle);
        titleBar.setTitle(getStringArg("KEY_TITLE"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Runs on any permission result, whatever grantResults holds.
        Bitmap screen = ImageUtils.captureView(rootView);
        ImageUtils.saveImage(activity, screen);
        screen.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The order matters: a pending WeChat start is reported and cleared first. Otherwise
        // payType 3 with a payId only arms wxPayStarted, so the following resume reports WeChat
        // startup. Only after that is an external app launch reported.
        if (wxPayStarted) {
            wxPayStarted = false;
            showWechatStartup();
        } else if (payType == 3 && !TextUtils.isEmpty(payId)) {
            wxPayStarted = true;
        } else if (launchedIntent) {
            launchedIntent = false;
            showAlipayStartup();
        }
    }
}
