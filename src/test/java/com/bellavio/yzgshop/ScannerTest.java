/*
 * Robolectric tests that drive SkuCaptureActivity with a fake camera frame instead of a real
 * camera. showCode opens the preview surface, reads the activity's private camera, and sets it to
 * a square preview. It then draws the encoded code into a greyscale frame and hands that frame to
 * the shadow camera's preview callback. The sweep_form_type_key extra picks what a scan does: 2001
 * ships an order, 2002 confirms receipt with a pick-up code, 2003 adds a clerk, and 0 returns a
 * goods barcode to the caller. Each test then checks the intent started, the result set, or the
 * message in the error dialog.
 */
package com.bellavio.yzgshop;

import android.content.Intent;
import android.hardware.Camera;
import android.util.Base64;
import android.widget.FrameLayout;

import com.bellavio.yzgshop.activity.SkuCaptureActivity;
import com.bellavio.yzgshop.activity.SkuOrderCompleteActivity;
import com.bellavio.yzgshop.activity.SkuOrderShippingActivity;
import com.bellavio.yzgshop.activity.SkuOrderVcodeActivity;
import com.bellavio.yzgshop.bean.SkuBarCodeInfo;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.view.CameraPreview;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest extends ShopTestBase {
    private static final int SIZE = 240;

    @Before
    public void signInFirst() {
        signIn();
        // Every media source gets media info with duration 100 and no preparation delay, so any
        // sound the scanner plays has info to run with under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private SkuCaptureActivity open(int formType) {
        // The tips text is only shown on screen. The form type decides how the decoded text is
        // handled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuCaptureActivity.class)
                .putExtra("sweep_tips_key", "Scan").putExtra("sweep_form_type_key", formType);
        return Robolectric.buildActivity(SkuCaptureActivity.class, intent).setup().get();
    }

    /** The camera's part: the preview surface comes up, then a frame showing the code arrives. */
    private static void showCode(SkuCaptureActivity scanner, String text, BarcodeFormat format) throws Exception {
        FrameLayout container = (FrameLayout) scanner.findViewById(R.id.cameraPreview);
        CameraPreview preview = (CameraPreview) container.getChildAt(0);
        // No real surface exists in the test, so the surface callback is called by hand before the
        // camera field is read.
        preview.surfaceCreated(preview.getHolder());
        Field field = SkuCaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to SIZE so the decoder reads the frame as 240 by 240, matching
        // the buffer built below.
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        // A QR code is drawn 200 by 200, and a one-dimensional code 200 wide and 80 high. Each is
        // placed 20 pixels in from the top-left corner, which leaves a white margin of at least 20
        // pixels.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, SIZE - 40, format == BarcodeFormat.QR_CODE ? SIZE - 40 : 80);
        // The buffer is NV21-sized: a 240 by 240 luminance plane (57600 bytes) plus half as much
        // again for chroma, 86400 bytes in all. Only the luminance part is written.
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int mx = x - 20;
                int my = y - 20;
                boolean black = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                // Dark modules become luminance 0, and everything else, including the margin,
                // becomes 255.
                frame[y * SIZE + x] = (byte) (black ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static String pickUpCode(String plain) throws Exception {
        // The same key bytes serve as both the DES key and the CBC initialisation vector. The
        // ciphertext is Base64-encoded without line breaks and added after the fixed four-field
        // prefix.
        byte[] key = "20140506".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key));
        return "original,gwsk,3,code," + Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static String errorShown() throws Exception {
        // Wait.dialog waits for the error dialog. The tests match with startsWith because the
        // message may carry more text after the expected string.
        return shadowOf(Wait.dialog()).getMessage().toString();
    }

    @Test
    public void scanToShipShipsTheOrderAndOpensTheShippingScreen() throws Exception {
        SkuCaptureActivity scanner = open(2001);
        showCode(scanner, "SO1003", BarcodeFormat.QR_CODE);
        Intent shipping = nextStarted(scanner);
        assertEquals(SkuOrderShippingActivity.class.getName(), shipping.getComponent().getClassName());
        assertEquals("SO1003", shipping.getStringExtra("code"));
        // Besides opening the shipping screen, the scan must mark the order as sent on the server.
        assertEquals("true", field("orders", "code", "SO1003", "isSend"));
    }

    @Test
    public void aLongShippingCodeShipsWithoutItsLeadingZero() throws Exception {
        // The order's salesOrderUID is set to the 24-character code. The scan below carries it
        // with one extra leading zero, and that zero must be dropped before lookup and before the
        // intent.
        server.find("orders", "code", "SO1003").addProperty("salesOrderUID", "100320261216000000000001");
        SkuCaptureActivity scanner = open(2001);
        showCode(scanner, "0100320261216000000000001", BarcodeFormat.QR_CODE);
        Intent shipping = nextStarted(scanner);
        assertEquals("100320261216000000000001", shipping.getStringExtra("code"));
        assertEquals("true", field("orders", "code", "SO1003", "isSend"));
    }

    @Test
    public void anUnknownShippingCodeShowsTheInvalidCodeDialog() throws Exception {
        SkuCaptureActivity scanner = open(2001);
        showCode(scanner, "SO9999", BarcodeFormat.QR_CODE);
        assertTrue(errorShown().startsWith(scanner.getString(R.string.scan_qrcode_invalid)));
    }

    @Test
    public void scanToConfirmReceiptOpensTheOrderWithItsPickUpCode() throws Exception {
        SkuCaptureActivity scanner = open(2002);
        // The plaintext is the order number and the pick-up code separated by a comma, and both
        // must come back in the SkuOrderItem.
        showCode(scanner, pickUpCode("SO1002,PK1002"), BarcodeFormat.QR_CODE);
        Intent complete = nextStarted(scanner);
        assertEquals(SkuOrderCompleteActivity.class.getName(), complete.getComponent().getClassName());
        SkuOrderItem item = (SkuOrderItem) complete.getSerializableExtra("SkuOrderItem");
        assertEquals("SO1002", item.getSalesOrderUID());
        assertEquals("PK1002", item.getDeliveryCode());
    }

    @Test
    public void aWrongPrefixIsNotAPickUpCode() throws Exception {
        SkuCaptureActivity scanner = open(2002);
        // Only the second prefix field differs from what pickUpCode writes, and that alone must be
        // rejected.
        showCode(scanner, "original,shop,3,code,abc", BarcodeFormat.QR_CODE);
        assertTrue(errorShown().startsWith(scanner.getString(R.string.sku_qrcode_error)));
    }

    @Test
    public void anUndecryptableCodeCantBeRead() throws Exception {
        SkuCaptureActivity scanner = open(2002);
        // The prefix is correct, but the payload was not made by pickUpCode, and the test expects
        // the extraction-failure message.
        showCode(scanner, "original,gwsk,3,code,bm90Y2lwaGVy", BarcodeFormat.QR_CODE);
        assertTrue(errorShown().startsWith(scanner.getString(R.string.goods_code_extraction_failure)));
    }

    @Test
    public void aCodeWithoutItsPickUpPartIsNotValid() throws Exception {
        SkuCaptureActivity scanner = open(2002);
        // The payload decrypts, but it holds only an order number with no pick-up part, and it
        // must fail validation.
        showCode(scanner, pickUpCode("SO1002"), BarcodeFormat.QR_CODE);
        assertTrue(errorShown().startsWith(scanner.getString(R.string.goods_code_validation_failed)));
    }

    @Test
    public void aClerkCodeThatFailsTheCheckCantBeAdded() throws Exception {
        SkuCaptureActivity scanner = open(2003);
        showCode(scanner, "GW3001", BarcodeFormat.QR_CODE);
        assertTrue(errorShown().startsWith(scanner.getString(R.string.can_not_add_waiter)));
    }

    @Test
    public void aGoodsBarcodeIsReturnedToTheCaller() throws Exception {
        SkuCaptureActivity scanner = open(0);
        // In barcode mode, an EAN-13 scan sets result code 1001 with the text inside a
        // SkuBarCodeInfo extra, then finishes the activity.
        showCode(scanner, "6901234567892", BarcodeFormat.EAN_13);
        assertEquals(1001, shadowOf(scanner).getResultCode());
        SkuBarCodeInfo info = (SkuBarCodeInfo) shadowOf(scanner).getResultIntent().getSerializableExtra("barcode");
        assertEquals("6901234567892", info.getText());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theTypeTheCodeLinkOpensTheCodeEntry() throws Exception {
        SkuCaptureActivity scanner = open(2002);
        // The typed-code link bypasses the camera and opens the code-entry screen.
        scanner.findViewById(R.id.tv_cc).performClick();
        assertEquals(SkuOrderVcodeActivity.class.getName(), nextStarted(scanner).getComponent().getClassName());
    }
}
