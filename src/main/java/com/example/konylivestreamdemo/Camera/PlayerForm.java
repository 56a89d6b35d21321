/*
 * Shows one camera's live stream through an EZPlayer drawn on a SurfaceView, with controls for
 * sound, two-way audio, snapshots, local mp4 recording and an archive screen. Device serial, name,
 * status, sleep flag and verification code arrive as intent extras. Serial, name and code are
 * saved to shared preferences, so an empty serial falls back to the last device. Play starts once
 * the surface exists and the device is online and awake. The player, worker threads and a
 * one-second timer report back through one Handler whose handleMessage updates the UI on the main
 * thread, and mStatus lets onStop and onResume stop and restart play.
 */
package com.example.konylivestreamdemo.Camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.kony.connectors.BuildConfig;
import com.android.kony.connectors.KonyApplication;
import com.android.kony.connectors.R;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.DataManager;
import com.example.konylivestreamdemo.Camera.archieve.ArchieveFiles;
import com.example.konylivestreamdemo.Camera.util.AudioPlayUtil;
import com.example.konylivestreamdemo.Camera.util.EzvizError;
import com.solvavo.vm.Function;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is also its own click listener, surface callback and Handler callback, so SDK
 * events, button taps and surface changes all land in methods of this one class.
 */
public class PlayerForm extends Activity implements View.OnClickListener, SurfaceHolder.Callback, Handler.Callback {
    public String TAG = "PlayerForm";
    /**
     * Created in initView with this class as its callback, so every message is handled by
     * handleMessage on the main thread. onDestroy sets it to null, and the worker threads and the
     * timer check for null before posting.
     */
    private Handler mHandler = null;
    private AudioPlayUtil mAudioPlayUtil = null;
    /**
     * Replaced on every startRealPlay and released in onDestroy. Most player actions return early
     * while it is null.
     */
    private EZPlayer mPlayer = null;
    private EZDeviceInfo ezDeviceInfo = null;
    private LocalInfo mLocalInfo = null;

    private SurfaceHolder mRealPlaySh = null;
    private SurfaceView mRealPlaySv = null;

    private CustomTouchListener mRealPlayTouchListener = null;

    /**
     * True from a successful startLocalRecordWithFile until stopRealPlayRecord. The video button
     * toggles on this flag.
     */
    private boolean mIsRecording = false;
    /**
     * Set by the voice-talk started and stopped messages, not by the request itself, so the
     * microphone button toggles on the last confirmed state.
     */
    private boolean boolTwoWayAudioActive = false;

    /**
     * Set in surfaceDestroyed and cleared in surfaceCreated. onResume only restarts play while a
     * surface is present.
     */
    private boolean isSurfaceDestroyed = false;
    /**
     * Starts true, so a new stream begins muted. setRealPlaySound and stopRealPlaySound keep it in
     * step with the player's sound.
     */
    private boolean disableSound = true;

    private int mStatus = 0;

    /**
     * The last zoom scale applied by setPlayScaleUI. A value of 1 means the full frame, and
     * dragging is allowed only while it differs from 1.
     */
    private float mPlayScale = 1;
    /**
     * Counts changes of the device's on-screen time while recording, roughly one per second, and
     * feeds the mm:ss label.
     */
    private int mRecordSecond = 0;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Height-to-width ratio of the play view. 9/16 is 0.5625, so a 1080 px wide screen gives a
     * view 607 px tall.
     */
    private float mRealRatio = 9 / 16f;

    /**
     * The last OSD time string seen by the timer task. A different string means another second has
     * passed.
     */
    private String mRecordTime = null;
    /**
     * Path of the current recording, kept so stopRealPlayRecord can pass the finished file to the
     * media scanner.
     */
    private String mVideoRecordPath = null;

    /**
     * One non-cancelable spinner reused for every wait. It is shown before play starts and
     * dismissed on play success, on most failures, or when the device is offline or asleep.
     */
    private ProgressDialog dialog = null;

    private Timer mUpdateTimer = null;
    private TimerTask mUpdateTimerTask = null;

    private TextView mTimer = null;
    private TextView mRealPlayErrorDesc = null;
    private TextView mRealPlayLiveText = null;
    private TextView mCameraName = null;
    private TextView mCamNameTextLand = null;

    private TextView mMicText = null;
    private TextView mAudioText = null;
    private TextView mCamText = null;
    private TextView mVideoText = null;

    private ImageButton audioButton = null;
    private ImageButton microphoneButton = null;
    private ImageButton videoButton = null;
    private ImageButton captureButton = null;
    private ImageButton archieveButton = null;


    private LinearLayout mLinLayMic = null;
    private LinearLayout mLinLayAudio = null;
    private LinearLayout mLinLayCam = null;
    private LinearLayout mLinLayVideo = null;
    private LinearLayout mLinLayArchive = null;
    private LinearLayout mLinLayBottomControl = null;
    private LinearLayout mRealPlayFailLinearLayout = null;
    private LinearLayout noInternetConnection = null;

    private RelativeLayout mRelLayoutBase = null;
    private RelativeLayout mSurfaceViewRelativeLayout = null;


    /**
     * These are static, so the device values outlive the activity instance and are shared with any
     * later PlayerForm. onCreate overwrites them from the extras.
     */
    private static String deviceName;
    private static String status;
    private static String sleep;
    private static String serialNum;
    /**
     * Used for one automatic retry after a verification failure and then cleared, so a second
     * failure asks the user instead.
     */
    private static String verificationCode = "";

    /**
     * Preference file holding the last device serial, name and code plus the isHusky flag. Because
     * the editor is public and static, every writer shares it, including the background thread in
     * getDeviceFullSerial.
     */
    public static SharedPreferences setting;
    public static SharedPreferences.Editor editor;

    /**
     * Message codes owned by this class. The SDK's own play and talk events use the plain numbers
     * handled in handleMessage.
     */
    public static final int MSG_VERIFYCODE_FAIL = 300;
    public static final int MSG_VERIFYCODE_SUCCESS = 301;
    public static final int MSG_PLAY_UI_UPDATE = 200;
    public static final int MSG_SUBMENU_CLICK = 400;
    public static final int MSG_CAMSETTINGS_CLICK = 401;
    public static final int MSG_SYSTEMLIST_CLICK = 402;
    /**
     * The request codes let onRequestPermissionsResult tell which action a granted permission was
     * meant for.
     */
    private static final int WRITE_PERMISSION_CODE_CAPTURE = 0;
    private static final int WRITE_PERMISSION_CODE_VIDEO = 1;
    private static final int MICROPHONE_PERMISSION_CODE = 2;
    /**
     * The host callback is fetched fresh in handleHeaderNav and cleared after one call.
     */
    static Function m_objCallback;

