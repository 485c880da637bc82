/*
 * Registers itself as its own surface callback in the constructor, so the camera is wired up only
 * once the surface exists, not when the view is built. The camera stays the caller's to manage:
 * nothing here stops the preview or releases the camera, and size changes and destruction are
 * ignored.
 */
package com.bellavio.yzgshop.view;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera's live preview: once its surface exists it shows the preview, hands each frame to
 * the preview callback and starts autofocus.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;
    private final Camera.PreviewCallback previewCallback;
    private final Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Activity activity, Camera camera, Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback) {
        super(activity);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // If the display cannot be set, the preview is not started, and no frames or autofocus
            // follow.
            return;
        }
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        // Autofocus is requested once each time the surface is created.
        camera.autoFocus(autoFocusCallback);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
