/*
 * Encodes text as a QR BitMatrix of the requested size, then copies it module by module into an
 * ARGB bitmap of the same size.
 */
package com.prisalia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * QR codes drawn with zxing.
 */
public class QrCodeUtils {

    /** The text as a black-on-white QR code of the given size, or null when it can't be encoded. */
    public static Bitmap createQrCode(Context context, String text, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            // The pixel array is row-major, so module (x, y) lands at y * width + x; in a 2 by 2
            // code, (1, 1) is index 3.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++)
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // Encoding failures and bad arguments, such as empty text or a zero size, all end here
            // and give the caller null.
            return null;
        }
    }
}
