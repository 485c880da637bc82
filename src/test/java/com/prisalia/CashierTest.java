/*
 * Runs the cashier SDK end to end under Robolectric against an in-process PayGateway that signs
 * with KEY. Robolectric only records started activities, so next builds each screen an intent
 * asked for and pauses the one below it. returnResult then passes a finished screen's result back
 * down, using the maps that tie each built activity to its controller and starting intent. Each
 * test follows one payment path, reads the final "prisaliaPayResult" JSON through result and
 * checks what the gateway received through requests. The last tests call the signed request and
 * response classes directly.
 */
package com.prisalia;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.bellavio.yzgshop.Wait;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.base.zxing.CaptureActivity;
import com.prisalia.gateway.PayGateway;
import com.prisalia.http.HttpResult;
import com.prisalia.http.impl.HttpHelper;
import com.prisalia.http.impl.UrlRequestBuilder;
import com.prisalia.sicpaysdk.CashierLauncher;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.sicpaysdk.httpinterface.merchant.MerchantResponseBean;
import com.prisalia.sicpaysdk.httpinterface.secure.EncryptedRequest;
import com.prisalia.sicpaysdk.httpinterface.secure.EncryptedResponse;
import com.prisalia.utils.Base64Codec;
import com.prisalia.utils.SdkRunInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier SDK as a caller uses it, through startCashier, against the payment gateway
 * stand-in; the system's part (results handed back, the camera's frames) is played here.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    /**
     * The same key goes to the gateway and to MerchantConfig, so their signatures match until a
     * test changes it on the SDK side.
     */
    static final String KEY = "merchant-key-1";
    PayGateway gateway;
    Activity caller;
    /**
     * Kept per activity instance so next can pause a screen and tests can resume one later.
     */
    final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /**
     * returnResult needs the intent that started a screen to hand its result back to the starter.
     */
    final Map<Activity, Intent> startedBy = new HashMap<>();

    @Before
    public void pointTheSdkAtTheGateway() throws Exception {
        gateway = new PayGateway(0, KEY);
        // Both server settings point at the gateway, the _APP key at its interfaceWeb/ path, and
        // both must be set before startCashier.
        SdkRunInfo.setParam(RuntimeEnvironment.getApplication(), "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP", gateway.url() + "interfaceWeb/");
        SdkRunInfo.setParam(RuntimeEnvironment.getApplication(), "PRISALIA_RUNNINFINFO_KEY_URL_SERVER", gateway.url());
        MerchantConfig.setMerchantKey(RuntimeEnvironment.getApplication(), KEY);
        // caller is a plain Activity that launches the cashier and receives its final result.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    static JSONObject params(String bankCode) throws Exception {
        // System.nanoTime makes every token_id new, and the gateway keys its bills by token, so no
        // two tests share a bill.
        return new JSONObject().put("busi_code", "SALE").put("merchant_no", "M100").put("terminal_no", "T1")
                .put("token_id", "tok-" + System.nanoTime()).put("bank_code", bankCode);
    }

    /** The activity that `from` started for a result, shown over it (`from` pauses). */
    Activity next(Activity from) throws Exception {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The assignment happens inside the lambda and is stored in a one-element array, because a
        // lambda can only capture effectively final locals.
        Wait.until(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        // caller is never in controllers, so it is never paused here; only screens that next built
        // get paused.
        if (controllers.containsKey(from))
            controllers.get(from).pause();
        // Only two classes are built: CaptureActivity for scanner intents and PrisaliaActivity for
        // every other intent.
        boolean scanner = started[0].intent.getComponent().getClassName().equals(CaptureActivity.class.getName());
        Class<? extends Activity> type = scanner ? CaptureActivity.class : PrisaliaActivity.class;
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started[0].intent).setup();
        controllers.put(controller.get(), controller);
        startedBy.put(controller.get(), started[0].intent);
        return controller.get();
    }

    /** Hands a finished activity's result back to the one that started it, as the system does. */
    void returnResult(Activity finished, Activity to) throws Exception {
        Wait.until(finished::isFinishing);
        // The starting intent identifies the original request, and the code and data come from
        // what the finished screen set.
        shadowOf(to).receiveResult(startedBy.get(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static JSONObject result(Activity activity) throws Exception {
        Wait.until(activity::isFinishing);
        // Any result code other than RESULT_OK fails here, before the JSON is read.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return new JSONObject(shadowOf(activity).getResultIntent().getStringExtra("prisaliaPayResult"));
    }

    Activity startCashier(JSONObject params) throws Exception {
        CashierLauncher.startCashier(caller, params, "Cashier");
        return next(caller);
    }

    List<Map<String, String>> requests(String path, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        // The list is read while holding its monitor, because the gateway may add to it from its
        // own threads during the loop.
        synchronized (gateway.requests) {
            // A null key matches every request on the path. Otherwise value must be non-null and
            // equal that field exactly.
            for (Map<String, String> request : gateway.requests)
                if (request.get("path").endsWith(path) && (key == null || value.equals(request.get(key))))
                    found.add(request);
        }
        return found;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCashierShowsTheOrderAndItsPaymentChannels() throws Exception {
        Activity cashier = startCashier(params(null));
        ListView list = cashier.findViewById(R.id.base_lv);
        // The adapter may still be null before loading, so it is checked before the count of 12
        // rows (1 + 5 * 2 + 1).
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + 5 * 2 + 1);
        assertTrue(text(cashier, R.id.prisalia_order_no).startsWith("SO"));
        // Any full-width yuan sign is replaced with the plain one before comparing, so either form
        // on screen matches.
        assertEquals("¥ 12.50", text(cashier, R.id.prisalia_order_amount).replace("￥", "¥"));
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("WeChat QR", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Cashier", text(cashier, R.id.prisalia_action_bar_title));
    }

    @Test
    public void aMissingRequiredParameterEndsTheCashierWithItsError() throws Exception {
        JSONObject params = params(null);
        params.remove("token_id");
        // A missing parameter still ends with RESULT_OK; the error travels as code 99 and its
        // description inside the result JSON.
        JSONObject result = result(startCashier(params));
        assertEquals("99", result.getString("resp_code"));
        assertEquals("token_id is missing", result.getString("resp_desc"));
    }

    /** From the WeChat QR screen, left unpaid, to the result page. */
    Activity[] unpaidQrToResultPage(JSONObject params) throws Exception {
        Activity cashier = startCashier(params);
        Activity qr = next(cashier);
        // The expected QR text is built from the gateway's bill for this token, so the image must
        // carry that bill's order number.
        String qrCode = gateway.url() + "qr/" + gateway.bills.get(params.getString("token_id")).get("OrderNo") + "?channel=WECHAT";
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.prisalia_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels gives ARGB ints row by row. RGBLuminanceSource converts them to luminance and
        // HybridBinarizer thresholds them for ZXing to decode.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals(qrCode, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
        // After resume, a queryBill.do for this token must reach the gateway while the screen
        // stays open, because the bill is unpaid.
        controllers.get(qr).resume();
        Wait.until(() -> !requests("queryBill.do", "token_id", params.getString("token_id")).isEmpty());
        assertFalse(qr.isFinishing());
        // Back on the unpaid QR screen opens the result page for a result instead of finishing.
        qr.onBackPressed();
        Activity page = next(qr);
        Wait.until(() -> text(page, R.id.prisalia_pay_result_tip).equals("Payment not received yet"));
        return new Activity[] {cashier, qr, page};
    }

    @Test
    public void aQrPaymentStaysUnpaidUntilThePayerPaysThenReturnsPaid() throws Exception {
        JSONObject params = params("WECHAT");
        Activity[] screens = unpaidQrToResultPage(params);
        Activity page = screens[2];
        // The bill is marked paid on the gateway, and the page only learns of it when paied_btn
        // asks again.
        gateway.pay(params.getString("token_id"));
        page.findViewById(R.id.paied_btn).performClick();
        Wait.until(() -> text(page, R.id.prisalia_pay_result_tip).equals("Payment successful"));
        page.findViewById(R.id.return_btn).performClick();
        // The result passes back from the page to the QR screen and then to the cashier, which
        // must finish with 00 and the bill's order number.
        returnResult(page, screens[1]);
        returnResult(screens[1], screens[0]);
        JSONObject result = result(screens[0]);
        assertEquals("00", result.getString("resp_code"));
        assertEquals(gateway.bills.get(params.getString("token_id")).get("OrderNo"), result.getString("order_no"));
    }

    @Test
    public void theResultPageShowsTheAdAndReturnsInTheChosenMode() throws Exception {
        JSONObject params = params("WECHAT");
        Activity page = unpaidQrToResultPage(params)[2];
        // The ad query with reqType 1 must arrive before the ad view is checked.
        Wait.until(() -> !requests("QueryAdPut.do", "reqType", "1").isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.prisalia_ad).getVisibility());
        page.findViewById(R.id.prisalia_ad).performClick();
        // Clicking the ad must report a click for AD1 and open the gateway's ad page, passed as
        // KEY_URL.
        Wait.until(() -> !requests("ClickAdPut.do", "putId", "AD1").isEmpty());
        Intent adPage = shadowOf(page).getNextStartedActivity();
        assertEquals(gateway.url() + "ad/page.html", adPage.getStringExtra("KEY_URL"));
        gateway.pay(params.getString("token_id"));
        page.findViewById(R.id.paied_btn).performClick();
        Wait.until(() -> text(page, R.id.prisalia_pay_result_tip).equals("Payment successful"));
        // return_3 ends the page itself with return_id 3 and also stores 3 as the default return
        // type in SdkRunInfo.
        page.findViewById(R.id.return_3).performClick();
        JSONObject result = result(page);
        assertEquals("00", result.getString("resp_code"));
        assertEquals("3", result.getString("return_id"));
        assertEquals("3", SdkRunInfo.getParam(page, "PrisaliaPayResultFragment_DEFUAL_RETURN_TYPE"));
    }

    @Test
    public void scanningThePayersCodeSubmitsItAndReturnsPaid() throws Exception {
        // The camera permission is granted first, since the scanner opens the camera during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JSONObject params = params("BACKSTAGEWECHAT");
        Activity cashier = startCashier(params);
        CaptureActivity scanner = (CaptureActivity) next(cashier);
        // The camera field is private, so it is read by reflection to resize the preview and feed
        // it a frame.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Parameters parameters = camera.getParameters();
        // The frame built below must match this 240x240 preview size.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        BitMatrix matrix = new MultiFormatWriter().encode("134567890123456789", BarcodeFormat.QR_CODE, 200, 200);
        // A YUV 4:2:0 frame holds 240 * 240 luminance bytes and then half as many chroma bytes:
        // 57600 + 28800 = 86400. The chroma bytes are left at zero.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 240; x++)
                frame[y * 240 + x] = (byte) (x >= 20 && y >= 20 && x < 220 && y < 220 && matrix.get(x - 20, y - 20) ? 0 : 255);
        // The frame is delivered as if the camera had captured it; the scanner decodes it and
        // finishes with the code.
        shadowOf(camera).invokePreviewCallback(frame);
        returnResult(scanner, cashier);
        JSONObject result = result(cashier);
        assertEquals("00", result.getString("resp_code"));
        // The submit must carry the scanned code as auth_code and the chosen bank_code, with
        // busi_code changed from SALE to BACKSTAGE_PAY.
        Map<String, String> submit = requests("paySubmit.do", "token_id", params.getString("token_id")).get(0);
        assertEquals("BACKSTAGEWECHAT", submit.get("bank_code"));
        assertEquals("134567890123456789", submit.get("auth_code"));
        assertEquals("BACKSTAGE_PAY", submit.get("busi_code"));
    }

    @Test
    public void theWebCashierLoadsTheSignedEntryPageAndItsPageReportsThePayment() throws Exception {
        Activity cashier = startCashier(params("UPOP"));
        Activity web = next(cashier);
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.do_activity_fragment)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The URL itself is the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.startsWith(gateway.url() + "preEntry.do?") && url.contains("merchant_no=M100"));
        // The same URL is fetched outside the WebView to check that the gateway's page names
        // merchant M100.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Cashier M100"));
        }
        // nativeObject is the bridge object the page's script calls. paySuccess is invoked by
        // reflection, made accessible in case its class is not public.
        Object page = shadowOf(webView).getJavascriptInterface("nativeObject");
        Method paySuccess = page.getClass().getMethod("paySuccess", String.class);
        paySuccess.setAccessible(true);
        // The order number in this argument is what must come out as order_no in the result.
        paySuccess.invoke(page, "success=paid&order_no=SO1");
        JSONObject result = result(web);
        assertEquals("00", result.getString("resp_code"));
        assertEquals("SO1", result.getString("order_no"));
    }

    EncryptedResponse queryBill(String tokenId) {
        // The response is built with the same "42" that the request below sets as its message ID.
        return queryBill(tokenId, new EncryptedResponse(caller, "42"));
    }

    <T extends HttpResult> T queryBill(String tokenId, T response) {
        // postMultipart fills the given response, and the caller reads it right away once the call
        // returns.
        EncryptedRequest request = new EncryptedRequest(caller, "appSDK/queryBill.do", "01", "100005");
        request.setReqMsgId("42");
        ContentValues values = new ContentValues();
        values.put("token_id", tokenId);
        request.addParams(values);
        HttpHelper.postMultipart(request, response);
        return response;
    }

    @Test
    public void theEnvelopeRoundTripsThroughTheGatewayAndAWrongKeyIsRefused() {
        // tok-1 is paid first, so its queried order must report PayStatus 1.
        gateway.pay("tok-1");
        EncryptedResponse paid = queryBill("tok-1");
        assertTrue(paid.getMessage(), paid.isSuccess());
        assertEquals("1", paid.getJson().optJSONObject("body").optJSONObject("order").optString("PayStatus"));
        // Only the SDK's key changes, so the gateway's signature no longer matches and the answer
        // is refused with "sign error".
        MerchantConfig.setMerchantKey(caller, "another-key");
        EncryptedResponse refused = queryBill("tok-1");
        assertFalse(refused.isSuccess());
        assertEquals("sign error", refused.getMessage());
    }

    @Test
    public void unsignedForgedOrMalformedAnswersAreRefused() throws Exception {
        // An answer object that carries a response code but no signature must not verify.
        assertFalse(UrlRequestBuilder.verifySign(new JSONObject().put("resp_code", "00"), ""));
        // Input with a character outside the Base64 alphabet must decode to null rather than to
        // partial bytes.
        assertNull(Base64Codec.decode("QUJ\u00e9="));
        gateway.pay("tok-1");
        String[] raw = new String[1];
        // The subclass keeps the raw reply before normal parsing, so the test can rebuild it with
        // a different signature.
        MerchantResponseBean bill = queryBill("tok-1", new MerchantResponseBean(caller) {
            @Override
            public void parseResponse(String content) {
                raw[0] = content;
                super.parseResponse(content);
            }
        });
        assertTrue(bill.getMessage(), bill.isSuccess());
        MerchantResponseBean forged = new MerchantResponseBean(caller);
        // The body before "&signData=" is kept unchanged and only the signature bytes are swapped,
        // so the signature check alone must refuse it.
        String[] parts = raw[0].split("&signData=");
        forged.parseResponse(parts[0] + "&signData=" + Base64Codec.encode(new byte[256]));
        assertFalse(forged.isSuccess());
    }

    @Test
    public void theWebCashierCanBeLeftAgainAfterTheResultPageCameBackUnpaid() throws Exception {
        Activity web = next(startCashier(params("UPOP")));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Keys other than back are not handled, so onKeyDown must return false.
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The first back opens the result page; cancelling it with no data returns to the web
        // screen, and the second back must open that same page again.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowActivity.IntentForResult page = shadowOf(web).getNextStartedActivityForResult();
        shadowOf(web).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(page.intent.getComponent(), shadowOf(web).getNextStartedActivityForResult().intent.getComponent());
    }

    @Test
    public void aPaymentAppLinkInTheWebCashierOpensOnlyItsBrowsableTargetAndABrokenOneSaysSo() throws Exception {
        Activity web = next(startCashier(params("UPOP")));
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.do_activity_fragment)).getChildAt(0);
        // The intent link names a scheme, a selector part and an explicit component. The intent
        // started must keep the scheme and carry no selector.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "intent://platformapi/startapp?appId=1#Intent;scheme=alipays;SEL;component=com.other/.Target;end");
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals("alipays", opened.getScheme());
        assertNull(opened.getSelector());
        // A link that cannot be parsed must not throw; a toast is shown instead.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "intent://platformapi/startapp#Intent;broken");
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aLoadingShownAndDismissedAtOnceLeavesNoDialog() throws Exception {
        // showLoading followed at once by dismissLoading, then idle to run anything posted, must
        // leave no dialog showing.
        Activity web = next(startCashier(params("UPOP")));
        ((com.prisalia.base.DoActivity) web).showLoading(null);
        ((com.prisalia.base.DoActivity) web).dismissLoading();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
