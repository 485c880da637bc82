/*
 * Scans barcodes and QR codes from the camera with ZBar and acts on the decoded symbol according
 * to the form type in the intent. Type 0 returns the text as a result, 2001 looks up a shipping
 * order, 2002 decrypts a pickup code and loads its sales order, and 2003 adds a clerk. The preview
 * callback scans each frame; on a hit it stops the preview, beeps and calls handleScanResult.
 * previewEnabled gates the autofocus loop. pendingRestart marks a stopped preview that the error
 * dialog's confirm button restarts. previewReady false makes onResume reopen the camera that
 * onPause released.
 */
package com.bellavio.yzgshop.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gatewang.android.action.DataActionTask;
import com.gatewang.android.util.NetworkUtil;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuBarCodeInfo;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.tools.DialogUtils;
import com.bellavio.yzgshop.util.BeepVibrator;
import com.bellavio.yzgshop.util.CipherUtil;
import com.bellavio.yzgshop.util.LogUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.util.ValidateUtils;
import com.bellavio.yzgshop.view.CameraPreview;
import com.bellavio.yzgshop.view.TitleBarView;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

/**
 * <p>
 * Title: sku二维码扫描类，包括商品二维码以及自提码
 * </p>
 * 
 */
public class SkuCaptureActivity extends SkuBaseActivity implements View.OnClickListener {
    private TextView sweepTipsView;
    private Button okButton;
    private TitleBarView titleBar;
    private String sweepTips;

    static {
        // Loads the native iconv library when the class loads, before any ZBar scanner is created.
        System.loadLibrary("iconv");
    }

