/*
 * Frames go from the camera's one-shot preview callback to onFrame, onto a single background
 * decoder thread, and back to the main thread as messages. A miss asks the scanner's current
 * camera manager for the next frame, so only one frame is requested at a time. Once a code has
 * been handed to the scanner, no further frame is asked for.
 */
package com.pelrotro.mobile.vision.qrcode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Takes the scanner's preview frames one at a time, decodes them with ZXing off the main thread, and hands the first
 * code found to the scanner as "<line>\n<format>\n<value>\n<corners>".
 */
public final class CaptureActivityHandler extends Handler implements CameraManager.FrameCallback {

  private static final int DECODED = 1;
  private static final int NOT_FOUND = 2;
  /**
   * Static and single-threaded, so decodes from all handlers run one after another and a reader is
   * never used by two threads at once.
   */
  private static final ExecutorService decoder = Executors.newSingleThreadExecutor();
  private final QRCodeScanner activity;
  private final MultiFormatReader reader = new MultiFormatReader();

  public CaptureActivityHandler(QRCodeScanner activity, CameraManager cameraManager) {
    // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
    // message.
    super(Looper.getMainLooper());
    this.activity = activity;
    // The first frame is requested here, so creating the handler is what starts scanning.
    cameraManager.requestPreviewFrame(this);
  }

  @Override
  public void onFrame(final byte[] data, final int width, final int height) {
    decoder.execute(new Runnable() {
      public void run() {
        // The whole frame is read as luminance. NV21 begins with width times height luma bytes,
        // which is all this source uses. Horizontal reversal is off.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
          Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
          StringBuilder corners = new StringBuilder();
          for (ResultPoint point : result.getResultPoints()) {
            // Corners are joined by single spaces, each in ResultPoint's "(x,y)" text form.
            corners.append(corners.length() == 0 ? "" : " ").append(point);
          }
          // A thumbnail rendered from the frame's luminance goes along with the text.
          Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
              source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
          // The text and the thumbnail travel in one Object array, which handleMessage unpacks in
          // the same order.
          obtainMessage(DECODED, new Object[] {"Found\n" + result.getBarcodeFormat() + "\n" + result.getText() + "\n" + corners, bitmap}).sendToTarget();
        } catch (ReaderException e) {
          sendEmptyMessage(NOT_FOUND);
        } finally {
          // Resetting clears the reader's state after each frame, whether or not a code was found.
          reader.reset();
        }
      }
    });
  }

  @Override
  public void handleMessage(Message message) {
    // A decoded code goes to the scanner, and no new frame is requested after it.
    if (message.what == DECODED) {
      Object[] decoded = (Object[]) message.obj;
      activity.handleDecode((String) decoded[0], (Bitmap) decoded[1]);
    } else if (message.what == NOT_FOUND) {
      // The scanner makes a new manager on each resume.
      activity.getCameraManager().requestPreviewFrame(this);
    }
  }
}
