// Stand-in for the camera SDK (com.videogo.openapi.EZGlobalSDK): the vendor's camera cloud SDK is not served here.
// It reaches a camera of any serial: online, with an SD card that holds its motion recordings (one minute at 09:00
// and at 17:30 each day, until now and since that card was last formatted; a format takes ten seconds), encrypted
// with a verify code only once setDeviceEncryptStatus(serial, code, true) has set one. Its model is the one last
// probed for its serial, else CS-STANDIN-CAM.
package com.videogo.openapi;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.openapi.bean.EZStorageStatus;
import com.videogo.openapi.bean.resp.CloudPartInfoFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EZGlobalSDK {

	private static final EZGlobalSDK instance = new EZGlobalSDK();
	private static String appKey;
	static final String DEVICE_TYPE = "CS-STANDIN-CAM";
	private static final int[][] RECORDINGS = { { 9, 0 }, { 17, 30 } };
	private static final long FORMAT_MILLIS = 10000;
	private final Map<String, String> models = new HashMap<>();
	String accessToken;
	String verifyCode;
	private final Map<String, Long> formattedAt = new HashMap<>();
	private int videoLevel = 2;
	private volatile boolean configuring;

	public static EZGlobalSDK getInstance() {
		return instance;
	}

	public static void showSDKLog(boolean show) {
	}

	public static void enableP2P(boolean enable) {
	}

	public static boolean initLib(Application application, String appKey) {
		EZGlobalSDK.appKey = TextUtils.isEmpty(appKey) ? null : appKey;
		return EZGlobalSDK.appKey != null;
	}

	/** True once initLib has had an app key. */
	public static boolean isInitLib() {
		return appKey != null;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/** The camera joins the Wi-Fi and registers on the platform, reporting each step from the SDK's thread. */
	public void startConfigWifi(Context context, String ssid, String password, String serial,
			EZOpenSDKListener.EZStartConfigWifiCallback callback) {
		configuring = true;
		new Thread(() -> {
			for (EZConstants.EZWifiConfigStatus status : EZConstants.EZWifiConfigStatus.values()) {
				if (configuring) {
					callback.onStartConfigWifiCallback(serial, status);
				}
			}
		}).start();
	}

	public void stopConfigWiFi() {
		configuring = false;
	}

	public EZProbeDeviceInfoResult probeDeviceInfo(String serial, String deviceType) {
		if (TextUtils.isEmpty(serial)) {
			return new EZProbeDeviceInfoResult(new BaseException("device not exist", 120002), null);
		}
		models.put(serial, deviceType);
		return new EZProbeDeviceInfoResult(null, deviceType + "-" + serial);
	}

	/** Throws as the cloud does without an access token or a serial. */
	void check(String serial) throws BaseException {
		if (TextUtils.isEmpty(accessToken)) {
			throw new BaseException("access token", 110002);
		}
		if (TextUtils.isEmpty(serial)) {
			throw new BaseException("device not exist", 120002);
		}
	}

	public void setVideoLevel(String serial, int cameraNo, int videoLevel) throws BaseException {
		check(serial);
		if (videoLevel < 0 || videoLevel > 3) {
			throw new BaseException("parameter error", 110001);
		}
		this.videoLevel = videoLevel;
	}

	/** Formatting empties the SD card: the recordings made before it are gone. */
	public void formatStorage(String serial, int index) throws BaseException {
		check(serial);
		formattedAt.put(serial, System.currentTimeMillis());
	}

	public List<EZStorageStatus> getStorageStatus(String serial) throws BaseException {
		check(serial);
		long formatting = System.currentTimeMillis() - formattedAt.getOrDefault(serial, 0L);
		return Collections.singletonList(formatting < FORMAT_MILLIS
				? new EZStorageStatus(EZStorageStatus.FORMATTING, (int) (formatting * 100 / FORMAT_MILLIS))
				: new EZStorageStatus());
	}

	public EZDeviceInfo getDeviceInfo(String serial) throws BaseException {
		check(serial);
		String model = models.get(serial);
		return new EZDeviceInfo(TextUtils.isEmpty(model) ? DEVICE_TYPE : model);
	}

	/** Sets the camera's image encryption with its verify code, or turns it off with the right code. */
	public void setDeviceEncryptStatus(String serial, String validateCode, boolean enable) throws BaseException {
		check(serial);
		if (enable) {
			verifyCode = validateCode;
		} else if (verifyCode == null || verifyCode.equals(validateCode)) {
			verifyCode = null;
		} else {
			throw new BaseException("verify code error", 120010);
		}
	}

	public EZDeviceUpgradeStatus getDeviceUpgradeStatus(String serial) {
		return new EZDeviceUpgradeStatus();
	}

	/** The SD-card recordings of the camera between two times. */
	public List<CloudPartInfoFile> searchRecordFileFromDevice(String serial, int cameraNo, Calendar start, Calendar end)
			throws BaseException {
		check(serial);
		List<CloudPartInfoFile> files = new ArrayList<>();
		Calendar day = (Calendar) start.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		for (; !day.after(end); day.add(Calendar.DATE, 1)) {
			for (int[] at : RECORDINGS) {
				Calendar from = (Calendar) day.clone();
				from.set(Calendar.HOUR_OF_DAY, at[0]);
				from.set(Calendar.MINUTE, at[1]);
				long millis = from.getTimeInMillis();
				if (!from.before(start) && !from.after(end) && millis >= formattedAt.getOrDefault(serial, 0L)
						&& millis + 60000 <= System.currentTimeMillis()) {
					files.add(new CloudPartInfoFile(millis, millis + 60000));
				}
			}
		}
		return files;
	}

	public EZPlayer createPlayer(String serial, int cameraNo) {
		return new EZPlayer(serial);
	}

	public void releasePlayer(EZPlayer player) {
		player.release();
	}
}
