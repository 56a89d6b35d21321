package com.example.konylivestreamdemo.Camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.android.kony.connectors.R;
import com.example.konylivestreamdemo.Camera.archieve.ArchieveFiles;
import com.example.konylivestreamdemo.Camera.archieve.PlayRecordedVideo;
import com.videogo.openapi.EZGlobalSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import host.KonyHost;

/** The live view, its recordings and their playback, opened through SignalR.startCameraActivity and tapped as a user does. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFormTest {

	private static final String SERIAL = "C12345678";
	private KonyHost host;

	@Before
	public void start() throws Exception {
		host = new KonyHost(System.out);
		host.start();
		host.call("SignalR", "initSDKNSetSubAccessToken", "app-key", "sub-token", "https://open.example.test", "443", null);
		host.device("grant", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
	}

	private void open(String status, String sleep, String verifyCode) throws Exception {
		host.call("SignalR", "startCameraActivity", SERIAL, "Front door", status, sleep, verifyCode, host.callback("cbPlayer"));
		user("settle");
	}

	private void user(String... event) throws Exception {
		if (!event[0].equals("settle")) {
			host.device(event[0], Arrays.copyOfRange(event, 1, event.length));
		}
		host.settle(host.callbacks.size() + 1, 600);
	}

	private String shown() {
		return KonyHost.describe(host.screen().getWindow().getDecorView());
	}

	@Test
	public void liveViewPlaysAndItsControlsWork() throws Exception {
		open("1", "0", "");
		assertTrue(host.screen() instanceof PlayerForm);
		assertTrue(shown(), shown().startsWith("Menu | Front door | Settings | LIVE | microphoneClick:microphone_off"));
		user("tap", "audioClick");
		user("tap", "microphoneClick");
		assertTrue(shown(), shown().contains("microphoneClick:microphone_on | Talk | audioClick:audio_on"));
		user("tap", "captureClick");
		assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
		File pictures = new File(Environment.getExternalStorageDirectory(), host.screen().getString(R.string.app_name));
		assertTrue(pictures.list()[0].endsWith(".jpg"));
		user("tap", "videoClick");
		assertTrue(shown(), shown().contains("LIVE | 00:0"));
		user("tap", "videoClick");
		assertEquals("Video saved", ShadowToast.getTextOfLatestToast());
		user("tap", "settings");
		assertArrayEquals(new Object[] { SERIAL, "PlayerFormCallback" }, host.callbacks.get(0));
		assertFalse(host.screen() instanceof PlayerForm);
	}

	@Test
	public void offlineAndSleepingCamerasShowTheirPanelInsteadOfPlay() throws Exception {
		open("0", "0", "");
		assertTrue(shown(), shown().contains("Settings | camerStatusImage:nointernetconnection | The camera is offline. Check its network. | microphoneClick:microphone_disable(off)"));
		open("1", "1", "");
		assertTrue(shown(), shown().contains("Settings | camerStatusImage:sleepmode | The camera is in sleep mode. | microphoneClick:microphone_disable(off)"));
	}

	@Test
	public void aRejectedVerifyCodeFailsThePlayAndTheUserIsAskedForANewOne() throws Exception {
		EZGlobalSDK.getInstance().setDeviceEncryptStatus(SERIAL, "ABC123", true); // the camera's images are encrypted
		open("1", "0", "WRONG1");
		assertTrue(shown(), shown().contains("Settings | Incorrect device verification code | microphoneClick:microphone_disable"));
		user("tap", "realPlayFail_LinLayout"); // retry: the camera asks for the code (400035), none is kept
		user("type", "abc-123");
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
		user("date", "-1");
		user("ok");
		assertTrue(shown(), shown().matches("Back \\| \\[\\w+ - [\\d/]+ \\| Change date \\| 5:30 PM\\] \\| \\[9:00 AM\\]"));
		user("tap", "listView", "1");
		assertTrue(host.screen() instanceof PlayRecordedVideo);
		assertTrue(shown(), shown().contains("at 09:00am | videoClick:video_def | remote_playback_pause_btn:pausegreen | /00:01:00"));
		user("tap", "remote_playback_pause_btn");
		assertTrue(shown(), shown().contains("videoClick:video_def(off) | remote_playback_pause_btn:play_green"));
		user("tap", "remote_playback_pause_btn");
		user("tap", "progress_seekbar", "500");
		assertTrue(shown(), shown().contains("pausegreen | /00:01:00 | 00:00:30 | seek 50"));
		user("back");
		assertTrue(host.screen() instanceof ArchieveFiles);
		host.call("SignalR", "formatSdCard", SERIAL, host.callback("cbFormat"));
		assertArrayEquals(new Object[] { "Success", "FormatSdCard" }, host.callbacks.get(0));
		user("tap", "dateLinearLayout"); // the day's header row
		user("date", "-1");
		user("ok");
		assertTrue(shown(), shown().endsWith("No recordings on this day"));
	}
}
