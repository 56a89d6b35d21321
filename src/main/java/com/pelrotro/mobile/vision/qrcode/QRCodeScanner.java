/*
 * Runs a camera preview for scanning codes and passes the decoded text to a callback taken from
 * KonyApplication. Camera permission is checked on every start: a grant relaunches the activity,
 * and a denial or a cancelled explanation dialog finishes it. The camera opens from onResume when
 * the preview surface already exists, or from surfaceCreated otherwise, and the flags hasSurface,
 * mHasShow and mScanNow gate both paths. Decoded text is split on line breaks into type, value and
 * trailing text, joined with commas and sent to the callback, after which the activity vibrates
 * and finishes.
 */
package com.pelrotro.mobile.vision.qrcode;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.kony.connectors.KonyApplication;
import com.android.kony.connectors.R;
import com.solvavo.vm.Function;

public class QRCodeScanner extends Activity implements SurfaceHolder.Callback, QuitNow, DialogInterface.OnCancelListener {

  /**
   * Set by surfaceCreated and cleared by surfaceDestroyed; it decides whether onResume can open
   * the camera at once or must wait for the surface callback.
   */
  private boolean hasSurface;
  /**
   * A new manager is built on every onResume and closed on every onPause.
   */
  private CameraManager cameraManager;
  /**
   * Kept across pause and resume; initCamera creates it only while it is null.
   */
  private CaptureActivityHandler handler;
  Function m_objCallback;
  AlertDialog.Builder alertBuilder = null;
  private SurfaceView surfaceView;
  private SurfaceHolder surfaceHolder;
  private static final long VIBRATE_DURATION = 200L;
  private static final int CAMERA_PERMISSION = 1;
  private ViewfinderView mViewfinderView = null;
  /**
   * Together with mHasShow this gates initCamera: the camera opens only while mHasShow is true and
   * mScanNow is false, the state onPause restores.
   */
  private boolean mScanNow = false;
  private boolean mHasShow = true;

  public Handler getHandler() {
    return handler;
  }

