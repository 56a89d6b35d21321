/*
 * Plays back a recorded stretch of a networked camera's footage through the SDK's EZPlayer, shows
 * its progress on a seek bar, and lets the user pause, seek and save the playing stream to a local
 * MP4. onCreate reads the clip's time range and the device from the launching intent and the
 * shared settings, builds the player, binds it to the SurfaceView and starts playback. The SDK
 * then reports back through playBackHandler, whose messages switch the buttons and start a
 * one-second timer that reads the player's OSD time to move the seek bar. status, isPlaying,
 * isSurfaceDestroyed and lastProgress are shared by the lifecycle, surface and handler callbacks,
 * so playback paused in onStop can resume in onResume or restart from the last position in
 * surfaceCreated. Local recording runs a second timer whose ticks go through mHandler to
 * handleMessage, which redraws the elapsed time.
 */
package com.example.konylivestreamdemo.Camera.archieve;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.kony.connectors.R;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.CloudFileModel;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.DataManager;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.RemoteListContant;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.RemoteListUtil;
import com.example.konylivestreamdemo.Camera.MainActivity;
import com.example.konylivestreamdemo.Camera.PlayerForm;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.util.LocalInfo;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CustomRect;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the click, handler, surface and seek-bar callbacks itself, so this one instance
 * receives every UI and playback event it reacts to.
 */
