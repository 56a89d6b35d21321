/*
 * Robolectric tests drive the Wi-Fi, location, brightness and QR functions of the SignalR bridge
 * through a KonyHost, using host.device to grant or deny permissions, feed scan results, connect
 * or drop networks, switch GPS and answer permission prompts. Calls return NIL or a value pair at
 * once, and later answers land in host.callbacks, which settle waits on by count. Permission
 * requests are read from the shadow of the host's launched activity, and Wi-Fi state from the
 * shadow WifiManager. QR answers are base64 image text, decoded with ImageIO and read back with
 * ZXing.
 */
package com.solvavo.ffi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import host.KonyHost;

@RunWith(RobolectricTestRunner.class)
public class N_SignalRWifiTest {

	private static final Object[] NIL = { LuaNil.nil, 0.0 };
	private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
	/**
	 * Robolectric's application, used for system services and for checking which activities were
	 * started.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private KonyHost host;

	@Before
	public void start() throws Exception {
		host = new KonyHost(System.out);
		host.start();
	}

	private Object[] call(String function, Object... args) {
		return host.call("SignalR", function, args);
	}

	/**
	 * The last permission request made by the activity the host launched.
	 */
	private ShadowActivity.PermissionsRequest lastRequest() {
		return shadowOf(host.launcher.get()).getLastRequestedPermission();
	}

	private WifiManager wifi() {
		return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	}

	@Test
	public void aScanReachesTheCallbackThroughTheRegisteredReceiverUntilItIsRemoved() throws Exception {
		// Without this grant the scan job would ask for permission instead of scanning.
		host.device("grant", LOCATION);
		assertArrayEquals(NIL, call("RegisterBroadcast"));
		assertArrayEquals(NIL, call("getWifiScanList", host.callback("cb")));
		// Three results with Home repeated give a Count of 2, so duplicate names are merged.
		host.device("scan", "Home", "Office", "Home");
		host.settle(1, 1000);
		JSONObject list = new JSONObject((String) host.callbacks.get(0)[0]);
		assertEquals("SSID", host.callbacks.get(0)[1]);
		assertEquals(2, list.getInt("Count"));
		// Each network name appears under a key ending in _LOCKED.
		assertTrue(list.toString(), list.toString().contains("_LOCKED\":\"Home\"") && list.toString().contains("_LOCKED\":\"Office\""));
		// After UnregisterBroadcast a further scan and connect must add no callback; settling on 2
		// runs out its 300 timeout with the count still 1.
		assertArrayEquals(NIL, call("UnregisterBroadcast"));
		host.device("scan", "Home");
		host.device("wifi", "connect", "Home");
		host.settle(2, 300);
		assertEquals(1, host.callbacks.size());
	}

	@Test
	public void connectingReportsTheNetworkItsGatewayAndItsDrop() throws Exception {
		// Coarse location alone is granted here and is enough for connecting.
		host.device("grant", Manifest.permission.ACCESS_COARSE_LOCATION);
		host.device("scan", "Office", "Home");
		call("RegisterBroadcast");
		assertArrayEquals(NIL, call("ConectToWifi", "Home", "secret", host.callback("cb")));
		// Polls up to 100 times at 20 ms, about two seconds, for a network to be enabled.
		for (int i = 0; i < 100 && shadowOf(wifi()).getLastEnabledNetwork() == null; i++) {
			Thread.sleep(20); // Connector runs on a thread of its own
		}
		// The configuration is looked up by the enabled network's id, the first of the shadow's
		// pair; name and key are stored in quotes.
		WifiConfiguration configured = shadowOf(wifi()).getWifiConfiguration(shadowOf(wifi()).getLastEnabledNetwork().first);
		assertEquals("\"Home\"", configured.SSID);
		assertEquals("\"secret\"", configured.preSharedKey);
		host.device("wifi", "connect", "Home");
		host.settle(1, 1000);
		assertArrayEquals(new Object[] { "CONNECTED", "CONNECTED" }, host.callbacks.get(0));
		assertArrayEquals(new Object[] { "Home", 0.0 }, call("getConnectedWifi"));
		assertArrayEquals(new Object[] { "192.168.1.1", 0.0 }, call("getDHCPGateway"));
		// The connected network appears as primary_LOCKED in the fourth callback.
		call("getWifiScanList", host.callback("cb"));
		host.settle(3, 1000);
		assertEquals("Home", new JSONObject((String) host.callbacks.get(3)[0]).getString("primary_LOCKED"));
		// The drop is reported in the fifth callback, after which getConnectedWifi answers an
		// empty name.
		host.device("wifi", "drop");
		host.settle(5, 1000);
		assertArrayEquals(new Object[] { "NOT CONNECTED", "NOT CONNECTED" }, host.callbacks.get(4));
		assertArrayEquals(new Object[] { "", 0.0 }, call("getConnectedWifi"));
	}