    /**
     * 播放界面状态 停止
     */
    public void setPlayerInDisableState() {
        // Disables every action button and hides the record timer. It runs before play starts and
        // after a failure, and updateRealPlaySuccessUI undoes it. The archive button is disabled
        // without changing its image.
        microphoneButton.setEnabled(false);
        audioButton.setEnabled(false);
        captureButton.setEnabled(false);
        videoButton.setEnabled(false);
        archieveButton.setEnabled(false);
        mTimer.setVisibility(View.GONE);
        microphoneButton.setImageResource(R.drawable.microphone_disable);
        audioButton.setImageResource(R.drawable.audio_disable);
        captureButton.setImageResource(R.drawable.capture_disable);
        videoButton.setImageResource(R.drawable.video_disable);
    }

    /**
     * The order of steps matters. initView must run first because initData and setLandScapeView
     * use its views. The preferences must be opened before the extras are read, because a missing
     * serial is filled from them. Without extras only the views are built and initData is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        if (BuildConfig.DEBUG) {
            Log.i(TAG, "onCreate");
            Log.i(TAG, "savedInstanceState " + savedInstanceState);
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (BuildConfig.DEBUG)
            Log.i(TAG, "extras " + extras);

        // Keeps the display awake for as long as this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setting = getSharedPreferences("DeviceDetails", MODE_PRIVATE);
        editor = setting.edit();

        // The screen size is stored in LocalInfo because setRealPlaySvLayout reads it back to size
        // the play view and its zoom bounds.
        mLocalInfo = LocalInfo.getInstance();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        if (mLocalInfo != null) {
            mLocalInfo.setScreenWidthHeight(metric.widthPixels, metric.heightPixels);

        }
        if (null != extras) {
            Log.e(TAG, "extras....: " + "HAS");
            this.serialNum = extras.getString("deviceSerial");
            this.deviceName = extras.getString("deviceName");
            this.status = extras.getString("status");
            this.sleep = extras.getString("sleep");
            this.verificationCode = extras.getString("verifyCode");


            if (BuildConfig.DEBUG) {
                Log.i(TAG, "Hard coded deviceName " + deviceName);
                Log.i(TAG, "Hard coded serialNum " + serialNum);
                Log.i(TAG, "Hard coded status " + status);
                Log.i(TAG, "Hard coded sleep " + sleep);
                Log.i(TAG, "Hard coded verificationCode " + verificationCode);
            }

            // A non-empty serial replaces the saved device. An empty or missing serial restores
            // serial, name and code from the last saved values. Status and sleep are never saved,
            // so they always come from these extras.
            if (this.serialNum != null && !this.serialNum.equalsIgnoreCase("")) {
                editor.putString("serialNum", serialNum);
                editor.putString("deviceName", deviceName);
                editor.putString("verificationCode", verificationCode);
            } else {
                if (setting != null) {
                    this.serialNum = setting.getString("serialNum", "");
                    this.deviceName = setting.getString("deviceName", "");
                    this.verificationCode = setting.getString("verificationCode", "");
                }
            }
            // The new device is written synchronously before initData runs, and initData's
            // background lookup writes to the same preferences.
            editor.commit();

            if (BuildConfig.DEBUG)
                Log.i("sud", " serialNum " + this.serialNum + " deviceName " + this.deviceName);

            initData();

            // Starting in landscape applies the landscape layout here, because
            // onConfigurationChanged only runs on later rotations.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mOrientation = Configuration.ORIENTATION_LANDSCAPE;
                setLandScapeView();
            }

        } else {
            if (BuildConfig.DEBUG) {
                Log.e(TAG, "extras....: Null");
                Log.i(TAG, "navin onCreate else ");
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Leaving the screen ends two-way audio and the stream. The mStatus check skips stopping when
     * play was already stopped. In both cases mStatus ends at 2, so onResume restarts play.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopVoiceTalk();
        if (mStatus != 2) {
            stopRealPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Handler handler = new Handler();
        // The keyboard is hidden in a task posted 200 ms later rather than straight away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRealPlaySv != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mRealPlaySv.getWindowToken(), 0);
                }
            }
        }, 200);

        // mStatus 2 means play was stopped, usually by onStop, so play restarts here behind the
        // spinner. If the surface is gone, surfaceCreated decides whether to start play when the
        // surface returns.
        if (mStatus == 2) {
            showDialog();
            if (!isSurfaceDestroyed) {
                startRealPlay();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * The player is released and the handler cleared after super. Clearing mHandler stops the
     * capture, verify and timer threads from posting to a finished activity, because each checks
     * it first. The spinner is dismissed so no dialog stays attached to the closed window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
        }
        mHandler = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * super is never called, so Back neither finishes the activity nor does anything else, in
     * either orientation.
     */
    @Override
    public void onBackPressed() {
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * Only handleHeaderNav calls this, after the host callback has run.
     */
    private void exit() {
      finish();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Finds every view and wires up the surface callback and the Handler, so it must run
        // before anything that touches a view field. The ProgressDialog is created here but shown
        // later by showDialog.
        setContentView(R.layout.player);

        if (null != getActionBar()) {
            getActionBar().hide();
        }

        mRealPlaySv = findViewById(R.id.realplay_sv);
        mHandler = new Handler(this);
        mRealPlaySh = mRealPlaySv.getHolder();
        // Registering this callback makes surfaceCreated the usual place where play starts.
        mRealPlaySh.addCallback(this);

        audioButton = findViewById(R.id.audioClick);
        microphoneButton = findViewById(R.id.microphoneClick);
        videoButton = findViewById(R.id.videoClick);
        archieveButton = findViewById(R.id.archive);
        captureButton = findViewById(R.id.captureClick);

        mRealPlayErrorDesc = findViewById(R.id.realPlayFailText);
        mRealPlayFailLinearLayout = findViewById(R.id.realPlayFail_LinLayout);
        mSurfaceViewRelativeLayout = findViewById(R.id.surfaceView_RelLayout);
        mRealPlayLiveText = findViewById(R.id.realPlayLiveText);

        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);

        mTimer = findViewById(R.id.recordTimerText);
        mCameraName = findViewById(R.id.cameraNameText);
        mCamNameTextLand = findViewById(R.id.cameraNameTextLand);

        mMicText = findViewById(R.id.microphoneText);
        mAudioText = findViewById(R.id.audioText);
        mCamText = findViewById(R.id.captureText);
        mVideoText = findViewById(R.id.videoText);

        mLinLayMic = findViewById(R.id.linearLayoutMicrophoneClick);
        mLinLayAudio = findViewById(R.id.linearLayoutAudioClick);
        mLinLayCam = findViewById(R.id.linearLayoutCaptureClick);
        mLinLayVideo = findViewById(R.id.linearLayoutVideoClick);
        mLinLayArchive = findViewById(R.id.linearLayoutArchive);

        mLinLayBottomControl = findViewById(R.id.linearLayoutBottomControlButtons);
        mRelLayoutBase = findViewById(R.id.RelLayoutBase);

        noInternetConnection = findViewById(R.id.noInternetConnection);

        // Attaches zoom and drag handling to the surface and sets its zoom bounds.
        setViewTouchListener();

    }

