package com.bellavio.yzgshop;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bellavio.yzgshop.activity.BluetoothActivity;
import com.bellavio.yzgshop.activity.PrinterSettingActivity;
import com.bellavio.yzgshop.activity.SkuOrderDetailActivity;
import com.bellavio.yzgshop.activity.SkuQuickBuyActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.listeners.OrderPrintClickListener;
import com.bellavio.yzgshop.server.LinePrinter;
import com.bellavio.yzgshop.tools.PrintLine;
import com.bellavio.yzgshop.util.BluetoothUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrintingTest extends ShopTestBase {
    private BluetoothDevice printer;

    @Before
    public void signInAndPair() {
        signIn();
        printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Receipt-58");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
    }

    private SkuOrderDetailActivity openDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuOrderDetailActivity.class).putExtra("SkuOrderCode", "SO1001");
        SkuOrderDetailActivity detail = Robolectric.buildActivity(SkuOrderDetailActivity.class, intent).setup().get();
        Wait.until(() -> ((ListView) detail.findViewById(R.id.lv_sku_order_detail_goods)).getAdapter() != null);
        return detail;
    }

    private static String text(byte[] bytes) {
        return new String(bytes, Charset.forName("GBK"));
    }

    @Test
    public void theChosenPrinterAndPaperWidthPersist() {
        PrinterSettingActivity settings = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();
        ((RadioGroup) settings.findViewById(R.id.rg_printer_type)).check(R.id.rb_printer_bluetooth);
        RadioGroup devices = (RadioGroup) settings.findViewById(R.id.rg_printer_devices);
        ((RadioButton) devices.getChildAt(0)).setChecked(true);
        settings.findViewById(R.id.btn_printer_save).performClick();
        assertEquals("2", pref("pinter_tpye"));
        assertEquals("Receipt-58", pref("pinter_name"));

        BluetoothActivity paper = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        ((RadioButton) paper.findViewById(R.id.rb_80)).setChecked(true);
        assertEquals("80", pref(PrintLine.PAPER_WIDTH));
        BluetoothActivity again = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_80)).isChecked());

        PrinterSettingActivity reopened = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();
        assertEquals(R.id.rb_printer_bluetooth, ((RadioGroup) reopened.findViewById(R.id.rg_printer_type)).getCheckedRadioButtonId());
    }

    @Test
    public void withNoPrinterSetTheDialogLeadsToTheSettings() throws Exception {
        SkuOrderDetailActivity detail = openDetail();
        detail.findViewById(R.id.btn_sku_order_detail_print).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PrinterSettingActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    private byte[] job;

    /** Prints the order's receipt on a line printer and answers what the printer got (its bytes in job). */
    private String lineReceipt() throws Exception {
        LinePrinter linePrinter = new LinePrinter();
        setPref("pinter_tpye", "1");
        setPref(PreferenceConst.SKU_PRINT_IP, linePrinter.address());
        openDetail().findViewById(R.id.btn_sku_order_detail_print).performClick();
        Wait.until(() -> text(linePrinter.lastJob()).contains("Paid"));
        linePrinter.stop();
        job = linePrinter.lastJob();
        return text(job);
    }

    @Test
    public void theLinePrinterGetsTheOrdersReceipt() throws Exception {
        setPref(PreferenceConst.SKU_SALESOUTLET_NAME, "Corner Market");
        String receipt = lineReceipt();
        assertTrue(receipt, receipt.contains("Corner Market"));
        assertTrue(receipt, receipt.contains("Order: SO1001"));
        assertTrue(receipt, receipt.contains("Green tea 500ml" + pad(48 - 16 - 15) + "     2      3.50"));
        assertTrue(receipt, receipt.contains("Rice 5kg"));
        assertTrue(receipt, receipt.contains("Total: 52.00"));
    }

    @Test
    public void aReceiptPrintedRightAfterSignInShowsTheStoreStreetAndItsPayQr() throws Exception {
        LoginTest.signIn(AppLauncher.launch(), "merchant", null, "secret1");
        String receipt = lineReceipt();
        assertTrue(receipt, receipt.contains("Corner Market\nTianhe1 Park Road\n"));
        assertTrue(receipt, receipt.contains("\u001dv0"));
        int at = 0;
        while (job[at] != 0x1D || job[at + 1] != 0x76 || job[at + 2] != 0x30) {
            at++;
        }
        int rowBytes = (job[at + 4] & 0xFF) | (job[at + 5] & 0xFF) << 8;
        int height = (job[at + 6] & 0xFF) | (job[at + 7] & 0xFF) << 8;
        int[] pixels = new int[rowBytes * 8 * height];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % (rowBytes * 8);
            boolean dark = (job[at + 8 + i / (rowBytes * 8) * rowBytes + x / 8] & (0x80 >> (x % 8))) != 0;
            pixels[i] = dark ? 0xFF000000 : 0xFFFFFFFF;
        }
        String payUrl = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(rowBytes * 8, height, pixels)))).getText();
        assertTrue(payUrl, payUrl.startsWith("https://checkout.shopservice.example/#/?salesOutletUID=outlet-1&"));
    }

    @Test
    public void quickPaySwitchedOffLeavesThePayQrOffTheReceiptAfterSignIn() throws Exception {
        SkuQuickBuyActivity quick = Robolectric.buildActivity(SkuQuickBuyActivity.class).setup().get();
        SwitchCompat quickPay = (SwitchCompat) quick.findViewById(R.id.switch_sku_quick_buy);
        Wait.until(quickPay::isChecked);
        quickPay.setChecked(false);
        quick.findViewById(R.id.btn_sku_quick_buy_save).performClick();
        Wait.until(() -> "false".equals(server.find("outlets", "salesOutletUID", "outlet-1").getAsJsonObject("policy").get("supportQuickPay").getAsString()));
        LoginTest.signIn(AppLauncher.launch(), "merchant", null, "secret1");
        String receipt = lineReceipt();
        assertTrue(receipt, receipt.contains("Corner Market"));
        assertFalse(receipt, receipt.contains("\u001dv0"));
    }

    @Test
    public void theBluetoothPrinterGetsTheReceiptInItsPaperWidth() throws Exception {
        setPref("pinter_tpye", "2");
        setPref("pinter_name", "Receipt-58");
        BluetoothDevice nameless = ShadowBluetoothDevice.newInstance("00:11:22:33:44:00");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(nameless, printer)));
        assertEquals(null, BluetoothUtils.getPairedDevices().get(0).getName());
        SkuOrderDetailActivity detail = openDetail();
        View print = detail.findViewById(R.id.btn_sku_order_detail_print);
        print.performClick();
        OrderPrintClickListener listener = (OrderPrintClickListener) shadowOf(print).getOnClickListener();
        Field socketField = OrderPrintClickListener.class.getDeclaredField("bluetoothSocket");
        socketField.setAccessible(true);
        Wait.until(() -> socketField.get(listener) != null);
        InputStream sink = shadowOf((BluetoothSocket) socketField.get(listener)).getOutputStreamSink();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            try {
                for (int b; (b = sink.read()) >= 0; ) {
                    received.write(b);
                }
            } catch (IOException ignored) {
                // the printer closed the connection
            }
        });
        reader.start();
        Wait.until(() -> text(received.toByteArray()).contains("Paid"));
        String receipt = text(received.toByteArray());
        assertTrue(receipt, receipt.contains("\n--------------------------------\n"));
        assertTrue(receipt, receipt.contains("Order: SO1001"));
    }

    @Test
    public void theReceiptFitsItsPaperAndListsRowsAndTotals() throws Exception {
        Map<String, String> header = new HashMap<>();
        header.put("ORDER_NO", "SO1");
        header.put("TOTAL_AMOUNT", "12.00");
        header.put("PAY_AMOUNT", "");
        Map<String, String> row = new HashMap<>();
        row.put("goods_name", "A very long product name that does not fit");
        row.put("goods_num", "3");
        row.put("goods_price", "4.00");
        List<Map<String, String>> rows = Arrays.asList(row);
        String narrow = text(PrintLine.receipt(header, rows, PrintLine.lineWidth("58")));
        for (String line : narrow.split("\n")) {
            assertTrue(line, line.replaceAll("\u001b.[\u0000-\u00ff]?", "").length() <= 32);
        }
        assertTrue(narrow, narrow.contains("A very long prod" + "     3      4.00\n"));
        assertTrue(narrow, narrow.contains("Total: 12.00"));
        assertTrue(narrow, !narrow.contains("Paid"));
        assertEquals(48, PrintLine.lineWidth("80"));
    }

    private static String pad(int n) {
        return new String(new char[n]).replace('\0', ' ');
    }
}
