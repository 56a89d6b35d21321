/*
 * Calls SignalR functions through KonyHost. Before each test the host is started and the camera
 * SDK is initialised with a sub-account token, and the init callback must report success. answer
 * clears the recorded callbacks, calls a function, settles the host and returns the first
 * callback. The scanner tests grant the camera permission, open QRCodeScanner and show it a code
 * through the host. They check the callback and that the scanner closes, including after another
 * screen covered it and after a pause and resume that kept its surface. The last test checks that
 * without the permission only the permission is requested.
 */
package com.android.sentinel.hikvision.camerasdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorrilin.cor5C7Cthermostat.R;

import com.pelrotro.mobile.vision.qrcode.QRCodeScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.KonyHost;

/** SignalR's camera functions that answer the script through a callback, and the QR scanner. */
@RunWith(RobolectricTestRunner.class)
public class CameraClickTest {

	private static final String SERIAL = "C12345678";
	private KonyHost host;

	@Before
	public void start() throws Exception {
		host = new KonyHost(System.out);
		host.start();
		host.call("SignalR", "initSDKNSetSubAccessToken", "app-key", "sub-token", "https://open.example.test", "443", host.callback("cbInit"));
		// Removing the init answer keeps index 0 free for the call under test.
		assertArrayEquals(new Object[] { "Success", "InitNSetSubTokenSuccess" }, host.callbacks.remove(0));
	}

	private Object[] answer(String function, Object... args) throws Exception {
		host.callbacks.clear();
		host.call("SignalR", function, args);
		host.settle(1, 2000);
		// Only the first callback is returned, so a function that answers twice is judged by its
		// first answer.
		return host.callbacks.get(0);
	}

	@Test
	public void settingsFunctionsAnswerAsTheSdkDoes() throws Exception {
		assertArrayEquals(new Object[] { "Success", "SetVideoQuality" }, answer("setVideoQuality", SERIAL, "1", "2", host.callback("cb")));
		// The same call, with its last argument changed from "2" to "7", turns Success into Error.
		assertArrayEquals(new Object[] { "Error", "SetVideoQuality" }, answer("setVideoQuality", SERIAL, "1", "7", host.callback("cb")));
		assertArrayEquals(new Object[] { "Success", "FormatSdCard" }, answer("formatSdCard", "C00000002", host.callback("cb")));
		Object[] formatting = answer("getStorageStatus", "C00000002", host.callback("cb"));
		// After formatSdCard, the storage status reports a format in progress: its value is
		// 3FormatRate followed by digits.
		assertTrue(formatting[0] + " " + formatting[1], ((String) formatting[0]).matches("3FormatRate\\d+") && formatting[1].equals("StorageStatus"));
		assertArrayEquals(new Object[] { "Success", "ProbeDevice" }, answer("probeDeviceAnd", SERIAL, "CS-C6N", host.callback("cb")));
		// An empty serial makes the probe answer with a numeric code instead of "Success".
		assertArrayEquals(new Object[] { 120002, "ProbeDevice" }, answer("probeDeviceAnd", "", "CS-C6N", host.callback("cb")));
		// The full serial is the model, a dash and the serial.
		assertArrayEquals(new Object[] { "CS-C6N-" + SERIAL, "GetFullSerial" }, answer("getFullSerialAnd", SERIAL, "CS-C6N", host.callback("cb")));
		// Called without a callback, formatSdCard returns its pair directly: 100.0 and "Invalid
		// Params".
		assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, host.call("SignalR", "formatSdCard", SERIAL));
	}

	@Test
	public void wifiConfigReportsTheCameraRegistered() throws Exception {
		assertArrayEquals(new Object[] { "Success", "SetCameraWifiSuccess" }, answer("startWifiConfig", "home", "secret1", SERIAL, host.callback("cb")));
	}

	@Test
	public void scannerAnswersTheQrCodeItSeesAndBackClosesIt() throws Exception {
		// The scanner needs the camera grant before it is opened.
		host.device("grant", Manifest.permission.CAMERA);
		host.call("SignalR", "showScanBarcodeActivity", host.callback("cbScan"));
		host.settle(0, 0);
		assertTrue(host.screen() instanceof QRCodeScanner);
		// The host shows the scanner a QR code that holds this text.
		host.device("qr", "hello camera");
		host.settle(1, 2000);
		// The answer is the format, the text and three or four corner points, joined by commas.
		assertTrue((String) host.callbacks.get(0)[0], ((String) host.callbacks.get(0)[0]).matches("QR_CODE,hello camera,(\\([\\d.,]+\\) ?){3,4}"));
		assertEquals("QRCodeResAndroid", host.callbacks.get(0)[1]);
		// After a code is read, the scanner closes and the launcher is on top again.
		assertSame(host.launcher.get(), host.screen());
		host.call("SignalR", "showScanBarcodeActivity", host.callback("cbScan"));
		host.settle(0, 0);
		// The scan_back control closes the scanner without a callback, so the count stays at the
		// one from the first scan.
		host.device("tap", "scan_back");
		host.settle(0, 0);
		assertSame(host.launcher.get(), host.screen());
		assertEquals(1, host.callbacks.size());
	}

	@Test
	public void scannerSeesACodeAfterAnotherScreenWasOnTop() throws Exception {
		host.device("grant", Manifest.permission.CAMERA);
		host.call("SignalR", "showScanBarcodeActivity", host.callback("cbScan"));
		host.settle(0, 0);
		// Another activity covers the scanner and back returns to it, so scanning has to work
		// again after that stop and restart.
		host.device("launch", "fcm.android.cor.MainActivity");
		host.settle(0, 0);
		host.device("back");
		host.settle(0, 0);
		assertTrue(host.screen() instanceof QRCodeScanner);
		host.device("qr", "SN:E5544 VC:QWERTY");
		host.settle(1, 2000);
		assertEquals("QRCodeResAndroid", host.callbacks.get(0)[1]);
	}

	@Test
	public void scannerSeesACodeAfterAPauseThatKeptItsSurface() throws Exception {
		host.device("grant", Manifest.permission.CAMERA);
		host.call("SignalR", "showScanBarcodeActivity", host.callback("cbScan"));
		host.settle(0, 0);
		Activity scanner = host.screen();
		SurfaceView preview = scanner.findViewById(R.id.preview_view);
		// Each registered holder callback receives the surface size, so the scanner treats its
		// surface as ready before the pause.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceChanged(preview.getHolder(), PixelFormat.OPAQUE, 1080, 1920); // as a device does after creating it
		}
		// Pausing and resuming while the surface stays in place means no new surfaceCreated
		// arrives, yet scanning has to restart.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(scanner);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(scanner);
		host.device("qr", "SN:E5544 VC:QWERTY");
		host.settle(1, 2000);
		assertEquals("QRCodeResAndroid", host.callbacks.get(0)[1]);
	}

	@Test
	public void withoutTheCameraPermissionOnlyThePermissionIsAskedFor() throws Exception {
		// The player is asked for without the CAMERA grant.
		host.call("SignalR", "startCameraActivity", SERIAL, "Front door", "1", "0", "", host.callback("cbPlayer"));
		host.settle(0, 0);
		// The launcher stays on top, and its last permission request names only CAMERA.
		assertSame(host.launcher.get(), host.screen());
		assertArrayEquals(new String[] { Manifest.permission.CAMERA },
				shadowOf(host.launcher.get()).getLastRequestedPermission().requestedPermissions);
	}
}
