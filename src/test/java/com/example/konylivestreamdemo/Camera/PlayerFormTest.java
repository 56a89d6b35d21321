/*
 * Drives the camera screens as a user does. Before each test the script host starts, initialises
 * the camera SDK through SignalR.initSDKNSetSubAccessToken and grants camera, storage and audio
 * permissions. Each test then opens the live view with SignalR.startCameraActivity and acts
 * through host.device. After every action it waits for queued work before reading the screen back
 * as text with KonyHost.describe and checking toasts, saved files, callbacks and permission
 * requests. Later screens, the recordings list and playback, are reached by tapping through from
 * the live view, so they depend on the setup done here.
 */
package com.example.konylivestreamdemo.Camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.kony.connectors.R;
import com.example.konylivestreamdemo.Camera.archieve.ArchieveFiles;
import com.example.konylivestreamdemo.Camera.archieve.PlayRecordedVideo;
import com.videogo.openapi.EZGlobalSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import host.KonyHost;

/** The live view, its recordings and their playback, opened through SignalR.startCameraActivity and tapped as a user does. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFormTest {

	/**
	 * Passed to open and to the SDK's encryption setting; only the last test opens a different
	 * camera.
	 */
	private static final String SERIAL = "C12345678";
	private KonyHost host;

	@Before
	public void start() throws Exception {
		host = new KonyHost(System.out);
		host.start();
		// No callback is passed, so initialisation adds nothing to host.callbacks and the tests
		// can index callbacks from zero.
		host.call("SignalR", "initSDKNSetSubAccessToken", "app-key", "sub-token", "https://open.example.test", "443", null);
		host.device("grant", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
	}

	/**
	 * Status, sleep and verify code go in as strings, as a script passes them; a null sleep value
	 * is also tried. What the player reports back reaches cbPlayer.
	 */
	private void open(String status, String sleep, String verifyCode) throws Exception {
		host.call("SignalR", "startCameraActivity", SERIAL, "Front door", status, sleep, verifyCode, host.callback("cbPlayer"));
		user("settle");
	}

	/**
	 * event[0] names the device action and the rest are its arguments; "settle" alone only waits.
	 */
	private void user(String... event) throws Exception {
		if (!event[0].equals("settle")) {
			host.device(event[0], Arrays.copyOfRange(event, 1, event.length));
		}
		// Settle is asked for one callback more than have arrived so far, with 600 as the limit,
		// so the step ends on a new callback or when the limit runs out.
		host.settle(host.callbacks.size() + 1, 600);
	}

	private String shown() {
		// Reads whichever activity is in front, so after a tap that navigates it describes the new
		// screen.
		return KonyHost.describe(host.screen().getWindow().getDecorView());
	}

	@Test
	public void liveViewPlaysAndItsControlsWork() throws Exception {
		// Status "1" with sleep "0" is the online, awake camera, the only state in these tests
		// where the play starts.
		open("1", "0", "");
		assertTrue(host.screen() instanceof PlayerForm);
		assertTrue(shown(), shown().startsWith("Menu | Front door | Settings | LIVE | microphoneClick:microphone_off"));
		user("tap", "audioClick");
		user("tap", "microphoneClick");
		// After audio and microphone are both tapped on, the microphone's label reads Talk.
		assertTrue(shown(), shown().contains("microphoneClick:microphone_on | Talk | audioClick:audio_on"));
		user("tap", "captureClick");
		assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
		// Pictures go into a folder named after the app in external storage; list()[0] relies on
		// this snapshot being the folder's only entry.
		File pictures = new File(Environment.getExternalStorageDirectory(), host.screen().getString(R.string.app_name));
		assertTrue(pictures.list()[0].endsWith(".jpg"));
		// The first videoClick starts recording, shown by a running timer after LIVE; the second
		// stops it and saves.
		user("tap", "videoClick");
		assertTrue(shown(), shown().contains("LIVE | 00:0"));
		user("tap", "videoClick");
		assertEquals("Video saved", ShadowToast.getTextOfLatestToast());
		user("tap", "settings");
		// Leaving for settings hands the serial and PlayerFormCallback to the script as the first
		// callback of this test.
		assertArrayEquals(new Object[] { SERIAL, "PlayerFormCallback" }, host.callbacks.get(0));
		assertFalse(host.screen() instanceof PlayerForm);
	}

	@Test
	public void offlineAndSleepingCamerasShowTheirPanelInsteadOfPlay() throws Exception {
		// Status "0" is an offline camera: its panel replaces the play and the microphone is
		// disabled.
		open("0", "0", "");
		assertTrue(shown(), shown().contains("Settings | camerStatusImage:nointernetconnection | The camera is offline. Check its network. | microphoneClick:microphone_disable(off)"));
		// Online but with sleep "1" shows the sleep-mode panel instead.
		open("1", "1", "");
		assertTrue(shown(), shown().contains("Settings | camerStatusImage:sleepmode | The camera is in sleep mode. | microphoneClick:microphone_disable(off)"));
	}

	@Test
	public void aRejectedVerifyCodeFailsThePlayAndTheUserIsAskedForANewOne() throws Exception {
		// ABC123 is the code the SDK holds for this serial, so the play with WRONG1 is rejected.
		EZGlobalSDK.getInstance().setDeviceEncryptStatus(SERIAL, "ABC123", true); // the camera's images are encrypted
		open("1", "0", "WRONG1");
		assertTrue(shown(), shown().contains("Settings | Incorrect device verification code | microphoneClick:microphone_disable"));
		user("tap", "realPlayFail_LinLayout"); // retry: the camera asks for the code (400035), none is kept
		user("type", "abc-123");
		// The typed abc-123 differs from ABC123 in case and by a dash, and the play still starts,
		// so the code typed in the dialog is accepted in that form.
		user("tap", "Done");
		assertTrue(shown(), shown().contains("Settings | LIVE | microphoneClick:microphone_off"));
	}

	@Test
	public void recordingsOfADayPlayUntilTheCardIsFormatted() throws Exception {
		open("1", "0", "");
		user("tap", "archive");
		assertTrue(host.screen() instanceof ArchieveFiles);
		user("tap", "textDate"); // the date bar, shown while today has no recording yet,
		user("tap", "dateLinearLayout"); // else the header of today's recordings
		// Moves the date picker back one day from today and confirms it.
		user("date", "-1");
		user("ok");
		// The day lists a header with weekday and date, then two recordings, 5:30 PM and 9:00 AM;
		// listView item 1 opens the 9:00 AM one.
		assertTrue(shown(), shown().matches("Back \\| \\[\\w+ - [\\d/]+ \\| Change date \\| 5:30 PM\\] \\| \\[9:00 AM\\]"));
		user("tap", "listView", "1");
		assertTrue(host.screen() instanceof PlayRecordedVideo);
		assertTrue(shown(), shown().contains("at 09:00am | videoClick:video_def | remote_playback_pause_btn:pausegreen | /00:01:00"));
		// Pausing swaps the button to play and disables recording until the playback resumes.
		user("tap", "remote_playback_pause_btn");
		assertTrue(shown(), shown().contains("videoClick:video_disable(off) | remote_playback_pause_btn:play_green"));
		user("tap", "remote_playback_pause_btn");
		// With the bar taken to 500 the player shows 00:00:30 of the 00:01:00 recording, half way,
		// and reports seek 50.
		user("tap", "progress_seekbar", "500");
		assertTrue(shown(), shown().contains("pausegreen | /00:01:00 | 00:00:30 | seek 50"));
		user("back");
		assertTrue(host.screen() instanceof ArchieveFiles);
		host.call("SignalR", "formatSdCard", SERIAL, host.callback("cbFormat"));
		// No callback has come in this test before the format, so index 0 is its answer, read
		// without waiting.
		assertArrayEquals(new Object[] { "Success", "FormatSdCard" }, host.callbacks.get(0));
		user("tap", "dateLinearLayout"); // the day's header row
		user("date", "-1");
		user("ok");
		// After formatting, the same day's list holds no recording.
		assertTrue(shown(), shown().endsWith("No recordings on this day"));
	}

	@Test
	public void aCameraModelOfFewerThanEightCharactersIsNoTalklessModel() throws Exception {
		// The model is stored for the serial and read when the player opens. Here CS-CV210 has
		// eight characters and sets isHusky, while CS-C6N, with six, leaves it false.
		host.call("SignalR", "probeDeviceAnd", SERIAL, "CS-CV210", host.callback("cbProbe")); // a model without two-way audio
		user("settle");
		open("1", "0", "");
		assertTrue(PlayerForm.setting.getBoolean("isHusky", false));
		host.call("SignalR", "probeDeviceAnd", SERIAL, "CS-C6N", host.callback("cbProbe"));
		user("settle");
		open("1", "0", "");
		assertFalse(PlayerForm.setting.getBoolean("isHusky", false));
	}

	@Test
	public void anOnlineCameraWithoutASleepStateOpensWithoutPlaying() throws Exception {
		// A null sleep state keeps the play from starting: the microphone is disabled right after
		// the title and LIVE is absent.
		open("1", null, "");
		assertTrue(shown(), host.screen() instanceof PlayerForm && shown().startsWith("Menu | Front door | Settings | microphoneClick:microphone_disable"));
	}

	@Test
	public void talkIsAskedForAgainAfterTheUserDeniedTheMicrophoneOnce() throws Exception {
		open("1", "0", "");
		// A denial with the rationale flag set is the state after a user declined once, so tapping
		// the microphone must request it again.
		host.device("deny", Manifest.permission.RECORD_AUDIO);
		shadowOf(host.screen().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
		user("tap", "microphoneClick");
		ShadowActivity.PermissionsRequest request = shadowOf(host.screen()).getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.RECORD_AUDIO }, request.requestedPermissions);
		host.device("grant", Manifest.permission.RECORD_AUDIO);
		// The grant is delivered to the activity directly, as the system does after its dialog
		// closes.
		host.screen().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		user("settle");
		assertTrue(shown(), shown().contains("microphoneClick:microphone_on"));
	}

	@Test
	public void aSnapshotThatCannotBeWrittenIsNotReportedSaved() throws Exception {
		open("1", "0", "");
		// createNewFile succeeds only if nothing existed there, so the folder for pictures cannot
		// be created afterwards.
		assertTrue(new File(Environment.getExternalStorageDirectory(), host.screen().getString(R.string.app_name)).createNewFile()); // a file where the folder goes
		user("tap", "captureClick");
		// Only the success toast is ruled out; which message comes instead is left open.
		assertNotEquals("Picture saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAnInitialisedSdkTheLiveViewNeitherWaitsNorZooms() throws Exception {
		host.call("SignalR", "initSDKNSetSubAccessToken", "", "sub-token", "https://open.example.test", "443", null); // the app key is rejected
		open("1", "0", "");
		// The player reports it cannot initialise and its waiting dialog is not left showing.
		assertEquals("Cannot initialize player", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Configuration landscape = new Configuration(host.screen().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// A landscape configuration is handed to the activity the way the system passes a
		// rotation.
		host.screen().onConfigurationChanged(landscape); // the user turns the phone
		View view = host.screen().findViewById(R.id.realplay_sv);
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		// The second finger's index 1 is shifted into the action's pointer-index bits, as
		// ACTION_POINTER_DOWN requires.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 150));
		// The fingers move from x 100 and 150 to 50 and 200, widening their gap from 50 to 150.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 200)); // the user pinches the picture open
		// This passes only if the rotation and the pinch ran without throwing and left the player
		// in front.
		assertTrue(host.screen() instanceof PlayerForm);
	}

	/** A touch on the play view by fingers at these x positions. */
	private static MotionEvent touch(int action, float... xs) {
		// Pointer i gets id i and x xs[i], all at y 100, so the event carries one pointer per x
		// given.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		long now = SystemClock.uptimeMillis();
		// Down and event time are both now; meta and button state, device, edge flags, source and
		// flags are 0 and the precision is 1 by 1.
		return MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void aRecordingThatCannotBePlayedClosesItsScreen() throws Exception {
		host.call("SignalR", "startCameraActivity", "C00000003", "Garage", "1", "0", "", host.callback("cbPlayer")); // its card is never formatted here
		user("settle");
		user("tap", "archive");
		user("tap", "textDate");
		user("tap", "dateLinearLayout");
		user("date", "-1");
		user("ok");
		// The app key is replaced by an empty one after the list is already shown, so only opening
		// the recording fails.
		host.call("SignalR", "initSDKNSetSubAccessToken", "", "sub-token", "https://open.example.test", "443", null); // the app key is rejected
		user("tap", "listView", "1");
		// The playback screen closes at once, leaving the recordings list in front with the toast
		// "Can not initialize player".
		assertTrue(host.screen() instanceof ArchieveFiles);
		assertEquals("Can not initialize player", ShadowToast.getTextOfLatestToast());
	}
}
