/*
 * Exercises the Geofencing functions through the script host against ShadowLocationServices, whose
 * state is reset before each test. Each test grants the permissions it needs to the application,
 * then starts the host. Calls answer at once and report later through callbacks, permission
 * requests on the launcher activity, a notification and alert dialogs, which the helpers read
 * back. moveTo drives fence transitions and host.device turns GPS off and on.
 */
package com.solvavo.ffi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ShadowLocationServices;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.lorrilin.cor5C7Cthermostat.R;
import com.solvavo.vm.LuaNil;

import kony.android.com.geofence.GeofenceReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import host.KonyHost;

@RunWith(RobolectricTestRunner.class)
public class N_GeofencingTest {

	/**
	 * The answer of a call that returns nothing: nil with status 0.
	 */
	private static final Object[] NIL = { LuaNil.nil, 0.0 };
	private final Application app = RuntimeEnvironment.getApplication();
	private KonyHost host;

	@Before
	public void newDevice() {
		// reset is static, so fences and position are cleared here rather than carried over from
		// an earlier test.
		ShadowLocationServices.reset();
	}

	/**
	 * Permissions are granted before the host starts, so they hold from launch; with none given
	 * nothing is granted.
	 */
	private KonyHost start(String... granted) throws Exception {
		shadowOf(app).grantPermissions(granted);
		host = new KonyHost(System.out);
		host.start();
		return host;
	}

	private ShadowActivity.PermissionsRequest lastRequest() {
		// Permission requests are made from the launcher activity, so the latest is read there.
		return shadowOf(host.launcher.get()).getLastRequestedPermission();
	}

