/*
 * Turns an order's header map and goods rows into one ESC/POS byte array and sends it to a network
 * printer. connect must run before printOrder, which writes the bytes and closes the socket, so
 * each print needs a fresh connect. The static receipt method is shared with the Bluetooth
 * printer, which picks the line width from the paper setting. Receipt is the buffer that lays out
 * text lines, rules, columns and a QR raster in that width.
 */
package com.bellavio.yzgshop.tools;

import android.content.Context;

import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * The line (network) receipt printer at the address the printer settings keep (sku_print_ip,
 * "host" or "host:port", port 9100 by default), and the receipt itself as ESC/POS printer
 * commands: store, order, goods rows with quantity and price, totals, contact and the order's QR.
 */
public class PrintLine {
    /**
     * Preference key for the paper width. BluetoothReceiptPrinter reads it; this class's own
     * printOrder does not.
     */
    public static final String PAPER_WIDTH = "paper_width";
    /**
     * All text is encoded in GBK before it is written. fit and pad count Java chars, not encoded
     * bytes.
     */
    static final Charset CHARSET = Charset.forName("GBK");

    private final Context context;
    /**
     * Null until connect runs; each connect replaces it with a new socket.
     */
    private Socket socket;

    public PrintLine(Context context) {
        this.context = context;
    }

    public void connect() throws IOException {
        String address = PreferenceUtil.getString(context, PreferenceConst.PRE_NAME, PreferenceConst.SKU_PRINT_IP, "");
        // The last colon splits the port off: "host:9101" gives host "host" and port 9101, and
        // "host" alone gives port 9100. A port part that is not a number throws
        // NumberFormatException.
        int colon = address.lastIndexOf(':');
        String host = colon < 0 ? address : address.substring(0, colon);
        int port = colon < 0 ? 9100 : Integer.parseInt(address.substring(colon + 1));
        socket = new Socket();
        // Waits at most 5000 ms. A timeout or refusal reaches the caller as an IOException.
        socket.connect(new InetSocketAddress(host, port), 5000);
    }

    /** Prints the receipt on an 80 mm roll and closes the connection. */
    public void printOrder(Map<String, String> header, List<Map<String, String>> rows) throws IOException, WriterException {
        try {
            OutputStream out = socket.getOutputStream();
            // This path always prints 48 characters per line, whatever the paper setting.
            out.write(receipt(header, rows, lineWidth("80")));
            out.flush();
        } finally {
            // Closed in finally, so a failed write still releases the connection.
            socket.close();
        }
    }

    /** Characters in one line: 32 on 58 mm paper, 48 on 80 mm. */
    public static int lineWidth(String paperWidth) {
        // Anything but exactly "58", including null, gives 48.
        return "58".equals(paperWidth) ? 32 : 48;
    }

    /**
     * The order of the steps is the layout of the receipt: reset, store block, order and time, the
     * goods table, amounts and contact, an optional QR, then feed and cut. Header values may be
     * missing: pair skips them, and line prints an empty line for a missing store name or address.
     */
    public static byte[] receipt(Map<String, String> header, List<Map<String, String>> rows, int width) throws WriterException {
        Receipt receipt = new Receipt(width);
        receipt.command(0x1B, 0x40);
        // ESC a with 1 centres the store name and address; the ESC a 0 after them returns to left
        // alignment for the rest.
        receipt.command(0x1B, 0x61, 1);
        receipt.line(header.get("GS_Name"));
        receipt.line(header.get("GS_Address"));
        receipt.command(0x1B, 0x61, 0);
        receipt.rule();
        receipt.pair("Order", header.get("ORDER_NO"));
        receipt.pair("Time", header.get("ORDER_CREATE_DATE"));
        receipt.rule();
        receipt.columns("Goods", "Qty", "Price");
        // With no rows, only the table's heading line is printed.
        if (rows != null) {
            for (Map<String, String> row : rows) {
                receipt.columns(row.get("goods_name"), row.get("goods_num"), row.get("goods_price"));
            }
        }
        receipt.rule();
        receipt.pair("Total", header.get("TOTAL_AMOUNT"));
        receipt.pair("Delivery fee", header.get("ORDER_SHIPPING_FEE"));
        receipt.pair("Paid", header.get("PAY_AMOUNT"));
        // Name and mobile are joined by a space. With one of them missing, trim leaves the other;
        // with both missing, the value is empty and pair prints nothing.
        receipt.pair("Contact", join(header.get("ORDER_REAL_NAME"), header.get("ORDER_MOBILE")));
        receipt.pair("Address", header.get("ORDER_STREET"));
        receipt.pair("Note", header.get("ORDER_REMAKE"));
        String qr = header.get("ORDER_QR_CODE");
        if (qr != null && !qr.isEmpty()) {
            receipt.qr(qr);
        }
        // Feeds paper past the print head before the cut command that follows.
        receipt.command(0x1B, 0x64, 4);
        receipt.command(0x1D, 0x56, 1);
        return receipt.bytes.toByteArray();
    }