    /**
     * Touch rules for the play surface: zoom is allowed only while play is requested and a player
     * exists, drag only while zoomed, and a single tap toggles the landscape controls.
     */
    private void setViewTouchListener() {
        mRealPlayTouchListener = new CustomTouchListener() {
            @Override
            public boolean canZoom(float scale) {
                // startRealPlay sets mStatus to 3, so zoom is refused after stopRealPlay sets it
                // to 2.
                return (mStatus == 3 && mPlayer != null);
            }

            @Override
            public boolean canDrag(int direction) {
                // At scale 1 the whole frame is shown, so there is nothing to pan.
                return mPlayScale != 1;
            }

            @Override
            public void onSingleClick() {
                controlShowHide();
            }

            @Override
            public void onDoubleClick(MotionEvent e) {

            }

            @Override
            public void onZoom(float scale) {

            }

            @Override
            public void onZoomChange(float scale, CustomRect oldRect, CustomRect newRect) {
                // Scales just above 1 are raised to 1.1, so a small pinch still gives a visible
                // zoom. For example, 1.05 becomes 1.1, while 1.0 and 1.3 pass through unchanged.
                if (mStatus == 3) {
                    if (scale > 1 && scale < 1.1f) {
                        scale = 1.1f;
                    }
                    Log.d("sud", "setPlayScaleUI");

                    setPlayScaleUI(scale, oldRect, newRect);

                }
            }

            @Override
            public void onEnd(int direction) {

            }

            @Override
            public void onDrag(int direction, float xVelocity, float yVelocity) {
                Log.d("sud", "onDrag" + direction + ": v" + xVelocity + ": v1" + yVelocity);
            }

        };
        // setRealPlaySvLayout needs the listener created above, because it sets that listener's
        // scale limits.
        mRealPlaySv.setOnTouchListener(mRealPlayTouchListener);
        setRealPlaySvLayout();
    }

    /**
     * Maps a zoom scale onto the player's display region. Any scale other than 1 sets the region
     * from the old and new rectangles on every call, even when the scale is unchanged, so panning
     * at the same zoom still moves the picture. SDK errors are only printed.
     */
    private void setPlayScaleUI(float scale, CustomRect oRect, CustomRect curRect) {

        // At scale 1 the full frame is restored only once. A repeat call with 1 returns early, so
        // the reset in setRealPlaySvLayout does nothing while unzoomed.
        if (scale == 1.0f) {
            if (mPlayScale == scale) {
                return;
            }
            try {
                mPlayer.setDisplayRegion(false, null, null);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        } else {
            // At the same scale the region is still updated, and the early return then skips
            // storing the unchanged value.
            if (mPlayScale == scale) {
                try {
                    mPlayer.setDisplayRegion(true, oRect, curRect);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                mPlayer.setDisplayRegion(true, oRect, curRect);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }
        mPlayScale = scale;
    }

    /**
     * Works out the view size from the stored screen size and ratio, sets a 4x zoom limit over
     * that size, and then resets zoom.
     */
    private void setRealPlaySvLayout() {
        if (mLocalInfo != null) {
            int width = mLocalInfo.getScreenWidth();
            int height = mLocalInfo.getScreenHeight();
            RelativeLayout.LayoutParams lp1 = Utils.getPlayViewLp(mRealRatio, mOrientation
                    , mLocalInfo.getScreenWidth(), (int) (mLocalInfo.getScreenWidth() * mRealRatio), width
                    , height);
            // This limits zoom to 4x inside the computed view size. The height passed above is
            // width × mRealRatio (9/16); for example, 1080 px wide gives 607.
            mRealPlayTouchListener.setSacaleRect(4.0f, 0, 0, lp1.width, lp1.height);
        }
        // Clears any zoom so the new layout starts at the full frame.
        setPlayScaleUI(1.0f, null, null);
    }

    /**
     * Portrait keeps the controls always visible. Only landscape hides and shows them on a tap,
     * and it uses INVISIBLE so the layout keeps their space.
     */
    public void controlShowHide() {
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mLinLayBottomControl.getVisibility() == View.VISIBLE) {
                mLinLayBottomControl.setVisibility(View.INVISIBLE);
            } else {
                mLinLayBottomControl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks the first screen state from the status and sleep strings. Status "1" with sleep "1"
     * shows the sleep panel. Status "1" with any other non-null sleep starts the device-type
     * lookup and shows the spinner until play reports back. Status "0" shows the offline panel. In
     * every case the buttons start disabled and the name is shown in both the portrait and
     * landscape labels.
     */
    private void initData() {
        if (status.equals("1")) {
            // A null sleep leaves the screen with no status panel and no spinner. surfaceCreated
            // also will not start play, because it needs sleep to be "0".
            if (sleep == null) {

            } else {
                if (sleep.equals("1")) {
                    setCameraStatus(getResources().getString(R.string.configure_sleep), R.drawable.sleepmode);
                } else {
                    // Runs on a worker thread and stores the isHusky flag that
                    // updateRealPlaySuccessUI reads later.
                    getDeviceFullSerial();  //Extracting the camera mode reference
                    // The snapshot path needs this to play its shutter sound.
                    mAudioPlayUtil = AudioPlayUtil.getInstance(this.getApplication());
                    showDialog();
                }
            }
        }

        if (status.equals("0")) {
            setCameraStatus(getResources().getString(R.string.configure_network), R.drawable.nointernetconnection);
        }
        mSurfaceViewRelativeLayout.setVisibility(View.VISIBLE);
        mRealPlayLiveText.setVisibility(View.GONE);
        mRealPlayFailLinearLayout.setVisibility(View.GONE);
        setPlayerInDisableState();
        mCameraName.setText(deviceName);
        mCamNameTextLand.setText(deviceName);

    }

    /**
     * Shows the shared status panel with the given text and image. The same panel serves both the
     * sleep and the offline states.
     */
    private void setCameraStatus(String statusText, int camerStatusImageResource) {
        ImageView camerStatusImage = findViewById(R.id.camerStatusImage);
        camerStatusImage.setImageResource(camerStatusImageResource);
        noInternetConnection.setVisibility(View.VISIBLE);
        TextView txtCameraStatus = findViewById(R.id.txtCameraStatus);
        txtCameraStatus.setVisibility(View.VISIBLE);
        txtCameraStatus.setText(statusText);

    }

    /**
     * Reuses the single dialog, so repeated calls keep just one spinner on screen.
     */
    private void showDialog() {
        dialog.setMessage(this.getResources().getString(R.string.wait_dialog_text));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
    }

    /**
     * Asks the user for the device's verification code. Typed text goes through the alphanumeric
     * filter, then is upper-cased, then is cut at 16 characters, all before any filters the
     * EditText already had. For example, "ab-12" becomes "AB12". Done sends the code to
     * imageEncryptTask, and Cancel just closes the dialog and leaves the fail screen showing.
     */
    private void createVerifyCodeDialog() {
        // The spinner that handleMessage keeps up for verification errors is closed before the
        // prompt appears.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.varification_dialog_text));

        final EditText verifyCodeText = new EditText(this);
        verifyCodeText.setPadding(10, 0, 10, 0);
        builder.setView(verifyCodeText);
        verifyCodeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        verifyCodeText.setSingleLine(true);

        List<InputFilter> inputFilters = new ArrayList<InputFilter>(Arrays.asList(verifyCodeText.getFilters()));
        inputFilters.add(0, new AlphaNumericInputFilter());
        inputFilters.add(1, new InputFilter.AllCaps());
        inputFilters.add(2, new InputFilter.LengthFilter(16));
        verifyCodeText.setFilters(inputFilters.toArray(new InputFilter[inputFilters.size()]));

        builder.setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String verifyCodeTemp = verifyCodeText.getText().toString();
                // An empty code is not sent; a toast is shown instead.
                if (TextUtils.isEmpty(verifyCodeTemp)) {
                    Toast.makeText(PlayerForm.this, "Verification code is empty", Toast.LENGTH_LONG).show();
                    return;
                }
                imageEncryptTask(verifyCodeTemp);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Runs the SDK call on a new thread and reports back through the Handler. On success the
     * spinner is shown and play restarts. On failure the SDK error code goes in arg1 to the fail
     * screen. The code itself is kept out of the logs.
     */
    private void imageEncryptTask(final String verifyCodeTemp) {
        Log.i("husky", " verificationCode <hidden>");
        Log.i("husky", " verifyCodeTemp <hidden>");
        new Thread() {
            @Override
            public void run() {
                try {
                    MainActivity.getOpenSDK().setDeviceEncryptStatus(serialNum, verifyCodeTemp, false);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_VERIFYCODE_SUCCESS);
                    }
                } catch (BaseException e) {
                    Log.i("husky", " BaseException " + e.toString());
                    ErrorInfo errorInfo = e.getObject();
                    if (mHandler != null) {
                        Log.i("husky", " mhandler not null " + mHandler);
                        mHandler.obtainMessage(MSG_VERIFYCODE_FAIL, errorInfo.errorCode, 0).sendToTarget();
                    }
                }
            }
        }.start();
    }

    /**
     * Keeps only letters and digits from each edit, where letters means any Unicode letter, not
     * just A to Z. Returning null tells Android to accept the source unchanged, which happens when
     * nothing was removed; otherwise the stripped text replaces it. For example, a paste of "A1
     * b-2" returns "A1b2", and "ab" returns null.
     */
    public static class AlphaNumericInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = start; i < end; i++) {
                char character = source.charAt(i);
                if (Character.isLetterOrDigit(character)) {
                    stringBuilder.append(character);
                }
            }

            // Equal length means every character passed, so null keeps the original text along
            // with its spans.
            if (stringBuilder.length() == end - start) {
                return null;
            }

            return stringBuilder.toString();
        }
    }