	@Test
	public void withoutLocationPermissionTheJobsAskAndTheGrantedSettingsAnswerOffersTheDialog() throws Exception {
		host.device("scan", "Home");
		call("RegisterBroadcast");
		call("getWifiScanList", host.callback("cb"));
		// Without permission, getWifiScanList asks with request code 1001 and ConectToWifi asks
		// for coarse location only; neither calls back nor enables a network.
		assertEquals(1001, lastRequest().requestCode);
		call("ConectToWifi", "Home", "secret", host.callback("cb"));
		assertArrayEquals(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION }, lastRequest().requestedPermissions);
		host.settle(1, 300);
		assertEquals(0, host.callbacks.size());
		assertNull(shadowOf(wifi()).getLastEnabledNetwork());
		// GPS off is what makes the later grant offer the Location Setting dialog.
		host.device("gps", "off");
		assertArrayEquals(NIL, call("setPermissionsForSettings"));
		// setPermissionsForSettings asks with request code 12.
		assertEquals(12, lastRequest().requestCode);
		host.device("answer", "grant");
		assertEquals("Location Setting", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		LocationManager lm = (LocationManager) KonyMain.getActContext().getSystemService(Context.LOCATION_SERVICE);
		// The grant also registers one GPS location listener.
		assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size());
	}

	@Test
	public void gpsOnAnswersTrueAndGpsOffOffersTheLocationSettings() throws Exception {
		// With GPS on both calls answer "true"; with GPS off determineIfGPSEnabled answers "false"
		// and enableLocationCall shows a dialog instead, giving three callbacks.
		call("determineIfGPSEnabled", host.callback("cb"));
		call("enableLocationCall", host.callback("cb"));
		host.device("gps", "off");
		call("determineIfGPSEnabled", host.callback("cb"));
		assertArrayEquals(NIL, call("enableLocationCall", host.callback("cb")));
		assertEquals(3, host.callbacks.size());
		assertEquals("true", host.callbacks.get(0)[0]);
		assertEquals("true", host.callbacks.get(1)[0]);
		assertEquals("false", host.callbacks.get(2)[0]);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Location Setting", shadowOf(dialog).getTitle());
		// Idling the main looper lets the click's work run, which starts the location source
		// settings screen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		// Without its callback the call is refused with code 100.0.
		assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, call("enableLocationCall"));
	}

	@Test
	public void brightnessIsWrittenOnlyWhenAllowedAndInRange() throws Exception {
		assertArrayEquals(new Object[] { 102.0, 0.0 }, call("GetScreenBrightness"));
		// Without the WRITE_SETTINGS grant the call opens the manage-write-settings screen and
		// leaves the brightness at 102.
		assertArrayEquals(NIL, call("AndroidBrightnessActivity", host.callback("cb"), 200.0));
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		assertArrayEquals(new Object[] { 102.0, 0.0 }, call("GetScreenBrightness"));
		host.device("grant", Manifest.permission.WRITE_SETTINGS);
		call("AndroidBrightnessActivity", host.callback("cb"), 200.0);
		assertArrayEquals(new Object[] { 200.0, 0.0 }, call("GetScreenBrightness"));
		// The window's brightness is the value scaled to 0..1, here 200 / 255, about 0.784, and
		// brightness mode 0 is manual.
		assertEquals(200 / 255f, KonyMain.getActContext().getWindow().getAttributes().screenBrightness, 1e-6);
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
		// 300 is above 255, so the setting stays at 200.
		call("AndroidBrightnessActivity", host.callback("cb"), 300.0);
		assertArrayEquals(new Object[] { 200.0, 0.0 }, call("GetScreenBrightness"));
		assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, call("GetScreenBrightness", 1.0));
	}

	@Test
	public void theQrCodeHoldsTheConnectedNetworkAndIsBlankForAnother() throws Exception {
		host.device("grant", LOCATION);
		host.device("scan", "Home");
		host.device("wifi", "connect", "Home");
		assertArrayEquals(NIL, call("generateQrCode", "Home", "secret", host.callback("cb")));
		assertEquals("base64String", host.callbacks.get(0)[1]);
		// The code's text holds the name, password, access point address and a last field,
		// separated by CRLF.
		assertEquals("Home\r\nsecret\r\n02:00:00:00:00:00\r\n2", text(image(host.callbacks.get(0)[0])));
		call("generateQrCode", "Office", "secret", host.callback("cb"));
		// For a network other than the connected one the image is only 10 pixels wide.
		assertEquals(10, image(host.callbacks.get(1)[0]).getWidth());
	}

	@Test
	public void theQrCodeAskedBeforeTheLocationPermissionComesWithTheGrant() throws Exception {
		host.device("scan", "Cafe", "Library");
		host.device("wifi", "connect", "Library");
		call("generateQrCode", "Library", "books123", host.callback("cbQr"));
		// Asked before the grant, the QR job requests fine location and calls back only after the
		// grant.
		assertArrayEquals(new String[] { LOCATION }, lastRequest().requestedPermissions);
		assertEquals(0, host.callbacks.size());
		host.device("answer", "grant");
		assertEquals("base64String", host.callbacks.get(0)[1]);
	}

	@Test
	public void locationGrantedAgainKeepsOneGpsListener() throws Exception {
		// Granting location twice, with a denial between, must still leave one GPS listener.
		call("setPermissionsForSettings");
		host.device("answer", "grant");
		host.device("deny", LOCATION);
		call("setPermissionsForSettings");
		host.device("answer", "grant");
		LocationManager lm = (LocationManager) KonyMain.getActContext().getSystemService(Context.LOCATION_SERVICE);
		assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size());
	}

	@Test
	public void theQrCodeCarriesTheSecurityTypeWhenSeveralAccessPointsShareTheName() throws Exception {
		host.device("grant", LOCATION);
		host.device("scan", "Home", "Office", "Home");
		host.device("wifi", "connect", "Home");
		call("generateQrCode", "Home", "secret", host.callback("cb"));
		// With two Home access points, the address in the code ends in 02, where a single Home
		// gave 00.
		assertEquals("Home\r\nsecret\r\n02:00:00:00:00:02\r\n2", text(image(host.callbacks.get(0)[0])));
	}

	@Test
	public void aDeniedLocationPermissionMakesNoQrCode() throws Exception {
		host.device("scan", "Library");
		host.device("wifi", "connect", "Library");
		call("generateQrCode", "Library", "books123", host.callback("cbQr"));
		// Denying the request leaves no callback at all.
		host.device("answer", "deny");
		assertEquals(0, host.callbacks.size());
	}

	private static String text(BufferedImage qr) throws Exception {
		// Reads the image's pixels as ints into a luminance source and decodes it with ZXing's QR
		// reader.
		int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
	}

	private static BufferedImage image(Object base64) throws Exception {
		// The MIME decoder accepts line breaks in the base64 text before ImageIO reads the
		// picture.
		return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode((String) base64)));
	}
}