public class PlayRecordedVideo extends Activity implements View.OnClickListener, Handler.Callback,SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int WRITE_PERMISSION_CODE_VIDEO = 1;
    /**
     * The what value the record timer sends to mHandler; handleMessage reacts to no other value.
     */
    public static final int MSG_PLAY_UI_UPDATE = 200;
    private String TAG = PlayRecordedVideo.class.getSimpleName();
    /**
     * Built once in initEZPlayer. If it is still null afterwards, onCreate finishes the activity.
     */
    private EZPlayer mPlayer = null;

    /**
     * Receives the SDK's playback events and the update timer's ticks. releasehandler nulls it, so
     * sendMessage posts nothing after that.
     */
    private Handler playBackHandler;
    private TextView backButton;
    /**
     * 当前取数据的状态
     */
    private int status = 0;

    /**
     * 提示对话框
     */
    private ProgressDialog progressDialog;
    /**
     * 本地录像相关
     */
    private int mRecordSecond = 0;
    /**
     * True between a successful startLocalRecordWithFile and stopRealPlayRecord; the record button
     * starts or stops recording based on it.
     */
    private boolean mIsRecording = false;
    private TextView fileName;

    /**
     * Set when the surface goes away while a player exists. surfaceCreated clears it only when it
     * restarts a paused playback.
     */
    private boolean isSurfaceDestroyed = false;
    /**
     * Device serial the player is created for. onCreate fills it from the settings, with the
     * intent extra as the default.
     */
    private String serialNum = "";
    private String deviceName = null;
    /**
     * Time window handed to startPlayback. surfaceCreated rebuilds it with a later start time, and
     * the play button reuses it.
     */
    private EZDeviceRecordFile mDeviceRecordInfo;
    /**
     * Clip from the intent. Its start and end times drive the labels, the seek-bar maths and the
     * playback window.
     */
    private CloudFileModel dataFile;
    private TextView cameraName;
    private ImageButton videoButton;
    private TextView txtvideoDetails;
    private String mVideoRecordPath = null;
    private String mRecordTime = null;
    private Handler mHandler = null;
    /**
     * Static, so it is shared by all instances of this activity and not reset in onCreate. A new
     * instance starts with whatever value the previous one left.
     */
    private static boolean isPlaying;
    /**
     * Last OSD time seen by handlePlayProgress; surfaceCreated restarts from it when the player
     * has no OSD time.
     */
    private Calendar  lastProgress;
    /**
     * 远程回放操作相关
     */
    private SurfaceView surfaceView = null;
    private SurfaceHolder surfaceHolder = null;
    private SeekBar progressSeekbar = null;
    private RelativeLayout controlArea = null;
    private ImageButton pauseBtn = null;
    private TextView beginTimeTV = null;
    /**
     * mTimer shows the elapsed local-recording time as mm:ss.
     */
    private TextView endTimeTV = null,mTimer;
    private RelativeLayout remotePlayBackArea = null;
    private TextView mRemotePlayBackRatioTv;

    private LocalInfo mLocalInfo = null;

    /**
     * Drives the recording counter; it is separate from updateTimer, which moves the seek bar.
     */
    private Timer mRecordTimer = null;
    private TimerTask mRecordTimerTask = null;
    /**
     * One-second progress timer managed by startUpdateTimer and stopUpdateTimer.
     */
    private Timer updateTimer;
    private TimerTask updateTimerTask;

    /**
     * Zoom factor last applied by setPlayScaleUI. At 1.0 no display region is set.
     */
    private float mPlayScale = 1.0f;
    /**
     * Video height over width, used to size the playback view from the screen width.
     */
    private float mRealRatio = 9.0f / 16.0f;

    /**
     * Shows the wait dialog unless it is already up. It relies on progressDialog having been
     * created in onCreate, and it cannot be cancelled, so it stays until code closes it.
     */
    private void showProgressDialog() {

        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(getResources()
                    .getString(R.string.wait_dialog_text));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * The null check lets onDestroy call this even when onCreate finished before the dialog was
     * created.
     */
    private void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_recorded_video);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent i = getIntent();

        // Placeholder model, replaced by the "cloudFile" extra whenever an intent is present.
        dataFile = new CloudFileModel();
         // Used only as the suffix of the displayed file name.
         String position = "1";
        if(i!= null){
            dataFile = (CloudFileModel) i.getSerializableExtra("cloudFile");
             String lserialNum = i.getStringExtra("serialNum");
             String lDeviceName = i.getStringExtra("deviceName");
             position = i.getStringExtra("position");
             try
             {
                 // A stored setting wins over the intent extra, which is only its default. Any
                 // exception is shown in a toast, and serialNum keeps its empty default.
                 serialNum = PlayerForm.setting.getString("serialNum",lserialNum);
             }catch (Exception e)
             {
                 e.printStackTrace();
                 Toast.makeText(this,"serialNum | lserialNum == null -> Exception : " + e.toString(),Toast.LENGTH_LONG).show();
             }

            try
             {
                 // Same lookup for the device name, which stays null if reading it throws.
                 deviceName = PlayerForm.setting.getString("deviceName",lDeviceName);
             }catch (Exception e)
             {
                 e.printStackTrace();
                 Toast.makeText(this,"deviceName | lDeviceName == null -> Exception : " + e.toString(),Toast.LENGTH_LONG).show();
             }
            Log.d(TAG,"==> serialNum : " + ((serialNum == null) ? "Null" : serialNum ));
            Log.d(TAG,"==> deviceName : " + ((deviceName == null) ? "Null" : deviceName ));
            Log.d(TAG,"==> dataFile : " + ((dataFile == null) ? "Null" : dataFile ));
        }else{
            Log.d(TAG,"==> Dummy value : serialNum : " + ((serialNum == null) ? "Null" : serialNum ));
            Log.d(TAG,"==> Dummy value :  deviceName : " + ((deviceName == null) ? "Null" : deviceName ));
            Log.d(TAG,"==> Dummy value :  dataFile : " + ((dataFile == null) ? "Null" : dataFile ));
        }
        // initUi must run first: it creates the views and playBackHandler that the rest of
        // onCreate attaches to the player.
        initUi();
        initEZPlayer();
        // Without a player nothing can be played; initEZPlayer has said so.
        if (mPlayer == null) {
            finish();
            return;
        }
        // Created after the player check, so closeProgressDialog's null check covers an early
        // finish.
        progressDialog = new ProgressDialog(this);
        mLocalInfo = LocalInfo.getInstance();
        DisplayMetrics displays = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displays);
        if (mLocalInfo != null)
        {
            // setRemotePlayBackSvLayout reads this stored screen size back later.
            mLocalInfo.setScreenWidthHeight(displays.widthPixels, displays.heightPixels);
        }


        // The dialog stays up until playBackHandler gets message 205 or 206, or another path
        // closes it.
        showProgressDialog();
        if (getActionBar() != null)
        {
            getActionBar().hide();
        }
        // Start time parsed into a Calendar for the date and time labels below.
        Calendar calendar = Utils.convert14Calender(dataFile.getStartTime());
        SimpleDateFormat sdfmonth = new SimpleDateFormat("MMMM dd, yyyy");
        SimpleDateFormat sdf = new SimpleDateFormat("MMddyy");
        String fileDate = null;
        try {
            // Month, day and two-digit year, so the label reads MMddyy_position.mp4.
            fileDate = sdf.format(calendar.getTime());
        }catch (Exception e){
            fileDate = dataFile.getStartTime().substring(5,6)+ dataFile.getStartTime().substring(7,8)+dataFile.getStartTime().substring(3,4);
        }
        // Long form of the same date for the details line, e.g. "March 05, …" style output of the
        // "MMMM dd, yyyy" pattern.
        String displayDate = sdfmonth.format(calendar.getTime());
        // A 12-hour time followed by the AM/PM marker, lowercased when shown.
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("hh:mma");
        String displayTime = simpleTimeFormat.format(calendar.getTime());
        // For example, fileDate "MMddyy" and position "2" give "MMddyy_2.mp4". This is only a
        // label; startRealPlayRecord names the saved file from the time of day instead.
        fileName.setText(fileDate+"_"+position+".mp4");
        cameraName.setText(deviceName);
        // For example, displayTime "09:30PM" is shown as "09:30pm".
        txtvideoDetails.setText("Motion detected on "+displayDate+" at "+displayTime.toLowerCase());
        timeBucketUIInit(  dataFile.getStartTimeMillies(),   dataFile.getEndTimeMillies());
        surfaceHolder = surfaceView.getHolder();
        // Registering the callback makes surfaceCreated and surfaceDestroyed follow the surface's
        // lifecycle.
        surfaceHolder.addCallback(this);
        mPlayer.setSurfaceHold(surfaceHolder);
        // From here on, the player's events arrive as messages on playBackHandler.
        mPlayer.setHandler(playBackHandler);

        // The window covers the whole clip. It is kept in a field so the play button can start it
        // again.
        mDeviceRecordInfo = new EZDeviceRecordFile();
        mDeviceRecordInfo.setStartTime(Utils.convert14Calender(dataFile.getStartTime()));
        mDeviceRecordInfo.setStopTime(Utils.convert14Calender(dataFile.getEndTime()));
        // The outcome comes back later as a message on playBackHandler; the path through 205
        // enables the controls.
        mPlayer.startPlayback(mDeviceRecordInfo);

        // The activity can start in landscape, and onConfigurationChanged only handles later
        // changes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setLandScapeView();
        }

    }

    /**
     * 根据倍数刷新UI
     *
     * @param scale
     * @return void
     */
    private void setPlayScaleUI(float scale, CustomRect oRect, CustomRect realRect) {
        // At scale 1 the display region is cleared and the ratio label hidden, unless the scale is
        // already 1. Any other scale reapplies the region rectangles. Only a changed scale also
        // moves and relabels the ratio text.
        if (scale == 1.0) {
            if (mPlayScale == scale) {
                return;
            }
            mRemotePlayBackRatioTv.setVisibility(View.GONE);
            try {
                mPlayer.setDisplayRegion(false, null, null);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        } else {
            if (mPlayScale == scale) {
                try {
                    mPlayer.setDisplayRegion(true, oRect, realRect);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                return;
            }
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mRemotePlayBackRatioTv.getLayoutParams();
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                param.setMargins(Utils.dip2px(this, 10), Utils.dip2px(this, 10), 0, 0);
            } else {
                param.setMargins(Utils.dip2px(this, 70), Utils.dip2px(this, 20), 0, 0);
            }

            mRemotePlayBackRatioTv.setLayoutParams(param);
            String s = String.valueOf(scale);
            // The label keeps at most the first three characters, so 2.5f shows "2.5X" and 1.25f
            // shows "1.2X".
            mRemotePlayBackRatioTv.setText(s.subSequence(0, Math.min(3, s.length())) + "X");
            mRemotePlayBackRatioTv.setVisibility(View.VISIBLE);
            try {
                mPlayer.setDisplayRegion(true, oRect, realRect);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the scale changed, so a repeated call at the same scale returns early
        // next time.
        mPlayScale = scale;
    }

    /**
     * Computes a full-width view size from the stored screen size and the 9:16 ratio, passes it to
     * Utils.getPlayViewLp, then resets the zoom to 1.
     */
    private void setRemotePlayBackSvLayout() {

        // 判断是竖屏还是横屏
        int screenWidth = mLocalInfo.getScreenWidth();
        int screenHeight = mLocalInfo.getScreenHeight();

        int realWidth = mLocalInfo.getScreenWidth();
        // For example, a 1080-pixel width gives 1080 × 0.5625 = 607.5, truncated to 607.
        int realHeight = (int) (mLocalInfo.getScreenWidth() * mRealRatio);
        Utils.getPlayViewLp(mRealRatio,
                this.getResources().getConfiguration().orientation, realWidth, realHeight, screenWidth, screenHeight);

        
        setPlayScaleUI(1.0f, null, null);
    }


    /**
     * Sets the begin label to its initial text and the end label to "/" plus the clip length.
     */
    private void timeBucketUIInit(long startTimeMillies, long endTimeMillies) {
         // The cast applies to the millisecond difference before the division, so 90000 ms gives
         // 90 seconds.
         int durSecs = (int) (endTimeMillies - startTimeMillies) / 1000;
        String duration = RemoteListUtil.convToUIDuration(durSecs);
        // handlePlayProgress and onProgressChanged overwrite this label as playback moves.
        beginTimeTV.setText(RemoteListContant.VIDEO_DUAR_BEGIN_INIT);
        endTimeTV.setText("/" + duration);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The player goes back to the SDK before the handlers are released.
        super.onDestroy();
        if (mPlayer != null) {
            MainActivity.getOpenSDK().releasePlayer(mPlayer);
        }
        closeProgressDialog();

        // playBackHandler is nulled before the timer stops, so any tick still running finds no
        // handler in sendMessage and posts nothing.
        releasehandler();
        stopUpdateTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface went away while paused. The dialog stays up until surfaceCreated restarts
        // playback and the player reports back.
        if (isSurfaceDestroyed) {
            showProgressDialog();
        }
        // Hides the soft keyboard 200 ms after resuming, through a handler on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(surfaceView.getWindowToken(), 0);
            }
        }, 200);
        // Playback resumes in place only when it was playing and the surface survived the pause;
        // when the surface went, surfaceCreated starts a fresh playback.
        if (mPlayer != null && status == STATUS_PAUSE && isPlaying && !isSurfaceDestroyed) {
            // A resume in place works only because the surface survived; otherwise surfaceCreated
            // starts a new playback.
            mPlayer.resumePlayback();
            startUpdateTimer();
            closeProgressDialog();
            if (status == STATUS_PAUSE) {
                status = STATUS_PLAY;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback and ends any recording, so the file is saved whenever the activity
        // leaves the screen. It also sets status to STATUS_PAUSE, which onResume and
        // surfaceCreated test.
        stopAndSaveRecording();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // The player always draws onto the newest holder.
        if (mPlayer != null) {
            mPlayer.setSurfaceHold(holder);
        }
        // Only a playback paused by onStop or by the pause button is restarted here. At first
        // creation status is still 0, so the playback started in onCreate is left alone.
        if (mPlayer != null && status == STATUS_PAUSE) {
            showProgressDialog();
            if (surfaceView.getVisibility() == View.INVISIBLE) {
                surfaceView.setVisibility(View.VISIBLE);
            }
            if (surfaceView.getVisibility() == View.GONE) {
                surfaceView.setVisibility(View.VISIBLE);
            }

            surfaceHolder = holder;
            mPlayer.setSurfaceHold(holder);
            mDeviceRecordInfo = new EZDeviceRecordFile();
             // Resume point: the player's OSD time if it has one, else the last progress reached,
             // else the clip start.
             Calendar osdTime = mPlayer.getOSDTime();
            if (osdTime == null) {
                if(lastProgress ==null) {
                    mDeviceRecordInfo.setStartTime(Utils.convert14Calender(dataFile.getStartTime()));
                }else{
                    mDeviceRecordInfo.setStartTime(lastProgress);
                }
            } else {
                mDeviceRecordInfo.setStartTime(osdTime);
            }

            mDeviceRecordInfo.setStopTime(Utils.convert14Calender(dataFile.getEndTime()));

            // A new startPlayback rather than a resume, because surfaceDestroyed stopped playback.
            mPlayer.startPlayback(mDeviceRecordInfo);
            isSurfaceDestroyed = false;
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Playback is stopped rather than paused, because the player cannot draw without a
        // surface. The flag tells onResume and stopAndSaveRecording.
        if (mPlayer != null) {
            surfaceHolder = null;
            mPlayer.stopPlayback();
            mPlayer.setSurfaceHold(null);
            isSurfaceDestroyed = true;
        }
    }

    private void stopAndSaveRecording() {
        if (mPlayer != null) {

            // Skips the pause when surfaceDestroyed has already stopped playback.
            if (!isSurfaceDestroyed) {
                mPlayer.pausePlayback();
            }
            status = STATUS_PAUSE;
            // stopRealPlayRecord does nothing unless a recording is running.
            stopRealPlayRecord();
            stopRecordUpdateTimer();
            stopUpdateTimer();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape the back key does nothing; only the on-screen back button ends the activity
        // there.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Removes pending messages and drops both handlers, so nothing queued runs after destroy.
     */
    private void releasehandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (playBackHandler != null) {
            Log.d(TAG,"playBackHandler release");
            playBackHandler.removeCallbacksAndMessages(null);
            playBackHandler = null;
        }
    }

    /**
     * Creates the player for serialNum from MainActivity's SDK instance or, when that is null and
     * MainActivity.initSDK succeeds, from EZGlobalSDK. It then sets the device verify code from
     * DataManager and opens sound. When initialisation fails or throws, mPlayer stays null and
     * onCreate finishes.
     */
    private void initEZPlayer() {
        try {
            if (mPlayer != null) {
                mPlayer.stopPlayback();

            } else {
                Log.d(TAG,"mplayer is null initializing");
                if(MainActivity.getOpenSDK() != null) {
                     mPlayer = MainActivity.getOpenSDK().createPlayer(serialNum, 1);
                    mPlayer.setPlayVerifyCode(DataManager.getInstance()
                            .getDeviceSerialVerifyCode(serialNum));
                    mPlayer.openSound();
                } else{
                    if (MainActivity.initSDK()) {
                         mPlayer = EZGlobalSDK.getInstance().createPlayer(serialNum, 1);
                        mPlayer.setPlayVerifyCode(DataManager.getInstance()
                                .getDeviceSerialVerifyCode(serialNum));
                        mPlayer.openSound();
                    }else{
                        Toast.makeText(this, "Can not initialize player" ,Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String err = " [ " + ((serialNum == null) ? "serialNum == NULL" : "serialNum ==" + serialNum ) + " ] ";
            err += " [ " + ((deviceName == null) ? "deviceName == NULL" : "deviceName ==" + deviceName ) + " ] ";
            // This part reports only whether the player exists.
            err += " [ " + ((mPlayer == null) ? "mPlayer == NULL" : "mPlayer == deviceName" ) + " ] ";
            Log.d(TAG,"==> Exception: " +err);
            Toast.makeText(this, "Can not initialize player => " + err ,Toast.LENGTH_LONG).show();

        }

    }

    private void initUi() {
        mTimer = findViewById(R.id.recordTimerText);
        mHandler = new Handler(this);
        remotePlayBackArea = findViewById(R.id.remote_playback_area);
        surfaceView = findViewById(R.id.remote_playback_wnd_sv);
        pauseBtn = findViewById(R.id.remote_playback_pause_btn);
        pauseBtn.setOnClickListener(this);
        // Pause and record stay disabled until message 205 enables them.
        pauseBtn.setEnabled(false);
        txtvideoDetails = findViewById(R.id.txtvideoDetails);
        controlArea = findViewById(R.id.control_area);
        progressSeekbar = findViewById(R.id.progress_seekbar);

        // A black thumb matches the portrait style; setLandScapeView turns it white.
        progressSeekbar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        // handlePlayProgress, onProgressChanged and onStopTrackingTouch all map the clip onto 1000
        // steps of progress.
        progressSeekbar.setMax(RemoteListContant.PROGRESS_MAX_VALUE);
        progressSeekbar.setOnSeekBarChangeListener(this);
        beginTimeTV = findViewById(R.id.begin_time_tv);
        endTimeTV = findViewById(R.id.end_time_tv);
        mRemotePlayBackRatioTv = findViewById(R.id.remoteplayback_ratio_tv);
        cameraName= findViewById(R.id.landTextcameraName);
        videoButton = findViewById(R.id.videoClick);
        videoButton.setOnClickListener(this);

        fileName = findViewById(R.id.txtfileName);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        videoButton.setImageResource(R.drawable.video_disable);
        videoButton.setEnabled(false);
        // Created on the main thread, so SDK events and timer ticks posted here update views
        // safely from the UI thread.
        playBackHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                switch (what){
                    // Posted once a second by startUpdateTimer.
                    case MSG_REMOTEPLAYBACK_UPDATE:
                        updateRemotePlayUI();
                        break;
                    // Both this case and the next only stop the progress timer.
                    case RemoteListContant.MSG_REMOTELIST_STREAM_TIMEOUT:
                        stopUpdateTimer();
                        break;
                    case 380061:
                        stopUpdateTimer();
                        break;
                    case RemoteListContant.MSG_REMOTELIST_CONNECTION_EXCEPTION:
                        if (msg.arg1 != 380061 && msg.obj != null) {
                            msg.obj.toString();
                        }
                        break;
                    // Message 201 resets to the start: it clears the seek bar, stops playback,
                    // detaches the surface and ends any recording. With progress at 0, the next
                    // play click takes the start branch of onPlayPauseBtnClick.
                    case 201:
                        videoButton.setImageResource(R.drawable.video_disable);
                        videoButton.setEnabled(false);
                        mTimer.setVisibility(View.GONE);
                        progressSeekbar.setProgress(0);
                        mPlayer.stopPlayback();
                        mPlayer.setSurfaceHold(null);
                        pauseBtn.setImageResource(R.drawable.play_green);
                        isPlaying = false;
                        stopUpdateTimer();
                        stopRealPlayRecord();
                        break;
                    // Message 205 marks playback as running, enables both buttons, closes the
                    // dialog and starts the progress timer. It also draws progress once
                    // immediately.
                    case 205:
                        videoButton.setImageResource(R.drawable.video_def);
                        videoButton.setEnabled(true);
                        pauseBtn.setImageResource(R.drawable.pausegreen);
                        pauseBtn.setEnabled(true);
                        status = STATUS_PLAY;
                        isPlaying = true;
                        closeProgressDialog();
                        startUpdateTimer();
                        updateRemotePlayUI();
                        break;
                    // Message 206 stops the timer, disables recording and shows the play icon
                    // without touching the player.
                    case 206:
                        stopUpdateTimer();
                        videoButton.setImageResource(R.drawable.video_disable);
                        videoButton.setEnabled(false);
                        mTimer.setVisibility(View.GONE);
                        isPlaying = false;
                        pauseBtn.setImageResource(R.drawable.play_green);
                        closeProgressDialog();
                        break;
                }
            }
        };
    }

    /**
     * status is 0 before any playback event, so neither of these two values matches.
     */
    private static final int STATUS_PAUSE = 3;

    private static final int STATUS_PLAY = 5;

    /**
     * Any earlier timer is stopped first so only one ticks. The TimerTask runs on the Timer's own
     * thread, so it only posts a message, and playBackHandler does the UI work. The first tick is
     * immediate, then one every 1000 ms.
     */
    private void startUpdateTimer() {
        stopUpdateTimer();
        updateTimer = new Timer();
        updateTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendMessage(MSG_REMOTEPLAYBACK_UPDATE, 0, 0);
            }
        };
        updateTimer.schedule(updateTimerTask, 0, 1000);
    }

    // 以下是播放消息
    private static final int MSG_REMOTEPLAYBACK_UPDATE = 5000;

    /**
     * Drops the message silently once releasehandler has nulled playBackHandler.
     */
    private void sendMessage(int messageID, int param1, int param2) {
        if (playBackHandler != null) {
            Message msg = playBackHandler.obtainMessage();
            msg.what = messageID;
            msg.arg1 = param1;
            msg.arg2 = param2;
            playBackHandler.sendMessage(msg);
        }
    }

    private void stopUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        if (updateTimerTask != null) {
            updateTimerTask.cancel();
            updateTimerTask = null;
        }
    }

    private void updateRemotePlayUI() {
        // Progress is read only while status is STATUS_PLAY; a null OSD time skips the tick.
        if (mPlayer != null && status == STATUS_PLAY) {
            Calendar oStartCal = mPlayer.getOSDTime();
            if (oStartCal != null) {
                handlePlayProgress(oStartCal);
            }
        }
    }

    private void handlePlayProgress( Calendar oCal) {
        // surfaceCreated uses lastProgress as the restart point when the player has no OSD time.
        lastProgress = oCal;
        long currTimeMillies = oCal.getTimeInMillis();
        long startTimeMillies = dataFile.getStartTimeMillies();
        long endTimeMillies = dataFile.getEndTimeMillies();

        // Progress in thousandths of the clip. For example, 15000 ms into a 60000 ms clip gives
        // 15000 × 1000 / 60000 = 250.
        double progress = (double) ((currTimeMillies - startTimeMillies) * 1000L) / (endTimeMillies - startTimeMillies)        ;
        progressSeekbar.setProgress((int) progress);
        // Past the clip end, the timer stops and the record icon greys out; the begin label keeps
        // its last value.
        if (currTimeMillies > endTimeMillies) {
            stopUpdateTimer();
            videoButton.setImageResource(R.drawable.video_disable);
            closeProgressDialog();
        } else {
            // Seconds since the clip start, e.g. 15000 ms gives 15.
            int durSecs = (int) ((currTimeMillies - startTimeMillies) / 1000);
            updateTimeBucketBeginTime(durSecs);
        }
    }

    private void updateTimeBucketBeginTime(int durSecs) {
        String duration = RemoteListUtil.convToUIDuration(durSecs);
        beginTimeTV.setText(duration);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Restyles the controls for the new orientation and resets the zoom to 1.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitView();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandScapeView();
        }
        setRemotePlayBackSvLayout();
    }

    private void setPortraitView() {
        // Portrait uses a fixed-height, centred video area with dark text and the standard
        // seek-bar drawable.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.viewHeight));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        remotePlayBackArea.setLayoutParams(params);
        controlArea.setBackgroundResource(0);
        cameraName.setVisibility(View.INVISIBLE);

        beginTimeTV.setTextColor(getResources().getColor(R.color.black));
        endTimeTV.setTextColor(getResources().getColor(R.color.black));
        pauseBtn.setBackgroundColor(getResources().getColor(R.color.layout_bg));
        progressSeekbar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        progressSeekbar.setProgressDrawable(getResources().getDrawable(R.drawable.remote_seekbar_style));
    }

    private void setLandScapeView() {
        // Landscape fills the screen with the video, shows the camera name and uses translucent
        // controls with white text.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        remotePlayBackArea.setLayoutParams(p);
        cameraName.setVisibility(View.VISIBLE);
        controlArea.setBackgroundColor(getResources().getColor(R.color.play_translucent_bg));
        pauseBtn.setBackgroundColor(getResources().getColor(R.color.play_translucent_bg));
        beginTimeTV.setTextColor(getResources().getColor(R.color.white));
        endTimeTV.setTextColor(getResources().getColor(R.color.white));
        progressSeekbar.setProgressDrawable(getResources().getDrawable(R.drawable.remote_seekbar_style_land));

        progressSeekbar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.remote_playback_pause_btn) {
            onPlayPauseBtnClick();
        }
        if (v.getId() == R.id.videoClick) {
            checkWritePermission();
        }

        if (v.getId() == R.id.backButton) {
            finish();
        }
    }

    private void onPlayPauseBtnClick() {

        // Pausing also disables the record button, and saves any running recording through
        // stopAndSaveRecording.
        if (isPlaying) {
            isPlaying = false;
            videoButton.setEnabled(false);
            videoButton.setImageResource(R.drawable.video_disable);
            pauseBtn.setImageResource(R.drawable.play_green);
            if (mPlayer != null) {
                status = STATUS_PAUSE;
                mPlayer.pausePlayback();
                if (mIsRecording) {
                    stopAndSaveRecording();
                }
            }
        } else {
            // Non-zero progress means a paused playback exists to resume. At 0 (first start, or
            // after message 201 cleared it), playback starts anew with the stored window and the
            // dialog waits for 205.
            if (mPlayer != null && progressSeekbar.getProgress()!=0) {
                mPlayer.resumePlayback();
                status = STATUS_PLAY;
                isPlaying = true;
                pauseBtn.setImageResource(R.drawable.pausegreen);
                videoButton.setEnabled(true);
                videoButton.setImageResource(R.drawable.video_def);
            } else {
                showProgressDialog();
                mPlayer.setSurfaceHold(surfaceHolder);
                mPlayer.startPlayback(mDeviceRecordInfo);
            }
        }


    }

    private void startRealPlayRecord() {
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(PlayRecordedVideo.this, R.string.sd_card_notusable);
            return;
        }
        // Requires at least 10 × 1024 × 1024 = 10485760 bytes free.
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(PlayRecordedVideo.this, R.string.no_storage_available);
            return;
        }
        if (mPlayer != null) {
            Date oDate = new Date();
            String recordFilePath = Environment.getExternalStorageDirectory()
                    .getPath()
                    + "/"
                    + this.getResources().getString(R.string.app_name)
                    + "/";
            // The name is hours, minutes, seconds and milliseconds, so 14:05:09.123 gives
            // "140509123.mp4" in a folder named after the app.
            String recordFileName = String.format("%tH",oDate)+String.format("%tM",oDate)+
                    String.format("%tS",oDate)+
                    String.format("%tL", oDate) + ".mp4";
            recordFilePath = recordFilePath + recordFileName;

            if (TextUtils.isEmpty(recordFilePath)) {
                return;
            }
            // Creates the app folder on external storage when it is missing.
            File storeDir = new File(recordFilePath).getParentFile();
            if (storeDir == null || !storeDir.exists()
                    || storeDir.isFile()) {

                storeDir.mkdirs();
            }
            // Kept so stopRealPlayRecord can pass the file to the media scanner.
            mVideoRecordPath=recordFilePath;

            if (mPlayer.startLocalRecordWithFile(recordFilePath)) {
                handleRecordSuccess();
            } else {
                handleRecordFail();
            }
        }
    }

    /**
     * 录像开始成功
     *
     * @return void
     */
    private void handleRecordSuccess() {
        videoButton.setImageResource(R.drawable.video_start);
        mTimer.setVisibility(View.VISIBLE);
        mTimer.setText("00:00");
        // The counter advances on changes of the OSD time, not on wall-clock time.
        mRecordSecond = 0;
        mIsRecording = true;
        // seeking is disabled while recording
        progressSeekbar.setOnSeekBarChangeListener(null);
        startRecordTimer();
    }

    /**
     * 开始录像计时
     *
     * @return void
     */
    private void startRecordTimer() {
        stopRecordUpdateTimer();
        mRecordTimer = new Timer();
        mRecordTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread. A second is counted only when the OSD time string
                // changes, so a stalled stream does not advance the counter.
                if (mPlayer != null&&mIsRecording) {
                    Calendar osdTime = mPlayer.getOSDTime();
                    if (osdTime != null) {
                         String time = Utils.OSD2Time(osdTime);
                        if (!TextUtils.equals(time, mRecordTime)) {
                            mRecordSecond++;
                            mRecordTime = time;
                        }
                    }
                }
                // The redraw is posted to mHandler, so handleMessage updates mTimer on the main
                // thread.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                }
            }
        };
        mRecordTimer.schedule(mRecordTimerTask, 0, 1000);
    }

    /**
     * 录像开启失败
     *
     * @return void
     */
    private void handleRecordFail() {
        Utils.showToast(PlayRecordedVideo.this, R.string.record_video_fail);

        // Stops only if a recording was already running.
        if (mIsRecording) {
            stopRealPlayRecord();
        }
    }

    /**
     * 停止录像
     *
     * @return void
     */
    private void stopRealPlayRecord() {
        // Ignored unless a recording is running.
        if (mPlayer != null && mIsRecording) {
            stopRecordUpdateTimer();
            videoButton.setImageResource(R.drawable.video_def);
            mTimer.setVisibility(View.GONE);
            mRecordSecond = 0;
            mTimer.setText("00:00");
            mPlayer.stopLocalRecord();
            // Scanning makes the saved MP4 visible to media apps.
            new MediaScanner(PlayRecordedVideo.this).scanFile(mVideoRecordPath, "mp4");
            mVideoRecordPath = null;
            mIsRecording = false;
            Toast.makeText(PlayRecordedVideo.this,R.string.video_saved,Toast.LENGTH_SHORT).show();
            // Restores the seek listener that handleRecordSuccess removed.
            progressSeekbar.setOnSeekBarChangeListener(this);
        }
    }

    /**
     * 停止计时
     *
     * @return void
     */
    private void stopRecordUpdateTimer() {
        // Drops queued redraw messages so mTimer is not updated after recording stops; cancelling
        // the Timer discards its task.
        mHandler.removeMessages(MSG_PLAY_UI_UPDATE);
        if (mRecordTimer != null) {
            mRecordTimer.cancel();
            mRecordTimer = null;
        }
    }

    /**
     * Toggles local recording, asking for write permission first on API 23 and later. Both
     * branches send the same request, and a grant leads onRequestPermissionsResult to do the
     * toggle.
     */
    public void checkWritePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(PlayRecordedVideo.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(PlayRecordedVideo.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(PlayRecordedVideo.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            WRITE_PERMISSION_CODE_VIDEO);
                } else {
                    ActivityCompat.requestPermissions(PlayRecordedVideo.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            WRITE_PERMISSION_CODE_VIDEO);
                }
            } else {
                if (!mIsRecording) {
                    startRealPlayRecord();
                } else {
                    stopRealPlayRecord();
                }
            }
        } else {
            // Below API 23 the permission comes from install time, so recording toggles at once.
            if (!mIsRecording) {
                startRealPlayRecord();
            } else {
                stopRealPlayRecord();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WRITE_PERMISSION_CODE_VIDEO) {
            // A denial leaves the recording state unchanged.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!mIsRecording) {
                    startRealPlayRecord();
                } else {
                    stopRealPlayRecord();
                }
            }
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (dataFile != null) {
            // Maps progress back to elapsed time. For example, progress 250 of a 60000 ms clip
            // gives 15000 ms, shown as 15 seconds. Also runs on handlePlayProgress's setProgress
            // while the listener is attached.
            long timeLen = ((dataFile.getEndTimeMillies() - dataFile.getStartTimeMillies()) * progress / 1000);
            String duration = RemoteListUtil.convToUIDuration((int) timeLen / 1000);
            beginTimeTV.setText(duration);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        showProgressDialog();
        // Dropping the thumb at the very end stops playback and local recording instead of
        // seeking.
        if (seekBar.getProgress() == seekBar.getMax()) {
            if (mPlayer != null) {
                closeProgressDialog();
                mPlayer.stopPlayback();
                mPlayer.stopLocalRecord();
            }
            return;
        }

        if (dataFile != null) {
            long startTimeMills = dataFile
                    .getStartTimeMillies();
            // The step is clip length / 1000 with integer division, so a 60000 ms clip gives 60 ms
            // per step and progress 250 seeks to the start plus 15000 ms.
            long newTimeMills = startTimeMills+ seekBar.getProgress() * ((dataFile.getEndTimeMillies() -  startTimeMills)/1000);
             if (mPlayer != null) {
                Calendar newTime = Calendar.getInstance();
                newTime.setTime(new Date(newTimeMills));
                mPlayer.seekPlayback(newTime);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Returning false lets the Handler's own handleMessage run as well.
        if (msg.what == MSG_PLAY_UI_UPDATE) {
            updateRecordTime();
        }
        return false;
    }

    /**
     * 录像计时
     *
     * @return void
     */
    private void updateRecordTime() {
        // For example, 125 seconds shows "02:05". Whole hours are dropped, so 3725 seconds also
        // shows "02:05".
        int minute = mRecordSecond % 3600 / 60;
        int second = mRecordSecond % 3600 % 60;
        String text = String.format("%02d:%02d", minute, second);
        mTimer.setText(text);
    }

}