    private Camera camera;
    private CameraPreview cameraPreview;
    private Handler handler;
    private FrameLayout cameraPreviewContainer;
    ImageScanner scanner;
    private TextView skuHintView;
    /**
     * Kept so cancelPendingTasks can cancel a lookup that is still running.
     */
    private DataActionTask orderItemTask, shippingTask;
    private Symbol scanResult;
    private int formType; // 0 商品条码/二维码 2001发货信息表单 2002订单扫码 2003添加服务人员
    /**
     * Static, so the result of the last openCamera carries over to the next instance of this
     * screen until that instance opens the camera itself.
     */
    private static boolean isCameraAvailable = true;
    private BeepVibrator feedback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_capture);
        super.initBaseViews();
        feedback = BeepVibrator.getInstance(this);
        // bindViews must run before readIntentExtras and initCamera, which use the views it looks
        // up.
        bindViews();
        readIntentExtras();
        initCamera();
    }
    private ImageView scanLineView;
    /* 引导扫描动画 */
    private void startScanLineAnimation() {
        scanLineView.setVisibility(View.VISIBLE);
        // Moves the scan line from the top to 85% of the parent's height over 3 seconds,
        // restarting forever (repeat count -1).
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.85f);
        animation.setDuration(3000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);

        scanLineView.startAnimation(animation);
    }

    private void readIntentExtras() {
        // Requires the launching intent to carry extras; a non-empty tip becomes both the tip text
        // and the title.
        sweepTips = getIntent().getExtras().getString("sweep_tips_key");
        if (!TextUtils.isEmpty(sweepTips)) {
            sweepTipsView.setText(sweepTips);
            titleBar.setTitle(sweepTips);
        }
        // 判断扫描类型
        formType = getIntent().getExtras().getInt("sweep_form_type_key", 0);
        // Form type 999989 sets the title to the Scan_code string and shows skuHintView in place
        // of the tip.
        if (formType == 999989) {
            titleBar.setTitle(getResources().getString(R.string.Scan_code));  //扫码入仓
            sweepTipsView.setVisibility(View.GONE);
            skuHintView.setVisibility(View.VISIBLE);
            sweepTipsView.setVisibility(View.INVISIBLE);
        }
    }

    private TextView vcodeLinkView;

    private void bindViews() {
        vcodeLinkView = (TextView) findViewById(R.id.tv_cc);
        vcodeLinkView.setOnClickListener(this);
        skuHintView = (TextView) findViewById(R.id.tv_sku_hint);
        titleBar = (TitleBarView) findViewById(R.id.sku_titlebar);
        okButton = (Button) findViewById(R.id.button_sku_sweep_ok);
        okButton.setOnClickListener(this);
        sweepTipsView = (TextView) findViewById(R.id.tv_sku_sweep_tips);

        cameraPreviewContainer = (FrameLayout) findViewById(R.id.cameraPreview);
        scanLineView = (ImageView) findViewById(R.id.capture_scan_line);

    }

    private void handleScanResult() {
        // Without a decoded symbol there is nothing to act on.
        if (scanResult == null) return;
        switch (formType) {
            // 0 商品条码/二维码
            case 0:
                // Type 0 wraps the raw text in SkuBarCodeInfo and returns it to the caller under
                // "barcode" with result code 1001.
                String text = scanResult.getData();
                SkuBarCodeInfo infoDetail = new SkuBarCodeInfo();

                infoDetail.setText(text);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("barcode", infoDetail);
                setResult(1001, resultIntent);
                finish();
                break;
            // 2001发货信息表单
            case 2001:
                String code = scanResult.getData();
                // A code longer than 24 characters that starts with '0' loses that zero, so a
                // 25-character "0…" becomes 24 characters; shorter codes pass unchanged.
                if(!TextUtils.isEmpty(code) && code.length() > 24 && code.charAt(0) == '0'){
                    code = code.substring(1, code.length());
                }
                LogUtil.d("gw","shipping code=="+code);
                queryShippingOrder(code);
                break;
            // 2002订单扫码
            case 2002:
                String scanText = scanResult.getData();
                // All spaces are removed before the text is split on commas.
                if (!StringUtils.isEmptyOrNull(scanText) && scanText.contains(" ")) {
                    scanText = scanText.replace(" ", "");
                }
                LogUtil.d("sku","scanText==="+scanText);
                if (!TextUtils.isEmpty(scanText)) {
                    String[] scanList = scanText.split(",");
                    // The accepted form has at least five comma-separated fields, the first four
                    // exactly "original", "gwsk", "3" and "code"; the fifth is the encrypted
                    // payload, so "original,gwsk,3,code,X" yields payload X.
                    if (scanList != null && scanList.length > 4 && scanList[0].equals("original") && scanList[1].equals("gwsk") && scanList[2].equals("3") && scanList[3]
                            .equals("code")) {
                        // decryptCode returns null on any decryption error, which ends in the
                        // extraction-failure dialog.
                        String decryptData = decryptCode(scanList[4].replaceAll(" ", ""));
                        Log.e("code2", String.valueOf(decryptData));
                        LogUtil.d("sku","decryptData==="+decryptData);
                        if (!TextUtils.isEmpty(decryptData)) {
                            // The decrypted text must hold at least two comma-separated fields,
                            // the order code first and the pickup code second; a single field is
                            // reported as a validation failure.
                            String[] passBindDataList = decryptData.split(",");
                            if (passBindDataList != null) {
                                if (passBindDataList.length > 1) {
                                    LogUtil.d("order1","shop收货订单号："+passBindDataList[0]);
                                    LogUtil.d("order1","shop收货提货码"+passBindDataList[1]);
                                    final String orderCode = passBindDataList[0];
                                    final String goodsCode = passBindDataList[1];
                                    if (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(goodsCode)) {
                                        handleSalesOrder(orderCode, goodsCode);
                                    } else {
                                        showErrorDialog(getString(R.string.sku_pick_up_goods_error));
                                    }
                                }   else {
                                    showErrorDialog(getString(R.string.goods_code_validation_failed));
                                }
                            }else {
                                showErrorDialog(getString(R.string.goods_code_validation_failed));
                            }
                        } else {
                            showErrorDialog(getString(R.string.goods_code_extraction_failure));
                        }
                    } else {
                        showErrorDialog(getString(R.string.sku_qrcode_error));
                    }
                } else {
                    showErrorDialog(getString(R.string.sku_scan_no_data));
                }
                break;
            // 2003 添加服务人员
            case 2003:
                if (scanResult != null) {
                    String waiterStr = scanResult.getData();
                    if (!TextUtils.isEmpty(waiterStr)) {
                        // Only text that passes ValidateUtils.isValidTextThird is sent to
                        // addClerk.
                        if (ValidateUtils.isValidTextThird(waiterStr)) {
                            addWaiter(waiterStr);
                        } else {
                            showErrorDialog(getString(R.string.can_not_add_waiter));
                        }
                    } else {
                        showErrorDialog(getString(R.string.get_no_qrcode_data));
                    }
                } else {
                    showErrorDialog(getString(R.string.the_code_is_not_recognized));
                }
                break;
        }

    }


    @Override
    public void onClick(View v) {
        // The OK and back buttons both just close the screen; the tv_cc link opens
        // SkuOrderVcodeActivity.
        switch (v.getId()) {
            case R.id.button_sku_sweep_ok:
            case R.id.button_sku_top_back:
                finish();
                break;
            case R.id.tv_cc:
                Intent i = new Intent(this, SkuOrderVcodeActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    protected void addWaiter(final String gaiNumber) {
        // The loading dialog shown here is hidden in the result action on every outcome.
        DialogHelper.showLoading(this, getString(R.string.adding), true);
        IDataAction queryTask = new IDataAction() {

            @Override
            public Object actionExecute(Object obj) {
                return SalesOutletApi.getInstance().addClerk(gaiNumber);
            }
        };
        IDataAction getResult = new IDataAction() {

            @Override
            public Object actionExecute(Object obj) {
                ResultBean<String> resultBean = (ResultBean<String>) obj;
                // On acceptance it toasts the server's reason, sets result code 1026 for the
                // caller and closes; otherwise only the loading dialog closes.
                if (SkuResultHandler.handleResult(resultBean, SkuCaptureActivity.this)) {
                    ToastUtils.showToast(resultBean.getReason());
                    setResult(1026);
                    SkuCaptureActivity.this.finish();
                }
                DialogHelper.hideLoading();
                return null;
            }

        };
        new DataActionTask(queryTask, getResult).start();
    }

    private void handleSalesOrder(final String code, final String goodsCode) {
        DialogHelper.showLoading(this, R.string.loading, false);
        IDataAction queryTask = new IDataAction() {

            @Override
            public Object actionExecute(Object obj) {
                // Looks up the order by the order code taken from the decrypted payload.
                return SalesOutletApi.getInstance().getSalesOrderDetail(code);
            }
        };
        IDataAction getResult = new IDataAction() {
            @Override
            public Object actionExecute(Object obj) {

                // Results are sorted here rather than by SkuResultHandler: "1000" is success,
                // "3000" to "3003" show the kick-out dialog, "0" toasts the reason, and anything
                // else shows an error dialog with the reason or a generic failure text.
                if (obj != null) {
                    ResultBean<SkuOrderItem> resultBean = (ResultBean<SkuOrderItem>) obj;
                    // 根据订单显示具体信息
                    if (resultBean.getResultCode().equals("1000")) { // 表示成功
                        SkuOrderItem item = resultBean.getResultData();

                        if (item != null) {
                            // The scanned order and pickup codes are written onto the item before
                            // it goes to SkuOrderCompleteActivity with form type 2002.
                            item.setSalesOrderUID(code);
                            item.setDeliveryCode(goodsCode);
                            Intent intent = new Intent(SkuCaptureActivity.this, SkuOrderCompleteActivity.class);
                            intent.putExtra("sweep_form_type_key", 2002);
                            intent.putExtra("SkuOrderItem", item);
                            startActivity(intent);
                            SkuCaptureActivity.this.finish();
                        } else {
                            showErrorDialog(getString(R.string.get_order_fail));
                        }
                    } else if (TextUtils.equals("3000", resultBean.getResultCode())
                            || TextUtils.equals("3001", resultBean.getResultCode())
                            || TextUtils.equals("3002", resultBean.getResultCode())
                            || TextUtils.equals("3003", resultBean.getResultCode()))
                    {
                        //重新登陆
                        AppInfo.getInstance().showKickOutDialog(SkuCaptureActivity.this);
                    } else if (TextUtils.equals("0", resultBean.getResultCode())) {
                        ToastUtils.showToast(resultBean.getReason());
                    } else {
                        if (!TextUtils.isEmpty(resultBean.getReason())) {
                            showErrorDialog(resultBean.getReason());
                        } else {
                            showErrorDialog(getString(R.string.loding_failure));
                        }
                    }
                } else {
                    showErrorDialog(getString(R.string.loding_failure));
                }

                DialogHelper.hideLoading();
                return null;
            }

        };
        orderItemTask = new DataActionTask(queryTask, getResult);
        orderItemTask.start();
    }


    private void releaseCamera() {
        if (camera != null) {
            // previewEnabled goes false first, so an autofocus runnable still queued skips the
            // camera being released.
            previewEnabled = false;
            // The frame callback is removed before stopping, so no further frame reaches the
            // scanner.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.lock();
            camera.release();
            // A null camera also makes autoFocusRunnable do nothing.
            camera = null;
        }
    }

    private boolean previewReady = true;
    private boolean pendingRestart = false;

    @Override
    public void onPause() {
        super.onPause();
        // Runs only when the last open succeeded; removing the preview view and clearing
        // previewReady makes onResume open a new camera and preview.
        if (isCameraAvailable) {
            try {
                releaseCamera();

                this.cameraPreviewContainer.removeAllViews();
                previewReady = false;
                pendingRestart = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Camera openCamera() {
        Camera c = null;
        try {
            // Any exception from Camera.open marks the camera unavailable, for this and later
            // instances, and shows the permission toast; null is then returned.
            c = Camera.open();
            isCameraAvailable = true;
        } catch (Exception e) {
            isCameraAvailable = false;
            ToastUtils.showToast(R.string.sku_no_camera_permission);
        }
        return c;
    }

    private boolean previewEnabled = true;

    public void initCamera() {
        // Created on the UI thread in onCreate, so the autofocus retries posted to it run there.
        handler = new Handler();
        camera = openCamera();
        if (isCameraAvailable) {
            startScanLineAnimation();   //开始扫描线动画
        }
        if (isCameraAvailable) {
            scanner = new ImageScanner();
            // ZBar density 3 on both axes scans every third row and column, with symbol 0 applying
            // the setting to all symbol types.
            scanner.setConfig(0, Config.X_DENSITY, 3);
            scanner.setConfig(0, Config.Y_DENSITY, 3);

            cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);

            cameraPreviewContainer.addView(cameraPreview);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The beep feedback is initialised on every resume, before any scan can use it.
        feedback.init();
        // previewReady is false only after onPause has released the camera, so the first resume
        // after onCreate opens nothing extra.
        if (!previewReady) {
            camera = openCamera();
            if (isCameraAvailable) {
                cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
                cameraPreviewContainer.addView(cameraPreview);
            }
        }
        // Clears a pending restart and lets the autofocus loop run again.
        if (pendingRestart) {
            pendingRestart = false;
            previewEnabled = true;
        }
    }

    /**
     * Starts one autofocus when a camera is open and previewing is enabled; autoFocusCallback
     * posts this again a second later, forming a loop that pauses while previewEnabled is false.
     */
    private Runnable autoFocusRunnable = new Runnable() {

        @Override
        public void run() {
            if (camera != null && previewEnabled) {
                camera.autoFocus(autoFocusCallback);
            }

        }
    };

    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Y800 treats the buffer's first width*height bytes as a greyscale image; a 640x480
            // preview gives 307200 bytes read.
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size s = parameters.getPreviewSize();
            Image barcode = new Image(s.width, s.height, "Y800");
            barcode.setData(data);

            // scanImage returns the number of symbols found, and 0 means none in this frame.
            int result = scanner.scanImage(barcode);
            if (result != 0) {
                // Scanning stops before the result is handled, so no later frame overwrites
                // scanResult while it is processed.
                previewEnabled = false;
                SkuCaptureActivity.this.camera.setPreviewCallback(null);
                SkuCaptureActivity.this.camera.stopPreview();
                feedback.alert();
                scanLineView.clearAnimation();
                scanLineView.setVisibility(View.INVISIBLE);

                SymbolSet syms = scanner.getResults();
                // handleScanResult runs once for each symbol in the set, with scanResult set to
                // that symbol.
                for (Symbol sym : syms) {
                    scanned = true;
                    scanResult = sym;
                    // Marks the preview as stopped by a scan, so the error dialog's confirm button
                    // may restart it.
                    pendingRestart = true;
                    handleScanResult();
                }
            }
        }
    };

    private boolean scanned = false;

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Each autofocus completion, successful or not, schedules the next attempt one second
            // later.
            handler.postDelayed(autoFocusRunnable, 1000);
        }
    };

    private boolean orderSendFlag =false;
    private ResultBean<String> resultBean;

    /**
     * 获取发货单
     *
     * @param code
     */
    private void queryShippingOrder(final String code) {
        // An empty code shows the order-number error without making a request.
        if (TextUtils.isEmpty(code)) {
            showErrorDialog(getString(R.string.sku_order_number_error));
            return;
        }
        DialogHelper.showLoading(this, R.string.loading, false);
        IDataAction queryTask = new IDataAction() {

            @Override
            public Object actionExecute(Object obj) {
                // The result goes into the resultBean field and the action returns null, so
                // getResult reads the field, not its argument.
                resultBean =  SalesOutletApi.getInstance().sendOrderAlt(code);
                return null;
            }
        };
        IDataAction getResult = new IDataAction() {
            @Override
            public Object actionExecute(Object obj) {
                if (resultBean != null) {
                    LogUtil.d("sku","mResultBean.getResultCode()===="+resultBean.getResultCode());
                    // Success opens SkuOrderShippingActivity with the code, "get" as the string
                    // "true" and the send flag; "5005" has its own invalid-code message, and other
                    // failures show the delivery-failure text only when a reason exists.
                    if (resultBean.getResultCode().equals("1000")) { // 表示成功
                        orderSendFlag = true;
                        Intent intent = new Intent(SkuCaptureActivity.this, SkuOrderShippingActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("get", "true");
                        intent.putExtra("order_send_flag", orderSendFlag);
                        startActivity(intent);
                        SkuCaptureActivity.this.finish();
                    } else if (TextUtils.equals("3000", resultBean.getResultCode())
                            || TextUtils.equals("3001", resultBean.getResultCode())
                            || TextUtils.equals("3002", resultBean.getResultCode())
                            || TextUtils.equals("3003", resultBean.getResultCode())) {
                        AppInfo.getInstance().showKickOutDialog(SkuCaptureActivity.this);
                    } else if(TextUtils.equals("0", resultBean.getResultCode())) {
                        ToastUtils.showToast(resultBean.getReason());
                    }else if(TextUtils.equals("5005", resultBean.getResultCode())){
                        showErrorDialog(getString(R.string.scan_qrcode_invalid));
                    }
                    else {
                        if (!TextUtils.isEmpty(resultBean.getReason())) {
                            showErrorDialog(getString(R.string.delivery_fail));
                        } else {
                            showErrorDialog(getString(R.string.loding_failure));
                        }
                        orderSendFlag = false;
                    }
                } else {
                    showErrorDialog(getString(R.string.loding_failure));
                    orderSendFlag = false;
                }
                DialogHelper.hideLoading();
                return null;
            }
        };
        shippingTask = new DataActionTask(queryTask, getResult);
        shippingTask.start();
    }

    public String decryptCode(String data) {
        String decrypt = null;
        try {
            // Decrypts with CipherUtil and a fixed key string; any exception is printed and the
            // method returns null.
            decrypt = CipherUtil.decrypt(data, "20140506");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt;
    }

    /**
     * 扫描code错误提示对话框
     */
    private void showErrorDialog(String msg) {
        // ASCII commas become full-width commas, so "a,b" becomes "a，b".
        if (!TextUtils.isEmpty(msg) && msg.contains(",")) {
            msg = msg.replace(",", "，");
        }
        // Without a network connection the message is replaced by the check-network text, whatever
        // the cause was.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            msg = getString(R.string.sku_net_no_data_check);
        }

        // Any non-empty message gets the keep-scanning question appended after a full-width comma.
        if(TextUtils.isEmpty(msg)){
            msg = "";
        }else {
            msg = msg + "，" + getString(R.string.sku_if_keep_scan);
        }
        Dialog errorDialog = DialogUtils.createConfirmDialog(SkuCaptureActivity.this, getString(R.string.sku_tips), msg, getString(R.string.sku_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm restarts the frame callback, preview, autofocus loop and scan line only
                // when a scan stopped them; cancel closes the screen.
                if (pendingRestart) {
                    pendingRestart = false;
                    camera.setPreviewCallback(previewCallback);
                    camera.startPreview();
                    previewEnabled = true;
                    camera.autoFocus(autoFocusCallback);
                    startScanLineAnimation();   //重启动画
                }
                dialog.dismiss();
            }
        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        if (errorDialog != null) {
            errorDialog.show();
        }
    }

    @Override
    protected void cancelPendingTasks() {
        super.cancelPendingTasks();
        if(orderItemTask != null){
            orderItemTask.cancel();
        }
        if (shippingTask != null){
            shippingTask.cancel();
        }

    }
}