    private static String join(String a, String b) {
        return ((a == null ? "" : a) + " " + (b == null ? "" : b)).trim();
    }

    /** The receipt's bytes, line by line, in the paper's width. */
    static class Receipt {
        /**
         * Every command and line lands in this in-memory buffer. Nothing reaches a printer until
         * receipt returns its bytes.
         */
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final int width;

        Receipt(int width) {
            this.width = width;
        }

        void command(int... codes) {
            for (int code : codes) {
                // write(int) keeps only the low byte of each code.
                bytes.write(code);
            }
        }

        void line(String text) {
            byte[] encoded = (text == null ? "" : text).getBytes(CHARSET);
            bytes.write(encoded, 0, encoded.length);
            bytes.write('\n');
        }

        void rule() {
            // A new char array is all '\0', so replacing those gives exactly width dashes: 48 on
            // 80 mm paper.
            line(new String(new char[width]).replace('\0', '-'));
        }

        /** A label and its value; nothing when the value is empty. */
        void pair(String label, String value) {
            if (value != null && !value.isEmpty()) {
                line(fit(label + ": " + value, width));
            }
        }

        /** Name on the left, quantity and price in two right-hand columns of 6 and 10. */
        void columns(String name, String quantity, String price) {
            // Example at width 48, columns("Tea", "2", "12.50"): "Tea" padded to 32 characters,
            // then five spaces and "2", then five spaces and "12.50", 48 in all. At width 32, the
            // name gets 16.
            int nameWidth = width - 16;
            line(pad(fit(name, nameWidth), nameWidth) + leftPad(fit(quantity, 6), 6) + leftPad(fit(price, 10), 10));
        }

        /** The text as a QR code, printed as a raster image (GS v 0). */
        void qr(String text) throws WriterException {
            // 192 by 192 is the size asked of the encoder; the loops below read whatever
            // dimensions the matrix it returns has.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 192, 192);
            // Rounds up to whole bytes. A width of 192 gives 24 bytes; 193 would give 25, with the
            // spare bits left at 0.
            int rowBytes = (matrix.getWidth() + 7) / 8;
            // After the command bytes and mode 0 come the row width in bytes and the height in
            // dots, each as a low byte then a high byte. For example, 24 bytes by 192 rows gives
            // 24, 0, 192, 0.
            command(0x1D, 0x76, 0x30, 0, rowBytes & 0xFF, rowBytes >> 8, matrix.getHeight() & 0xFF, matrix.getHeight() >> 8);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int b = 0; b < rowBytes; b++) {
                    int value = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int x = b * 8 + bit;
                        if (x < matrix.getWidth() && matrix.get(x, y)) {
                            // The leftmost dot of each byte goes in its top bit: bit 0 sets 0x80
                            // and bit 7 sets 0x01.
                            value |= 0x80 >> bit;
                        }
                    }
                    bytes.write(value);
                }
            }
            bytes.write('\n');
        }

        static String fit(String text, int width) {
            String value = text == null ? "" : text;
            // Cuts the text to its first width chars; null becomes empty.
            return value.length() > width ? value.substring(0, width) : value;
        }

        static String pad(String text, int width) {
            StringBuilder builder = new StringBuilder(text);
            while (builder.length() < width) {
                builder.append(' ');
            }
            return builder.toString();
        }

        static String leftPad(String text, int width) {
            StringBuilder builder = new StringBuilder();
            // Adds spaces until the text fills width. Longer text gets none; columns avoids that
            // by fitting first. text must not be null.
            while (builder.length() + text.length() < width) {
                builder.append(' ');
            }
            return builder.append(text).toString();
        }
    }
}