    /**
     * The single dispatch point for SDK events, worker-thread results, the record timer and header
     * taps. The plain numbers are the SDK's message codes, as named in the logs, and several of
     * them are only logged. It returns false, which makes the Handler also call its own
     * handleMessage, and that method does nothing here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Log.i(TAG, " MSG_GET_CAMERA_INFO_SUCCESS ");
                break;
            case MSG_PLAY_UI_UPDATE:
                updateRecordTime();
                break;
            case MSG_VERIFYCODE_FAIL:
                handleVerifyCodeFail(msg.arg1);
                break;
            case MSG_VERIFYCODE_SUCCESS:
                showDialog();
                startRealPlay();
                break;
            case 125:
                Log.i(TAG, " MSG_REALPLAY_PLAY_START ");
                break;
            case 126:
                Log.i(TAG, " MSG_REALPLAY_CONNECTION_START ");
                break;
            case 127:
                Log.i(TAG, " MSG_REALPLAY_CONNECTION_SUCCESS ");
                break;
            case 102: // live play succeeded
                Log.i(TAG, " MSG_REALPLAY_PLAY_SUCCESS ");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                handlePlaySuccess();
                break;
            case 103: // live play failed

                // For this code, msg.obj is expected to be the SDK's ErrorInfo.
                ErrorInfo err_info = (ErrorInfo) msg.obj;
                int errorCode = err_info.errorCode;

                Log.i("sud", " navin 7 " + msg.obj + " errorCode " + errorCode);

                // keep the dialog while a verification code is needed
                if (errorCode == 400036 || errorCode == 400035) {
                    Log.i("sud", " do not dismiss dialog");
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                // handlePlayFail reads the same ErrorInfo again to pick the message and to decide
                // whether to ask for a code.
                handlePlayFail(msg.obj);
                break;
            case MSG_SUBMENU_CLICK:
                handleHeaderNav("Menu");
                break;
            case MSG_SYSTEMLIST_CLICK:
                Log.i(TAG, " 18 ");
                handleHeaderNav("SystemList");
                break;
            case MSG_CAMSETTINGS_CLICK:
                Log.i(TAG, " 19 ");
                handleHeaderNav("Settings");
                break;
            case 113: // voice talk started
                handleVoiceTalkSucceed();
                break;
            case 114: // voice talk failed
                handleVoiceTalkFailed(msg.obj);
                break;
            case 115: // voice talk stopped
                handleVoiceTalkStoped();
                break;
            default:
                break;
        }

        return false;
    }


    /**
     * Passes a header tap to the host app's callback and then closes this screen. The first
     * parameter is the action name, or the device serial for settings, and the second names this
     * form. With no callback registered the tap does nothing. If the callback throws, the
     * exception is printed and the screen stays open.
     */
    private void handleHeaderNav(String id) {
        m_objCallback = KonyApplication.getKonyCameraCallback();

        if (null == m_objCallback)
            return;
        try {
            if (id.equalsIgnoreCase("Menu")) {
                Object[] m_params = new Object[]{"MenuClick", "PlayerFormCallback"};
                m_objCallback.execute(m_params);
                m_objCallback = null;
                exit();

            } else if (id.equalsIgnoreCase("SystemList")) {
                Object[] m_params = new Object[]{"SystemListClick", "PlayerFormCallback"};
                m_objCallback.execute(m_params);
                m_objCallback = null;
                exit();

            } else if (id.equalsIgnoreCase("Settings")) {
                Object[] m_params = new Object[]{serialNum, "PlayerFormCallback"};
                m_objCallback.execute(m_params);
                m_objCallback = null;
                exit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Verification failures go through the same fail screen as play failures, so codes 400035 and
     * 400036 again lead to a retry or to the code dialog.
     */
    private void handleVerifyCodeFail(int errorCode) {
        String errorStr = EzvizError.getEzvizErrorDesc(errorCode);
        updateRealPlayFailUI(errorCode, errorStr);
    }

    /**
     * Any talk from an earlier stream is stopped first. Sound is then set to match disableSound,
     * so a restart keeps the user's last mute choice. updateRealPlaySuccessUI then re-enables the
     * microphone that stopVoiceTalk has just disabled.
     */
    private void handlePlaySuccess() {
        stopVoiceTalk();

        if (disableSound) {
            audioButton.setImageResource(R.drawable.audio_off);
            stopRealPlaySound();
        } else {
            audioButton.setImageResource(R.drawable.audio_on);
            setRealPlaySound();
        }
        updateRealPlaySuccessUI();
    }

    /**
     * A null error gives code 0 and an empty message, which shows the fail screen with no text and
     * no verification prompt.
     */
    private void handlePlayFail(Object obj) {
        String errorStr = "";
        int errorCode = 0;
        if (obj != null) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            errorCode = errorInfo.errorCode;
            errorStr = EzvizError.getEzvizErrorDesc(errorCode);
        }
        stopVoiceTalk();
        //停止直播
        if (mStatus != 2) {
            stopRealPlay();
        }

        updateRealPlayFailUI(errorCode, errorStr);
    }

    /**
     * Swaps the play area for the fail panel and disables the buttons. Tapping that panel retries
     * play through onClick.
     */
    private void updateRealPlayFailUI(int errorCode, String errorStr) {
        mSurfaceViewRelativeLayout.setVisibility(View.GONE);
        mRealPlayFailLinearLayout.setVisibility(View.VISIBLE);
        mRealPlayErrorDesc.setText(errorStr);
        setPlayerInDisableState();

        switch (errorCode) {
            // device verification code required or wrong
            case 400035:
            case 400036:
                mRealPlayErrorDesc.setText("");
                // The stored code is tried once automatically and then cleared, so if it is wrong
                // the next 400035 or 400036 opens the dialog.
                if (verificationCode != null && verificationCode.length() >= 1) {
                    imageEncryptTask(PlayerForm.verificationCode);
                    PlayerForm.verificationCode = "";
                } else {
                    createVerifyCodeDialog();
                }
                break;
        }
    }

    /**
     * Shows the live view and enables snapshot, record and archive. The microphone and sound
     * buttons depend on the isHusky flag saved by getDeviceFullSerial. When the flag is true they
     * stay disabled; otherwise they are enabled and the sound icon follows disableSound. The flag
     * is written on a background thread, so this reads whatever value had been committed by the
     * time play succeeded.
     */
    public void updateRealPlaySuccessUI() {
        mSurfaceViewRelativeLayout.setVisibility(View.VISIBLE);
        mRealPlayLiveText.setVisibility(View.VISIBLE);
        mRealPlayFailLinearLayout.setVisibility(View.GONE);
        mRealPlayErrorDesc.setText("");

        mTimer.setVisibility(View.GONE);

        captureButton.setEnabled(true);
        videoButton.setEnabled(true);
        archieveButton.setEnabled(true);

        boolean isHusky = setting.getBoolean("isHusky", false);
        if (isHusky) {
            microphoneButton.setImageResource(R.drawable.microphone_disable);
            audioButton.setImageResource(R.drawable.audio_disable);
            microphoneButton.setEnabled(false);
            audioButton.setEnabled(false);
        } else {
            microphoneButton.setEnabled(true);
            audioButton.setEnabled(true);
            microphoneButton.setImageResource(R.drawable.microphone_off);
            Log.d(TAG, "mLocalInfo.isSoundOpen()" + mLocalInfo.isSoundOpen());
            if (disableSound) {
                audioButton.setImageResource(R.drawable.audio_off);
            } else {
                audioButton.setImageResource(R.drawable.audio_on);
            }
        }

        captureButton.setImageResource(R.drawable.capture_def);
        videoButton.setImageResource(R.drawable.video_def);
    }

    /**
     * The microphone is re-enabled only while the live view is showing, so a talk event that
     * arrives after a play failure does not enable it on the fail screen.
     */
    private void handleVoiceTalkSucceed() {
        boolTwoWayAudioActive = true;
        if (mSurfaceViewRelativeLayout.getVisibility() == View.VISIBLE) {
            microphoneButton.setEnabled(true);
            microphoneButton.setImageResource(R.drawable.microphone_on);
        }
    }

    /**
     * Follows the same visibility rule as handleVoiceTalkSucceed, but sets the off icon.
     */
    private void handleVoiceTalkStoped() {
        boolTwoWayAudioActive = false;
        if (mSurfaceViewRelativeLayout.getVisibility() == View.VISIBLE) {
            microphoneButton.setEnabled(true);
            microphoneButton.setImageResource(R.drawable.microphone_off);
        }
    }

    /**
     * Re-enables the microphone in the off state and shows a toast chosen by the SDK error code.
     * Groups of codes share one message, and any code not listed gets the general talkback failure
     * text along with the code.
     */
    private void handleVoiceTalkFailed(Object obj) {
        microphoneButton.setEnabled(true);
        microphoneButton.setImageResource(R.drawable.microphone_off);

        ErrorInfo errorInfo = (ErrorInfo) obj;
        String errorStr = "";
        if (obj != null) {
            errorStr = EzvizError.getEzvizErrorDesc(errorInfo.errorCode);
        }
        switch (errorInfo.errorCode) {
            case 360001:
            case 360002:
            case 361001:
            case 361002:
                Utils.showToast(PlayerForm.this, R.string.realplay_play_talkback_request_timeout, errorInfo.errorCode);
                return;
            case 382101:
            case 382102:
            case 382103:
                Utils.showToast(PlayerForm.this, R.string.realplay_play_talkback_network_exception, errorInfo.errorCode);
                return;
            case 400904:
                Utils.showToast(PlayerForm.this, R.string.realplay_play_talkback_fail_ison);
                return;
            case 400905:
                Utils.showToast(PlayerForm.this, R.string.realplay_play_talkback_fail_privacy);
                return;
            case 400901:
                Utils.showToast(PlayerForm.this, R.string.realplay_fail_device_not_exist);
                return;
            case 400025:
                Utils.showToast(PlayerForm.this, R.string.two_way_audio_fail, errorInfo.errorCode);
                return;
            default:
                Utils.showToast(PlayerForm.this, R.string.realplay_play_talkback_fail, errorInfo.errorCode);
                return;
        }
    }

    @Override
    public void onClick(View v) {
        // Routes taps by view id. Sound toggles on LocalInfo's sound flag. Snapshot and record go
        // through the storage permission check. The header ids only post messages, so
        // handleHeaderNav runs from handleMessage.
        int id = v.getId();
        if (id == R.id.microphoneClick) {
            checkAudioRecordPermission();

        } else if (id == R.id.audioClick) {
            // The icon changes even when there is no player. The sound calls return early in that
            // case, leaving disableSound unchanged.
            if (mLocalInfo.isSoundOpen()) {
                audioButton.setImageResource(R.drawable.audio_off);
                stopRealPlaySound();
            } else {
                audioButton.setImageResource(R.drawable.audio_on);
                setRealPlaySound();
            }

        } else if (id == R.id.captureClick) {
            checkWritePermission("capture");

        } else if (id == R.id.videoClick) {
            checkWritePermission("video");
        } else if (id == R.id.archive) {      //For Archive
            if (BuildConfig.DEBUG)
                Log.i(TAG, "archieve clicked");
            Intent intent = new Intent(PlayerForm.this, ArchieveFiles.class);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("serialNum", serialNum);
            startActivity(intent);
        } else if (id == R.id.realPlayFail_LinLayout) {
            showDialog();
            startRealPlay();
        } else if (id == R.id.subMenu) {
            mHandler.sendEmptyMessage(MSG_SUBMENU_CLICK);

        } else if (id == R.id.deviceNameLayout) {
            mHandler.sendEmptyMessage(MSG_SYSTEMLIST_CLICK);

        } else if (id == R.id.settings) {
            mHandler.sendEmptyMessage(MSG_CAMSETTINGS_CLICK);
        }
    }

    /**
     * Runs a snapshot, or toggles recording, once storage write permission is held on API 23 and
     * up. Without the permission, a rationale dialog or a direct request asks for it, using a
     * request code for each type, and the action then runs from onRequestPermissionsResult. Below
     * API 23 the permission is granted at install, so the action runs straight away.
     */
    public void checkWritePermission(final String type) {
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(PlayerForm.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(PlayerForm.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(PlayerForm.this);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Write storage permission is necessary to save video!!!");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (type.equals("capture")) {
                                ActivityCompat.requestPermissions(PlayerForm.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_CODE_CAPTURE);
                            }
                            if (type.equals("video")) {
                                ActivityCompat.requestPermissions(PlayerForm.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_CODE_VIDEO);
                            }
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    if (type.equals("capture")) {
                        ActivityCompat.requestPermissions(PlayerForm.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_CODE_CAPTURE);
                    }
                    if (type.equals("video")) {
                        ActivityCompat.requestPermissions(PlayerForm.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_CODE_VIDEO);
                    }
                }
            } else {
                // Video toggles: the first tap starts recording and the next tap stops it.
                if (type.equals("video")) {
                    if (!mIsRecording) {
                        startRealPlayRecord();
                    } else {
                        stopRealPlayRecord();
                    }
                }
                if (type.equals("capture")) {
                    onCapturePicBtnClick();
                }
            }
        } else {
            if (type.equals("video")) {
                if (!mIsRecording) {
                    startRealPlayRecord();
                } else {
                    stopRealPlayRecord();
                }
            }
            if (type.equals("capture")) {
                onCapturePicBtnClick();
            }
        }
    }

