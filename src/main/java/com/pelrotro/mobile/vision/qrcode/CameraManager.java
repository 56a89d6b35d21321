package com.pelrotro.mobile.vision.qrcode;

import android.app.Application;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the phone's back camera with its preview on the scanner's surface, and hands preview frames on.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

  /**
   * Takes one preview frame in the camera's NV21 format.
   */
  interface FrameCallback {
    void onFrame(byte[] data, int width, int height);
  }

  private final Application application;
  private Camera camera;

  public CameraManager(Application application) {
    this.application = application;
  }

  /**
   * Opens the camera once and shows its preview on the holder's surface.
   */
  public synchronized void openDriver(SurfaceHolder holder) throws IOException {
    if (camera == null) {
      camera = Camera.open();
      if (camera == null) {
        throw new IOException("no camera");
      }
      Camera.Parameters parameters = camera.getParameters();
      if (parameters.getSupportedFocusModes() != null
          && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        camera.setParameters(parameters);
      }
      camera.setDisplayOrientation(90);
      camera.setPreviewDisplay(holder);
      camera.startPreview();
    }
  }

  public synchronized void closeDriver() {
    if (camera != null) {
      camera.stopPreview();
      camera.release();
      camera = null;
    }
  }

  /**
   * Hands the next preview frame to the callback; nothing while the camera is closed.
   */
  synchronized void requestPreviewFrame(final FrameCallback callback) {
    if (camera != null) {
      final Camera.Size size = camera.getParameters().getPreviewSize();
      camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera c) {
          callback.onFrame(data, size.width, size.height);
        }
      });
    }
  }

  /**
   * The square in the screen's middle where a code is aimed.
   */
  Rect getFramingRect() {
    DisplayMetrics metrics = application.getResources().getDisplayMetrics();
    int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
    int left = (metrics.widthPixels - side) / 2;
    int top = (metrics.heightPixels - side) / 2;
    return new Rect(left, top, left + side, top + side);
  }
}
