/*
 * onResume opens the camera and onPause releases it, with this activity as the preview callback.
 * Each frame is decoded in full until one yields a code, which ends the activity with RESULT_OK.
 * The content view holds only a centred hint text.
 */
package com.prisalia.base.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

/**
 * The merchant's scanner for the payer's pay code: camera preview frames are decoded with zxing,
 * and the first code read is returned as KEY_VALUE. KEY_DISPLAY, when given, is shown over the
 * preview.
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback {

    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        TextView display = new TextView(this);
        display.setGravity(Gravity.CENTER);
        display.setText(getIntent().getStringExtra("KEY_DISPLAY"));
        frame.addView(display);
        setContentView(frame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() takes the first back-facing camera; it is reopened on every resume because
        // onPause releases it.
        camera = Camera.open();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before release so no frame is delivered for a released camera.
        camera.setPreviewCallback(null);
        camera.release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop is the whole frame, and only the leading luminance plane of the preview bytes
        // is read, which matches the platform's default NV21 preview format.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false);
        try {
            // A new reader for each frame; a ReaderException means this frame held no code and the
            // next one is tried.
            String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Cleared at once so no later frame delivers a second result.
            camera.setPreviewCallback(null);
            setResult(RESULT_OK, new Intent().putExtra("KEY_VALUE", code));
            finish();
        } catch (ReaderException notYet) {
            // no code in this frame
        }
    }
}