    /**
     * Runs the action that was waiting for permission; a denial does nothing. A granted video
     * request always starts recording rather than toggling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_PERMISSION_CODE_CAPTURE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCapturePicBtnClick();
                }
                break;
            case WRITE_PERMISSION_CODE_VIDEO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startRealPlayRecord();
                }
                break;
            case MICROPHONE_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted microphone permission toggles two-way audio based on the last
                    // confirmed state.
                    if (!boolTwoWayAudioActive) {
                        startVoiceTalk();
                    } else if (boolTwoWayAudioActive) {
                        stopVoiceTalk();
                    }
                }
                break;
        }
    }

    /**
     * Follows the same pattern as checkWritePermission, but for the microphone. Both rationale
     * branches send the same request, and once permission is held, talk toggles straight away.
     */
    public void checkAudioRecordPermission() {
        if (Build.VERSION.SDK_INT >= 23) {

            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(PlayerForm.this, Manifest.permission.RECORD_AUDIO)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, MICROPHONE_PERMISSION_CODE);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, MICROPHONE_PERMISSION_CODE);
                }
            } else {

                if (!boolTwoWayAudioActive) {
                    startVoiceTalk();
                } else if (boolTwoWayAudioActive) {
                    stopVoiceTalk();
                }
            }
        } else {
            if (!boolTwoWayAudioActive) {
                startVoiceTalk();
            } else if (boolTwoWayAudioActive) {
                stopVoiceTalk();
            }
        }
    }

    /**
     * Hands the new surface to any existing player. Play then starts only when status is "1" and
     * sleep is "0"; in every other case the spinner is dismissed. The first play of a launch
     * normally begins here.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Saved so that startRealPlay can attach a player created later.
        mRealPlaySh = holder;
        if (mPlayer != null) {
            mPlayer.setSurfaceHold(holder);
        }

        isSurfaceDestroyed = false;

        if (BuildConfig.DEBUG) {
            Log.i(TAG, " surfaceCreated status" + status + ":sleep" + sleep);
        }

        if (status != null && status.equals("1")) {
            if ("0".equals(sleep)) {
                if (BuildConfig.DEBUG)
                    Log.i(TAG, " surfaceCreated startRealPlay");
                startRealPlay();
            } else {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Detaches the player from the surface before the surface goes away, and marks it gone so
     * onResume leaves the restart to surfaceCreated.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
        isSurfaceDestroyed = true;
    }

    /**
     * The button stays disabled until the SDK reports started, stopped or failed, and those
     * handlers re-enable it. With no player it stays disabled.
     */
    private void startVoiceTalk() {
        microphoneButton.setEnabled(false);
        microphoneButton.setImageResource(R.drawable.microphone_disable);

    	if (mPlayer == null) {
    		return;
    	}
    	mPlayer.startVoiceTalk();
    }
    
    /**
     * Also called on stop and on each play result. The button stays disabled until a talk message
     * or updateRealPlaySuccessUI re-enables it.
     */
    private void stopVoiceTalk() {
        microphoneButton.setEnabled(false);
        microphoneButton.setImageResource(R.drawable.microphone_disable);
    	if (mPlayer == null) {
    		return;
    	}
    	mPlayer.stopVoiceTalk();
    }

    /**
     * Sound state is held in three places kept in step here: disableSound, LocalInfo's sound flag
     * and the player. Without a player none of them change.
     */
    private void setRealPlaySound() {
        if (mPlayer == null) {
            return;
        }
        disableSound = false;
        mLocalInfo.setSoundOpen(true);
        mPlayer.openSound();
    }

    private void stopRealPlaySound() {
        if (mPlayer == null) {
            return;
        }
        disableSound = true;
        mLocalInfo.setSoundOpen(false);
        mPlayer.closeSound();
    }

    /**
     * Takes a snapshot off the main thread. Storage must be usable and have at least 10485760
     * bytes (10 MiB) free. The file is named by hour, minute, second and millisecond, so
     * 14:03:07.045 gives 140307045.jpg, in a folder named after the app.
     */
    private void onCapturePicBtnClick() {
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(PlayerForm.this, R.string.sd_card_notusable);
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(PlayerForm.this, R.string.no_storage_available);
            return;
        }

        if (mPlayer != null) {
            new Thread() {
                @Override
                public void run() {
                    // capturePicture runs on this worker thread. A null bitmap means nothing is
                    // saved and no toast is shown.
                    final Bitmap bmp = mPlayer.capturePicture();
                    try {
                        if (bmp != null) {
                            mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);

                            Date date = new Date();
                            String path = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name) + "/" + String.format("%tH", date) + String.format("%tM", date) + String.format("%tS", date) + String.format("%tL", date) + ".jpg";
                            if (TextUtils.isEmpty(path)) {
                                return;
                            }
                            saveCapturePicture(path, bmp);

                            try {
                                // A scan failure is ignored, because the file has already been
                                // saved.
                                new MediaScanner(PlayerForm.this).scanFile(path, "jpg");
                            } catch (Exception e) {
                            }

                            // Toasts are shown from the main thread, so the message goes through
                            // runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PlayerForm.this, R.string.image_saved, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (InnerException e) {
                        e.printStackTrace();
                    } finally {
                        // The bitmap is recycled whether or not saving worked, which frees its
                        // pixels right away.
                        if (bmp != null) {
                            bmp.recycle();
                        }
                    }
                    super.run();
                }
            }.start();
        }
    }

    /**
     * An empty path writes nothing. Missing parent folders are created before the JPEG is written.
     * A file that cannot be opened or written throws InnerException.
     */
    public static void saveCapturePicture(String path, Bitmap bitmap) throws InnerException {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File jpgFile = new File(path);
        File dir = jpgFile.getParentFile();
        if (dir == null || !dir.exists() || dir.isFile()) {
            dir.mkdirs();
        }

        FileOutputStream outputStream = null;
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            outputStream = new FileOutputStream(jpgFile);
            // Quality 100 is the top of JPEG's 0 to 100 range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new InnerException();
        } catch (IOException e) {
            e.printStackTrace();
            throw new InnerException();
        } finally {
            // The stream is closed on every path, and an error while closing is only printed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts a local mp4 recording with the same storage checks and naming as snapshots, for
     * example 140307045.mp4. The result of startLocalRecordWithFile decides between the success
     * and failure handlers.
     */
    private void startRealPlayRecord() {

        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(PlayerForm.this, R.string.sd_card_notusable);
            return;
        }

        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(PlayerForm.this, R.string.no_storage_available);
            return;
        }

        if (mPlayer != null) {
            Date date = new Date();
            String path = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name) + "/" + String.format("%tH", date) + String.format("%tM", date) + String.format("%tS", date) + String.format("%tL", date) + ".mp4";
            File file = new File(path);
            File fileParent = file.getParentFile();
            if (fileParent == null || !fileParent.exists() || fileParent.isFile()) {
                fileParent.mkdirs();
            }

            // Stored before starting so that the stop path can scan the file.
            mVideoRecordPath = path;
            boolean isStartRecordSuccess = mPlayer.startLocalRecordWithFile(path);
            if (isStartRecordSuccess) {
                handleRecordSuccess();
            } else {
                handleRecordFail();
            }
        }
    }

    /**
     * Shows the timer at zero, resets the count and starts the one-second update loop.
     */
    private void handleRecordSuccess() {
        videoButton.setImageResource(R.drawable.video_start);
        mTimer.setVisibility(View.VISIBLE);
        mTimer.setText(getResources().getString(R.string.zero_time));
        mRecordSecond = 0;
        mIsRecording = true;
        startUpdateTimer();
    }

    /**
     * Runs a task every 1000 ms, starting at once, on the Timer's own thread. It counts a second
     * only when the device's OSD time string changes, so the label follows stream time, not wall
     * time. It posts MSG_PLAY_UI_UPDATE so the label is set on the main thread. Any earlier timer
     * is cancelled first, so at most one runs.
     */
    private void startUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (null != mPlayer && mIsRecording) {
                    Calendar calendar = mPlayer.getOSDTime();
                    if (null != calendar) {
                        String timer = Utils.OSD2Time(calendar);
                        if (!TextUtils.equals(timer, mRecordTime)) {
                            mRecordSecond++;
                            mRecordTime = timer;
                        }
                    }
                }
                if (null != mHandler) {
                    mHandler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                }
            }
        };
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    /**
     * Cancels the timer and drops any label updates already queued.
     */
    private void stopUpdateTimer() {
        mHandler.removeMessages(MSG_PLAY_UI_UPDATE);
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
    }

    /**
     * The count wraps each hour and only minutes and seconds are shown. For example, a count of
     * 3725 becomes 125, shown as 02:05.
     */
    private void updateRecordTime() {
        int hour = mRecordSecond % 3600;
        int minute = hour / 60;
        int second = hour % 60;
        String timeStr = String.format("%02d:%02d", minute, second);
        mTimer.setText(timeStr);
    }

    /**
     * Stops only if a recording is already running. A failed first start leaves mIsRecording
     * false.
     */
    private void handleRecordFail() {
        Utils.showToast(PlayerForm.this, R.string.record_video_fail);
        if (mIsRecording) {
            stopRealPlayRecord();
        }
    }

    /**
     * Does nothing unless a recording is running with a player, so stopRealPlay and
     * handleRecordFail can call it at any time.
     */
    private void stopRealPlayRecord() {
        if (mPlayer == null || !mIsRecording) {
            return;
        }
        stopUpdateTimer();
        Toast.makeText(this, R.string.video_saved, Toast.LENGTH_SHORT).show();
        videoButton.setImageResource(R.drawable.video_def);
        mTimer.setVisibility(View.GONE);
        mTimer.setText("00:00");
        mRecordSecond = 0;
        // Scanning makes the finished mp4 visible to gallery apps. It runs once the record is
        // stopped and before mVideoRecordPath is cleared.
        mPlayer.stopLocalRecord();
        new MediaScanner(this).scanFile(mVideoRecordPath, "mp4");
        mIsRecording = false;
        mVideoRecordPath = null;
    }

    /**
     * Builds a fresh player for serialNum and starts it, and the outcome arrives later as message
     * 102 or 103. If MainActivity has no SDK yet, initSDK is tried, and the new player gets the
     * saved verification code from DataManager with sound turned on.
     */
    private void startRealPlay() {
        // mStatus is 0 before any play, 3 once start is requested, and 2 after stopRealPlay. It is
        // set to 3 before the early returns below; zoom also needs a player.
        mStatus = 3;

        if (serialNum != null) {
            // A restart replaces the player, so the old one is released first.
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            // The SDK from MainActivity is used when it exists. Otherwise, if initSDK fails, the
            // spinner is closed and a toast is shown.
            if (MainActivity.getOpenSDK() != null) {
                mPlayer = MainActivity.getOpenSDK().createPlayer(serialNum, 1);
            } else {
                if (MainActivity.initSDK()) {
                    mPlayer = EZGlobalSDK.getInstance().createPlayer(serialNum, 1);
                    mPlayer.setPlayVerifyCode(DataManager.getInstance().getDeviceSerialVerifyCode(serialNum));
                    mPlayer.openSound();
                } else {
                    dialog.dismiss();
                    Toast.makeText(this, "Cannot initialize player", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (mPlayer == null) {
                return;
            }
            // The handler is attached before starting, so the result messages reach handleMessage.
            // mRealPlaySh is null while the surface is destroyed.
            mPlayer.setHandler(mHandler);
            mPlayer.setSurfaceHold(mRealPlaySh);
            mPlayer.startRealPlay();
        } else {
            // Without a serial mStatus is still 3, but no player exists, so zoom stays off.
            Toast.makeText(this, "Cannot start Live Play as no device associated.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Marks play as stopped and ends any recording first, so its file is closed and scanned, then
     * stops the stream. The player itself is kept until the next start or onDestroy releases it.
     */
    private void stopRealPlay() {
        mStatus = 2;
        if (mIsRecording) {
            stopRealPlayRecord();
        }
        if (mPlayer != null) {
            mPlayer.stopRealPlay();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Updates the orientation, applies the matching layout, then recomputes the play size and
        // zoom bounds, which also clears any zoom.
        mOrientation = newConfig.orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandScapeView();
        }
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitView();
        }

        setRealPlaySvLayout();
        super.onConfigurationChanged(newConfig);
    }

    private void setPortraitView() {
        // Portrait uses five equal columns, each 0 wide with weight 1 against a weightSum of 5, so
        // each button takes a fifth of the width. The play, fail and status panels share one
        // centered height taken from the viewHeight dimension.
        mLinLayBottomControl.setVisibility(View.VISIBLE);
        mRelLayoutBase.setBackgroundColor(Color.parseColor("#f7f7fc"));
        mCamNameTextLand.setVisibility(View.INVISIBLE);
        mLinLayArchive.setVisibility(View.VISIBLE);
        mMicText.setVisibility(View.VISIBLE);
        mAudioText.setVisibility(View.VISIBLE);
        mCamText.setVisibility(View.VISIBLE);
        mVideoText.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.viewHeight));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mSurfaceViewRelativeLayout.setLayoutParams(layoutParams);
        mRealPlayFailLinearLayout.setLayoutParams(layoutParams);

        if (noInternetConnection != null) {
            noInternetConnection.setLayoutParams(layoutParams);
        }

        mLinLayBottomControl.setWeightSum(5);
        mLinLayBottomControl.setBackgroundColor(Color.parseColor("#ffffff"));
        RelativeLayout.LayoutParams bottomControlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomControlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomControlLayoutParams.setMargins(0, 0, 0, 2);
        mLinLayBottomControl.setLayoutParams(bottomControlLayoutParams);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        linearLayoutParams.setMargins(0, 0, 0, 0);
        mLinLayMic.setLayoutParams(linearLayoutParams);
        mLinLayAudio.setLayoutParams(linearLayoutParams);
        mLinLayCam.setLayoutParams(linearLayoutParams);
        mLinLayVideo.setLayoutParams(linearLayoutParams);
        mLinLayArchive.setLayoutParams(linearLayoutParams);
    }

    private void setLandScapeView() {
        // In landscape the panels fill the screen, the archive button is removed and the labels
        // become invisible. The four remaining buttons are wrap-content with a left margin, on a
        // transparent bar centered at the bottom.
        mRelLayoutBase.setBackgroundColor(Color.parseColor("#00000000"));
        mCamNameTextLand.setVisibility(View.VISIBLE);
        mLinLayArchive.setVisibility(View.GONE);
        mMicText.setVisibility(View.INVISIBLE);
        mAudioText.setVisibility(View.INVISIBLE);
        mCamText.setVisibility(View.INVISIBLE);
        mVideoText.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSurfaceViewRelativeLayout.setLayoutParams(layoutParams);
        mRealPlayFailLinearLayout.setLayoutParams(layoutParams);
        noInternetConnection.setLayoutParams(layoutParams);

        mLinLayBottomControl.setWeightSum(4);
        mLinLayBottomControl.setBackgroundColor(Color.parseColor("#00000000"));
        RelativeLayout.LayoutParams bottomControlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomControlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomControlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        bottomControlLayoutParams.setMargins(0, 0, 0, 10);
        mLinLayBottomControl.setLayoutParams(bottomControlLayoutParams);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins((int) getResources().getDimension(R.dimen.fab_margin), 0, 0, 0);
        mLinLayMic.setLayoutParams(linearLayoutParams);
        mLinLayAudio.setLayoutParams(linearLayoutParams);
        mLinLayCam.setLayoutParams(linearLayoutParams);
        mLinLayVideo.setLayoutParams(linearLayoutParams);
    }

    /**
     * Looks up the device type on a worker thread and saves isHusky as true when its first eight
     * characters are "CTSTO-WH" or "CS-CV210". Math.min keeps substring in range for shorter
     * types: "CS-C6" stays whole and gives false, while "CS-CV210-A" is cut to "CS-CV210" and
     * gives true. A null or empty type, or an SDK error, leaves the saved flag as it was.
     */
    private void getDeviceFullSerial() {
        if (this.serialNum != null && !this.serialNum.equalsIgnoreCase("")) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        EZDeviceInfo deviceInfo = EZGlobalSDK.getInstance().getDeviceInfo(serialNum);
                        String deviceTypeVal = deviceInfo.getDeviceType();

                        if (deviceTypeVal != null && !deviceTypeVal.equals("")) {
                            String deviceType = deviceTypeVal.substring(0, Math.min(8, deviceTypeVal.length()));
                            if (deviceType.equals("CTSTO-WH") || deviceType.equals("CS-CV210")) {
                                editor.putBoolean("isHusky", true);
                            } else {
                                editor.putBoolean("isHusky", false);
                            }
                            editor.commit();
                        }
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

}
