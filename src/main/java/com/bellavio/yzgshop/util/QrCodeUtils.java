/*
 * Encodes text as a QR code with UTF-8 as character set and paints it into an ARGB_8888 Bitmap,
 * one pixel per matrix cell, opaque black for set cells and opaque white for the rest.
 */
package com.bellavio.yzgshop.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 生成二维码
 */

public class QrCodeUtils {

    public static Bitmap createQrCode(String content, int size) throws WriterException {
        int width = size;
        int height = size;
        Hashtable<EncodeHintType, String> hashtable = new Hashtable<>();
        hashtable.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,
                width, height, hashtable);
        // The bitmap takes its size from the matrix rather than from size, and data is filled row
        // by row so index y * w + x matches the stride w given to setPixels.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] data = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (matrix.get(x, y))
                        data[y * w + x] = 0xff000000;
                else
                    data[y * w + x] = 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(data, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