  CameraManager getCameraManager() {
    return cameraManager;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qrcodescanner);
    if (getActionBar() != null)
      getActionBar().hide();
    hasSurface = false;
    initUi();
  }

  private void initUi() {
    mViewfinderView = this.findViewById(R.id.viewfinder_view);
    surfaceView = findViewById(R.id.preview_view);
    surfaceHolder = surfaceView.getHolder();
    surfaceHolder.addCallback(this);
    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    m_objCallback = KonyApplication.getKonyCameraCallback();

    findViewById(R.id.scan_back).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        QRCodeScanner.this.finish();
      }
    });
  }

  private void reScan() {
    handler = new CaptureActivityHandler(this, cameraManager);
  }

  @Override
  protected void onStart() {
    super.onStart();
    requestPermission();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // Releases the camera as the activity leaves the foreground, so onResume must build a new
    // manager.
    cameraManager.closeDriver();
    // Without a surface, the callback that onResume registers is removed again here, pairing the
    // two calls.
    if (!hasSurface) {
      surfaceHolder.removeCallback(this);
    }
    mHasShow = true;
    mScanNow = false;
    super.onPause();
  }

  @Override
  protected void onResume() {
    cameraManager = new CameraManager(getApplication());
    // The viewfinder must draw with the same manager that drives the preview.
    mViewfinderView.setCameraManager(cameraManager);
    if (hasSurface) {
      if (mHasShow && !mScanNow) {
        initCamera();
      }
    } else {
      surfaceHolder.addCallback(this);
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    super.onResume();
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // The flag check turns a repeated creation callback into a no-op.
    if (!hasSurface) {
      hasSurface = true;
      if (mHasShow && !mScanNow) {
        initCamera();
      }
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    hasSurface = false;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void quitNow() {

  }

  @Override
  public void scanNow() {
    // The camera opens here only when a surface exists and mHasShow is false; mScanNow is then set
    // so the resume and surface paths do not open it a second time.
    if (hasSurface && !mHasShow) {
      mHasShow = true;
      mScanNow = true;
      initCamera();
    }
  }

  @Override
  public void howToConnect() {
    mHasShow = true;
  }

  private void initCamera() {
    try {
      // If openDriver throws, the catch below swallows it and no handler is created or fed.
      cameraManager.openDriver(surfaceHolder);
      if (handler == null) {
        handler = new CaptureActivityHandler(this, cameraManager);
      } else {
        // The kept handler goes on with this resume's manager.
        cameraManager.requestPreviewFrame(handler);
      }
    }
    catch (Exception ioe) {

    }
  }

  private void requestPermission() {
    int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
    if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
      // When the system advises no rationale, the permission is requested directly; otherwise an
      // explanation dialog comes first.
      if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, CAMERA_PERMISSION);
      } else {
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage("Camera permission is required to scan QR code!!!");
        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(QRCodeScanner.this,
                new String[] {Manifest.permission.CAMERA},
                CAMERA_PERMISSION);
          }
        });
        // With no negative button, cancelling the dialog is the only refusal path, and it finishes
        // the activity through onCancel.
        alertBuilder.setOnCancelListener(this);
        alertBuilder.create().show();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case CAMERA_PERMISSION:{
        // An empty grantResults array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // A fresh instance starts the setup again from onCreate with the permission already
          // granted.
          Intent intent = new Intent(this, QRCodeScanner.class);
          startActivity(intent);
          this.finish();
        } else {
          this.finish();
        }
      }
      break;
    }
  }

  public void handleDecode(String decoded, Bitmap barcode) {
    // Null or empty text only shows a toast; the activity stays open.
    if (decoded == null || decoded.equals("")) {
      Toast.makeText(getApplicationContext(), "Scan Again", Toast.LENGTH_LONG).show();
    } else {
      String remaining = "";
      // Each loop takes the first entry of this list that occurs in the text, not the break at the
      // earliest position.
      String[] carriageReturn = { "\n\r", "\r\n", "\r", "\n" };
      int indexCarriage = -1;
      int lineLength = 1;
      for (int i = 0; i < carriageReturn.length; i++) {
        String cr = carriageReturn[i];
        if (indexCarriage == -1) {
          indexCarriage = decoded.indexOf(cr);
          // A break within the last two characters is ignored, so the next separator is tried: for
          // "ab\ncd\n" of length 6, "\n" at index 2 is kept because 2 is not greater than 3.
          if (indexCarriage > (decoded.length() - 3)) {
            indexCarriage = -1;
          }
          if (indexCarriage != -1) {
            lineLength = cr.length();

          }
        }
      }
      if (indexCarriage != -1) {
        // Everything up to and including the first break is dropped, so the first line never
        // reaches the result.
        remaining = decoded.substring(indexCarriage + lineLength);
      } else {
        remaining = decoded;
      }
      String barcodeType = "";
      indexCarriage = -1;
      for (int i = 0; i < carriageReturn.length; i++) {
        String cr = carriageReturn[i];
        if (indexCarriage == -1) {
          indexCarriage = remaining.indexOf(cr);
          if (indexCarriage != -1) {
            // The line after the first break becomes the type.
            barcodeType = remaining.substring(0, indexCarriage);
            lineLength = cr.length();
          }
        }
      }
      // The bound check keeps substring inside remaining when the break ends the text.
      if (barcodeType != null && indexCarriage != -1 && (indexCarriage + lineLength) <= remaining.length()) {
        remaining = remaining.substring(indexCarriage + lineLength);
      }

      String barcodeValue = "";
      int valueIndex = -1;
      for (int i = 0; i < carriageReturn.length; i++) {
        String cr = carriageReturn[i];
        if (valueIndex == -1) {
          valueIndex = remaining.indexOf(cr);
          if (valueIndex != -1) {
            barcodeValue = remaining.substring(0, valueIndex);
          }
        }
      }
      if (barcodeType != null && valueIndex != -1 && (valueIndex + lineLength) <= remaining.length()) {
        remaining = remaining.substring(valueIndex + lineLength);
      }
      String barcodeCorners = "";
      if (remaining != null && remaining.length() > 0) {
        barcodeCorners = remaining;
      }
      if (indexCarriage == -1) {
        barcodeType = remaining;
      }
      if (barcodeType != null) {
        decoded = barcodeType;
      }
      // An empty value replaces the handler instead of returning, as for "abc", which contains no
      // break.
      if ("".equalsIgnoreCase(barcodeValue)) {
        reScan();
      } else {
        // For "abc\nQR\nval\n1,2" the type is "QR", the value "val" and the trailing text "1,2",
        // so the result is "QR,val,1,2".
        returnScanResultToKony(decoded + "," + barcodeValue + "," + barcodeCorners);
      }
    }
  }

  public void returnScanResultToKony(String result) {
    try {
      vibrate();
      if(m_objCallback != null){
        // The second argument is a fixed tag that goes with each result.
        m_objCallback.execute(new Object[] { result, "QRCodeResAndroid" });
      } else {
        Toast.makeText(getApplicationContext(), "retrunString" + result, Toast.LENGTH_SHORT).show();
      }
    } catch (Exception ke) {
      ke.printStackTrace();
    } finally {
      // The callback is cleared and the activity finished whether or not the callback throws.
      m_objCallback = null;
      finish();
    }
  }

  private void vibrate() {
    ((Vibrator)this.getSystemService(VIBRATOR_SERVICE))
        .vibrate(VIBRATE_DURATION);
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    finish();
  }
}
