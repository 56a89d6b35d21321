// Stand-in for the camera SDK's player (com.videogo.openapi.EZPlayer): the vendor's camera cloud SDK is not served
// here. It plays the one camera of the EZGlobalSDK stand-in and posts the SDK's messages to the handler: live view
// 102 (playing), 103 (failure), 113/114/115 (talk started, failed, stopped); playback 205 (playing), 206 (failure),
// 201 (finished). Its pictures are plain frames and its local records empty files.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.widget.CustomRect;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class EZPlayer {

	private final String serial;
	private Handler handler;
	private SurfaceHolder holder;
	private String playVerifyCode;
	private boolean live, sound, playback, playing;
	private long position, stop, resumedAt;
	private FileOutputStream record;

	EZPlayer(String serial) {
		this.serial = serial;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setSurfaceHold(SurfaceHolder holder) {
		this.holder = holder;
	}

	public void setPlayVerifyCode(String code) {
		playVerifyCode = code;
	}

	private void post(int what, Object obj) {
		if (handler != null) {
			handler.obtainMessage(what, obj).sendToTarget();
		}
	}

	/** The error the camera answers a stream with, or null when it streams. */
	private ErrorInfo streamError() {
		EZGlobalSDK sdk = EZGlobalSDK.getInstance();
		try {
			sdk.check(serial);
		} catch (BaseException e) {
			return e.getObject();
		}
		if (sdk.verifyCode != null && !sdk.verifyCode.equals(playVerifyCode)) {
			return TextUtils.isEmpty(playVerifyCode) ? new ErrorInfo(400035, "verify code required")
					: new ErrorInfo(400036, "verify code error");
		}
		return null;
	}

	public boolean startRealPlay() {
		ErrorInfo error = streamError();
		live = error == null;
		post(live ? 102 : 103, error);
		return live;
	}

	public boolean stopRealPlay() {
		live = false;
		stopLocalRecord();
		return true;
	}

	public boolean startVoiceTalk() {
		ErrorInfo error = streamError();
		post(error == null ? 113 : 114, error);
		return error == null;
	}

	public boolean stopVoiceTalk() {
		post(115, null);
		return true;
	}

	public boolean openSound() {
		return sound = true;
	}

	public boolean closeSound() {
		sound = false;
		return true;
	}

	public Bitmap capturePicture() {
		if (!live && !playback) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.DKGRAY);
		return bitmap;
	}

	public boolean startLocalRecordWithFile(String path) {
		if ((!live && !playback) || record != null) {
			return false;
		}
		try {
			record = new FileOutputStream(path);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void stopLocalRecord() {
		try {
			if (record != null) {
				record.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		record = null;
	}

	/** The time of the picture shown: now while live, the position in the recording while playing back. */
	public Calendar getOSDTime() {
		if (!live && !playback) {
			return null;
		}
		Calendar time = Calendar.getInstance();
		if (playback) {
			// While playing, the position runs with wall-clock time: resumed at 09:00:00, it reads
			// 09:00:05 five seconds later.
			time.setTimeInMillis(playing ? position + System.currentTimeMillis() - resumedAt : position);
		}
		return time;
	}

	public void setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
	}

	public boolean startPlayback(EZDeviceRecordFile file) {
		ErrorInfo error = streamError();
		if (error != null || file.getStartTime() == null || file.getStopTime() == null) {
			post(206, error != null ? error : new ErrorInfo(380061, "invalid start time"));
			return false;
		}
		pausePlayback();
		playback = true;
		position = file.getStartTime().getTimeInMillis();
		stop = file.getStopTime().getTimeInMillis();
		return resumePlayback();
	}

	public boolean pausePlayback() {
		position = getOSDTime() == null ? position : getOSDTime().getTimeInMillis();
		playing = false;
		if (handler != null) {
			handler.removeMessages(201);
		}
		return true;
	}

	public boolean resumePlayback() {
		if (!playback) {
			return false;
		}
		pausePlayback();
		playing = true;
		resumedAt = System.currentTimeMillis();
		post(205, null);
		if (handler != null) {
			// Posts 201 once the rest of the recording has played: from a position of 09:00:30 to
			// a stop of 09:01:00, that is after 30000 ms.
			handler.sendEmptyMessageDelayed(201, Math.max(0, stop - position));
		}
		return true;
	}

	public boolean seekPlayback(Calendar time) {
		pausePlayback();
		position = time.getTimeInMillis();
		return resumePlayback();
	}

	public boolean stopPlayback() {
		pausePlayback();
		playback = false;
		stopLocalRecord();
		return true;
	}

	public void release() {
		stopRealPlay();
		stopPlayback();
		handler = null;
	}
}
