/*
 * Shows a scan-to-pay screen and watches the bill until it settles. onCreate parses three JSON
 * argument strings: the order, the payment info and the payment data. initView then draws a QR
 * code from the payment info, along with the product name, the amount and, optionally, the order
 * number. While the fragment is resumed, a Timer re-sends a bill query built from the payment
 * data. A PayStatus of 1 or 2 finishes the host activity with a success or failure result.
 * Subclasses change only the title, the tip text and whether the tip and order-number row appear.
 */
package com.prisalia.sicpaysdk.PayScan;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.R;
import com.prisalia.base.BaseDoFragment;
import com.prisalia.base.LoadingView;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.sicpaysdk.ResultHelper;
import com.prisalia.sicpaysdk.PrisaliaPayResultFragment;
import com.prisalia.sicpaysdk.httpinterface.payment.QueryBillRequest;
import com.prisalia.utils.ImageUtils;
import com.prisalia.utils.MoneyFormat;
import com.prisalia.utils.QrCodeUtils;
import com.prisalia.utils.ToastDialogUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePayScanFragment extends BaseDoFragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Ties the storage permission request made in onClick to the check in
     * onRequestPermissionsResult, so that results carrying any other request code are ignored.
     */
    final int writeStorageRequestCode = 0xff01;
    /**
     * The three JSON objects are filled in onCreate and fall back to empty objects when parsing
     * throws JSONException, so later opt* reads return their defaults instead of throwing.
     */
    JSONObject orderJson;
    JSONObject payInfoJson;
    JSONObject payDataJson;
    TextView goodsNameView;
    TextView amountView;
    TextView tipView;
    ImageView qrCodeView;
    View onecodeLayout;
    /**
     * The first poll fires 3000 ms after onResume and then every 3000 ms after that, so the third
     * request goes out about 9 s after resuming.
     */
    int pollIntervalMs = 3000;
    /**
     * Holds a Timer only between onResume and onPause, and is null while paused.
     */
    Timer pollTimer;
    /**
     * The loading callbacks do nothing, so polling shows no spinner or messages; only getContext
     * has an effect, and it returns the host activity.
     */
    LoadingView loadingView = new LoadingView() {
        @Override
        public void showLoading(DialogInterface.OnCancelListener listener) {
        }

        @Override
        public void dismissLoading() {
        }

        @Override
        public void showMessage(String message) {
        }

        @Override
        public Context getContext() {
            return activity;
        }
    };
    /**
     * Sent on every timer tick until a final status finishes the activity, after which onPause
     * cancels the timer.
     */
    QueryBillRequest orderPoller = new QueryBillRequest(loadingView) {
        @Override
        public ContentValues getParams() {
            // All six fields come from the payment-data JSON, and any field missing there is sent
            // as optString's default value.
            ContentValues params = new ContentValues();
            params.put("token_id", payDataJson.optString("token_id"));
            params.put("busi_code", payDataJson.optString("busi_code"));
            params.put("merchant_no", payDataJson.optString("merchant_no"));
            params.put("terminal_no", payDataJson.optString("terminal_no"));
            params.put("child_merchant_no", payDataJson.optString("child_merchant_no"));
            params.put("access_type", payDataJson.optString("access_type"));
            return params;
        }

        @Override
        public void processBody(JSONObject body) {
            JSONObject orderInfo = body.optJSONObject("order");

            // A missing PayStatus reads as 0; only 1 (success) and 2 (failure) end the screen, and
            // any other value leaves the timer polling.
            int payStatus = orderInfo.optInt("PayStatus", 0);
            if (payStatus == 1) {// succ
                JSONObject jsonObject = ResultHelper.buildPaySuccess(orderInfo, activity);
                ResultHelper.finishWithResult(activity, jsonObject);
            } else if (payStatus == 2) {// fail
                // The failure result carries the ErrMsg text from the returned order.
                JSONObject jsonObject = ResultHelper.buildResponseByFlag(false, orderInfo.optString("ErrMsg"));
                ResultHelper.finishWithResult(activity, jsonObject);
            }
        }
    };

    
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.prisalia_cashier_scan_fragment, null);

        qrCodeView = (ImageView) findView(R.id.prisalia_qrcode);
        // Renders the payment info's qrCode string as a 300 x 300 bitmap; because initView reads
        // all three JSON fields, it depends on onCreate having parsed them first.
        qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(activity, payInfoJson.optString("qrCode"), 300, 300));
        rootView.setVisibility(View.VISIBLE);

        ///界面赋值
        if (showOrderNo()) {
            TextView orderNoText = (TextView) findView(R.id.prisalia_order_no);
            orderNoText.setText(orderJson.optString("OrderNo"));
        } else {
            findView(R.id.prisalia_order_no_ll).setVisibility(View.GONE);
        }

        String currencySymbol = MoneyFormat.getCurrencySymbol(orderJson.optString("currencyType"));
        String amount = MoneyFormat.formatAmountFromJson(orderJson, "ConvertAmount");
        goodsNameView = (TextView) findView(R.id.prisalia_goods_name);
        amountView = (TextView) findView(R.id.prisalia_order_amount);
        tipView = (TextView) findView(R.id.prisalia_qrcode_tip);
        tipView.setText(getTipText());
        goodsNameView.setText(orderJson.optString("ProductName"));
        // Symbol and amount are joined with no space, so "¥" and "12.00" give "¥12.00".
        amountView.setText(String.format("%s%s", currencySymbol, amount));
        // This layout is the area saveQrCodeImage captures into the saved image.
        onecodeLayout = findView(R.id.onecode_ll);

        findView(R.id.submit_btn).setOnClickListener(this);
        // The save button gets its listener but is hidden here, so the save path runs only if the
        // button is made visible again.
        findView(R.id.submit_btn).setVisibility(View.GONE);

        tipView.setVisibility(showTip() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hook defaults: the base hides the order number and the tip and returns empty tip and title
     * text, and subclasses override these.
     */
    protected boolean showOrderNo() {
        return false;
    }

    protected boolean showTip() {
        return false;
    }

    protected String getTipText() {
        return "";
    }

    protected String getTitleText() {
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            //文件权限，未申请权限的话就去申请权限，已经申请权限的话，就去写入，存储图片
            if (Build.VERSION.SDK_INT >= 23) {
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , writeStorageRequestCode);
                    return;
                }
            } else { //低于android6.0的版本
                // Below API 23 the support PermissionChecker is used, because
                // Activity.checkSelfPermission only exists from API 23.
                if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , writeStorageRequestCode);
                    return;
                }
            }

            saveQrCodeImage();
        } else {
            // Other clicks go to the base fragment's own handling.
            super.onClick(v);
        }
    }

    void saveQrCodeImage() {
        // Captures the layout as a bitmap, writes it out, then recycles it, so the bitmap must not
        // be touched after saveImage returns.
        Bitmap bitmap = ImageUtils.captureView(onecodeLayout);//截取布局图片并保存
        ImageUtils.saveImage(activity, bitmap);
        bitmap.recycle();
    }

    @Override
    protected void showPayResult() {
        // Hands the raw payment-data JSON string to the result screen under KEY_DATA.
        Bundle bunlde = new Bundle();
        bunlde.putString("KEY_DATA", payDataJson.toString());
        activity.startActivityForResult(PrisaliaActivity.createIntent(activity, PrisaliaPayResultFragment.class).putExtras(bunlde), 0xff02);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes any returned data up as RESULT_OK and closes the host activity, whatever the
        // request or result code.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderJsonStr = getStringArg("PRISALIA_CASHIER_ORDER_KEY");
        String payInfoJsonStr = getStringArg("PRISALIA_CASHIER_PAYINFO_KEY");
        String payDataJsonStr = getStringArg("PRISALIA_CASHIER_PAYDATA_KEY");
        try {
            orderJson = new JSONObject(orderJsonStr);
        } catch (JSONException e) {
            orderJson = new JSONObject();
        }
        try {
            payInfoJson = new JSONObject(payInfoJsonStr);
        } catch (JSONException e) {
            payInfoJson = new JSONObject();
        }
        try {
            payDataJson = new JSONObject(payDataJsonStr);
        } catch (JSONException e) {
            payDataJson = new JSONObject();
        }

        // The title comes from the subclass hook, while the bar colour and back icon are shared by
        // every variant.
        titleBar.setTitle(getTitleText());
        titleBar.getTitleBar().setBackgroundResource(R.color.prisalia_sdk_action_bar_bg);
        titleBar.getBackButton().setImageResource(R.drawable.prisalia_sdk_back);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The base class sees every permission result first; only this fragment's storage request
        // continues past this point.
        if (requestCode != writeStorageRequestCode)
            return;

        // Saves only when the first permission is the storage one and its result is 0
        // (PackageManager.PERMISSION_GRANTED); a denial or an empty result shows a toast instead.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == 0) {
            saveQrCodeImage();
        } else {
            ToastDialogUtils.showShortToast(activity, getString(R.string.prisalia_msg_base_payscan_1));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is created on each resume, because onPause cancels the old one and a
        // cancelled Timer cannot schedule tasks again.
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread.
                orderPoller.sendRequest();
            }
        }, pollIntervalMs, pollIntervalMs);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pollTimer != null) {
            // Cancelling stops further polls, and nulling the field keeps a repeated onPause from
            // cancelling twice.
            pollTimer.cancel();
            pollTimer = null;
        }
    }
}
