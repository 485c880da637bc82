/*
 * Sends a receipt over a Bluetooth socket that is already connected. printOrder reads the paper
 * width setting, builds the bytes with PrintLine.receipt, writes them, and closes the socket in
 * every case. Each instance can therefore print only once.
 */
package com.bellavio.yzgshop.util;

import android.bluetooth.BluetoothSocket;

import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.tools.PrintLine;
import com.google.zxing.WriterException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Prints a receipt on the Bluetooth printer's socket, in the paper width the Bluetooth settings
 * keep, and closes the socket.
 */
public class BluetoothReceiptPrinter {
    private final SkuBaseActivity activity;
    /**
     * Closed by printOrder when printing ends, even on failure, so callers must not reuse it.
     */
    private final BluetoothSocket socket;

    /** The last argument is the callers' own note and does not change the receipt. */
    public BluetoothReceiptPrinter(SkuBaseActivity activity, BluetoothSocket socket, String note) {
        this.activity = activity;
        this.socket = socket;
    }

    public void printOrder(Map<String, String> header, List<Map<String, String>> rows) throws IOException, WriterException {
        // Defaults to "58", which gives 32 characters per line, when nothing is saved. Only "58"
        // narrows the receipt; any other saved value prints 48.
        String paper = PreferenceUtil.getString(activity, PreferenceConst.PRE_NAME, PrintLine.PAPER_WIDTH, "58");
        try {
            OutputStream out = socket.getOutputStream();
            out.write(PrintLine.receipt(header, rows, PrintLine.lineWidth(paper)));
            out.flush();
        } finally {
            socket.close();
        }
    }
}