	private String deviceId() {
		// Transition callbacks identify the device by its ANDROID_ID.
		return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private Notification notification() {
		// Enter and exit both post notification id 1, so this reads whichever was posted last.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	/** Registers, adds a 200 m fence with callback cbFence and carries the device 100 m from its centre. */
	private void fenceAndEnter() throws Exception {
		host.call("Geofencing", "RegisterGeoFence", host.callback("cbRegister"));
		// The fence is centred at 12.9716, 77.5946 with a 200 m radius.
		assertArrayEquals(NIL, host.call("Geofencing", "initiate", 12.9716, 77.5946, 200.0, host.callback("cbFence")));
		// Moving north by 0.0009 degrees of latitude, at about 111 km per degree, is roughly 100
		// m, inside the fence.
		ShadowLocationServices.moveTo(12.9725, 77.5946);
		// Waits for the first callback, the enter, with a 2000 limit.
		host.settle(1, 2000);
	}

	@Test
	public void withoutLocationPermissionRegisterAndRemoveReportAndRemoveAsks() throws Exception {
		start();
		assertArrayEquals(NIL, host.call("Geofencing", "RegisterGeoFence", host.callback("cb")));
		// Without permission RegisterGeoFence reports NO_PERMISSION through its callback instead
		// of registering.
		assertArrayEquals(new Object[] { "NO_PERMISSION", "LOCATION_PERMISSION" }, host.callbacks.get(0));
		assertArrayEquals(NIL, host.call("Geofencing", "removeGeoFence", host.callback("cb")));
		assertArrayEquals(new Object[] { "fail", "removeGeoFence" }, host.callbacks.get(1));
		// Only removeGeoFence leaves a request behind, and it asks for fine location.
		assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, lastRequest().requestedPermissions);
	}

	@Test
	public void permissionCallsAskOnlyWhileThePermissionIsMissing() throws Exception {
		start();
		host.call("Geofencing", "grantPhonePermissions");
		// grantPhonePermissions takes no callback and asks for READ_PHONE_STATE.
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE }, lastRequest().requestedPermissions);
		for (String function : new String[] { "requestLocationPermission", "setPermissionsForLocationSettings" }) {
			ShadowActivity.PermissionsRequest before = lastRequest();
			assertArrayEquals(NIL, host.call("Geofencing", function, host.callback("cb")));
			// A different request object proves this call made its own request instead of the
			// earlier one still being the latest.
			assertNotSame(before, lastRequest());
			assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, lastRequest().requestedPermissions);
		}
		// With both permissions held, none of the three calls asks again, so the latest request
		// stays the same object.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
		ShadowActivity.PermissionsRequest before = lastRequest();
		host.call("Geofencing", "grantPhonePermissions");
		host.call("Geofencing", "requestLocationPermission", host.callback("cb"));
		host.call("Geofencing", "setPermissionsForLocationSettings", host.callback("cb"));
		assertSame(before, lastRequest());
	}

	@Test
	public void aFenceEnteredAndLeftReachesTheCallbackAndTheNotification() throws Exception {
		start(Manifest.permission.ACCESS_FINE_LOCATION);
		fenceAndEnter();
		assertArrayEquals(new Object[] { deviceId(), "GeoFence_Enter" }, host.callbacks.get(0));
		assertEquals("You have entered the fence area", notification().extras.getCharSequence(Notification.EXTRA_TEXT));
		// The small icon is the app's white notification drawable.
		assertEquals(R.drawable.notificationwhite, notification().getSmallIcon().getResId());
		// Moving to 12.9806 is 0.009 degrees from the centre, about 1000 m, well outside the 200 m
		// radius.
		ShadowLocationServices.moveTo(12.9806, 77.5946);
		host.settle(2, 2000);
		// Exactly two callbacks, so the exit is reported once.
		assertEquals(2, host.callbacks.size());
		assertArrayEquals(new Object[] { deviceId(), "GeoFence_Exit" }, host.callbacks.get(1));
		assertEquals("You have exited the fence area", notification().extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	@Test
	public void removeGeoFenceStopsTransitions() throws Exception {
		start(Manifest.permission.ACCESS_FINE_LOCATION);
		fenceAndEnter();
		assertArrayEquals(NIL, host.call("Geofencing", "removeGeoFence", host.callback("cbRemove")));
		ShadowLocationServices.moveTo(12.9806, 77.5946);
		// A 300 limit only bounds the wait; the count staying at one shows no exit was reported
		// after removal.
		host.settle(2, 300);
		assertEquals(1, host.callbacks.size());
	}

	@Test
	public void anErrorEventGoesToTheGeofenceCallback() throws Exception {
		start(Manifest.permission.ACCESS_FINE_LOCATION);
		host.call("Geofencing", "initiate", 12.9716, 77.5946, 200.0, host.callback("cbFence"));
		// A broadcast holding only gms_error_code reaches the receiver as a failed fence event;
		// GEOFENCE_NOT_AVAILABLE turns into the text sent to the fence callback.
		app.sendBroadcast(new Intent(app, GeofenceReceiver.class)
				.putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE));
		host.settle(1, 2000);
		assertArrayEquals(new Object[] { "GeoFence not available", "geofence" }, host.callbacks.get(0));
	}

	@Test
	public void queriesAnswerTheDevicesStateAndAWrongArgumentCountIsRefused() throws Exception {
		start(Manifest.permission.ACCESS_FINE_LOCATION);
		// getDeviceID answers the ANDROID_ID directly and takes a callback argument.
		assertArrayEquals(new Object[] { deviceId(), 0.0 }, host.call("Geofencing", "getDeviceID", host.callback("cb")));
		assertArrayEquals(new Object[] { true, 0.0 }, host.call("Geofencing", "checkLocationPermissions"));
		assertArrayEquals(new Object[] { false, 0.0 }, host.call("Geofencing", "determineIfPhonePermissions"));
		assertArrayEquals(new Object[] { true, 0.0 }, host.call("Geofencing", "determineIfGPSEnabled"));
		// Each state is flipped from the first set of answers: location is denied, phone state is
		// granted and GPS goes off.
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		host.device("gps", "off");
		assertArrayEquals(new Object[] { false, 0.0 }, host.call("Geofencing", "checkLocationPermissions"));
		assertArrayEquals(new Object[] { true, 0.0 }, host.call("Geofencing", "determineIfPhonePermissions"));
		assertArrayEquals(new Object[] { false, 0.0 }, host.call("Geofencing", "determineIfGPSEnabled"));
		// Two arguments instead of latitude, longitude, radius and callback are refused.
		assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, host.call("Geofencing", "initiate", 12.9716, 77.5946));
	}

	@Test
	public void theLocationListenerAndTheLocationDialogFollowTheGpsProvider() throws Exception {
		start(Manifest.permission.ACCESS_FINE_LOCATION);
		assertArrayEquals(NIL, host.call("Geofencing", "StartLocationListener", host.callback("cbProvider")));
		host.device("gps", "off");
		host.settle(1, 1000);
		// The listener reports each change of the GPS provider to its callback.
		assertArrayEquals(new Object[] { "ProviderDisabled", "PROVIDER_STATUS" }, host.callbacks.get(0));
		host.call("Geofencing", "geofenceenableLocationCall");
		// geofenceenableLocationCall shows a dialog of its own, kept to tell it apart from the
		// next.
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		host.call("Geofencing", "enableLocationCall");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, dialog);
		assertEquals("Location Setting", shadowOf(dialog).getTitle());
		// Idling the main looper runs the work the click posted before the started activity is
		// read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		// With GPS back on the listener reports ProviderEnabled, and enableLocationCall then shows
		// no new dialog.
		host.device("gps", "on");
		host.settle(2, 1000);
		assertArrayEquals(new Object[] { "ProviderEnabled", "PROVIDER_STATUS" }, host.callbacks.get(1));
		host.call("Geofencing", "enableLocationCall");
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theLocationListenerStartedTwiceReportsAChangeOnce() throws Exception {
		start(Manifest.permission.ACCESS_FINE_LOCATION);
		host.call("Geofencing", "StartLocationListener", host.callback("cbProvider"));
		host.call("Geofencing", "StartLocationListener", host.callback("cbProvider"));
		host.device("gps", "off");
		// A target of two within 300 lets a duplicate report be caught; one callback shows the
		// second start added no listener.
		host.settle(2, 300);
		assertEquals(1, host.callbacks.size());
	}

	@Test
	public void withOnlyApproximateLocationThePreciseOneIsAskedFor() throws Exception {
		start(Manifest.permission.ACCESS_COARSE_LOCATION);
		// Coarse location alone does not satisfy the call, so fine location is requested, with
		// request code 12.
		host.call("Geofencing", "setPermissionsForLocationSettings", host.callback("cb"));
		assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, lastRequest().requestedPermissions);
		assertEquals(12, lastRequest().requestCode);
	}
}
