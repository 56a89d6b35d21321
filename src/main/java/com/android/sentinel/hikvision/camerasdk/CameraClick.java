/*
 * Static bridge between script callbacks and the camera SDK. It launches the player and QR scanner
 * screens after a camera permission check, initialises the SDK and access token, runs Wi-Fi setup
 * and probes devices. It also changes video quality, upgrade state and storage. Most calls pass
 * their callback a result string or code plus a tag naming the operation. The screen launches
 * register the callback with the application rather than calling it. Wi-Fi setup keeps the
 * callback in a static field until the SDK reports platform registration. The probe and
 * full-serial lookups run on their own threads, and the other calls run on the caller's thread.
 */
package com.android.sentinel.hikvision.camerasdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.android.kony.connectors.KonyApplication;
import com.example.konylivestreamdemo.Camera.PlayerForm;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.pelrotro.mobile.vision.qrcode.QRCodeScanner;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.List;

/**
 * All state is static, so concurrent Wi-Fi configurations from script share the same callback
 * field.
 */
public class CameraClick  extends Activity {
    protected static final String TAG = "Camera";
    /**
     * Shared by both launchers and replaced on each launch.
     */
    static Intent intent;
    /**
     * Main-thread handler; the Wi-Fi callback posts to it so that the script callback runs on the
     * UI thread.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());

    /**
     * Request codes that tell the camera-screen and scanner permission requests apart.
     */
    private static int PERMISSION_CAMERA = 2;
    private static int PERMISSION_SCAN = 3;

    //Kony Camera callback function
    static Function m_objCallback;

    /**
     * On Android M and later, if the camera permission is missing, this call only requests it with
     * code 2 and launches nothing. Otherwise it passes the five strings to the player screen as
     * intent extras, registers the callback, and starts the screen.
     */
    public static void startCameraActivity(String deviceSerial, String deviceName, String status, String sleep, String verifyCode, Function ObjFunction)
    {
        Log.i(TAG,"startCameraActivity BEFORE start");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && KonyMain.getActivityContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(KonyMain.getActivityContext(), new String[]{ Manifest.permission.CAMERA }, PERMISSION_CAMERA);
        }
        else {
            Log.i(TAG,"startCameraActivity start");
            intent = new Intent(KonyMain.getActContext(), PlayerForm.class);
            intent.putExtra("deviceSerial", deviceSerial);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("status", status);
            intent.putExtra("sleep", sleep);
            intent.putExtra("verifyCode", verifyCode);

            KonyApplication.setKonyCameraCallback(ObjFunction);
            KonyMain.getActContext().startActivity(intent);
            Log.i(TAG,"startCameraActivity end");
        }
    }

    /**
     * Same permission gate as startCameraActivity but with request code 3. When the permission is
     * granted, it opens the QR scanner with no extras and registers the callback for it.
     */
    public static void startScanActivity(Function ObjFunction)
    {
        Log.i(TAG,"startScanActivity start00");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && KonyMain.getActivityContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(KonyMain.getActivityContext(), new String[]{ Manifest.permission.CAMERA }, PERMISSION_SCAN);
        }
        else {
            Log.i(TAG,"startScanActivity start");
            intent = new Intent(KonyMain.getActContext(), QRCodeScanner.class);

            KonyApplication.setKonyCameraCallback(ObjFunction);
            KonyMain.getActContext().startActivity(intent);
            Log.i(TAG,"startScanActivity end");
        }
    }

    /**
     * Logging and P2P are configured before initLib, while the server address and token are
     * applied after it. The callback receives "Success", or "Error" when initLib failed.
     */
    public static void initSDKNSetSubAccessToken(String _APPKey, String _subToken, String _ServerURL, String _ServerPort, Function ObjFunction)
    {
        Log.i(TAG,"initSDKNSetSubAccessToken start");
        EZGlobalSDK.showSDKLog(false);
        Log.i(TAG,"initSDKNSetSubAccessToken start2");

        EZGlobalSDK.enableP2P(false);
        Log.i(TAG,"initSDKNSetSubAccessToken start3");

        // Only this result decides the callback value; the server and token steps below run even
        // when it is false.
        boolean result = EZGlobalSDK.initLib((Application) KonyMain.getAppContext(), _APPKey);
        Log.i(TAG,"initSDKNSetSubAccessToken start4");

        EzvizAPI.getInstance().setServerUrl(_ServerURL, _ServerPort);
        Log.i(TAG,"initSDKNSetSubAccessToken start5");

        setSubToken(_subToken);
        Log.i(TAG,"initSDKNSetSubAccessToken start6");

        Log.i(TAG, "initSDK end result = " + result);
        Log.i(TAG, "initSDKNSetSubAccessToken start5");

        if(ObjFunction != null)
        {
            try
            {
                // The second argument tags the operation for the script.
                ObjFunction.execute(new Object[] { result ? "Success" : "Error", "InitNSetSubTokenSuccess" });
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    public static void setSubToken(String _subToken)
    {
        // Uses the SDK singleton; initSDKNSetSubAccessToken reaches this only after initLib.
        EZGlobalSDK.getInstance().setAccessToken(_subToken);
    }

    /**
     * Same setup as initSDKNSetSubAccessToken but without a server address, token or callback, and
     * the initLib result is discarded.
     */
    public static void initSDK(String _APPKey)
    {
        EZGlobalSDK.showSDKLog(false);
        EZGlobalSDK.enableP2P(false);
        EZGlobalSDK.initLib((Application) KonyMain.getAppContext(), _APPKey);
    }

    /**
     * One listener shared by every Wi-Fi configuration. It ignores the connecting and connected
     * states. On platform registration it reports "Success", then clears m_objCallback so a
     * repeated registration event does not call the script again.
     */
    static EZOpenSDKListener.EZStartConfigWifiCallback mEZStartConfigWifiCallback = new EZOpenSDKListener.EZStartConfigWifiCallback() {
        @Override
        public void onStartConfigWifiCallback(String s, EZConstants.EZWifiConfigStatus ezWifiConfigStatus) {
            // The SDK's callback is not run directly; its work is moved to the main looper.
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only a completed platform registration is reported back
                    if (EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING == ezWifiConfigStatus) {}
                    else if (EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED == ezWifiConfigStatus) {}
                    else if (EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED == ezWifiConfigStatus) {
                        try
                        {
                            if (m_objCallback != null) {
                                m_objCallback.execute(new Object[]{"Success", "SetCameraWifiSuccess"});
                                m_objCallback = null;
                            }
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    public static void startWifiConfig(String SSID, String Password, String DeviceSerial, Function ObjFunction)
    {
        // Replaces any callback from an earlier configuration that has not yet reported.
        m_objCallback = ObjFunction;
        EZGlobalSDK.getInstance().startConfigWifi(KonyMain.getAppContext(), SSID, Password, DeviceSerial, mEZStartConfigWifiCallback);
    }

    public static void stopWifiConfig()
    {
        // Does not clear m_objCallback.
        EZGlobalSDK.getInstance().stopConfigWiFi();
    }

    /**
     * The probe runs on a new thread, and the callback is invoked from that thread. The callback
     * gets an int error code from the result's exception, "Success", or 410030 when there is no
     * result.
     */
    public static void probeDevice(String serialN, String devType, Function l_ProbeDeviceCallback)
    {
        new Thread(){
            public void run() {
                try {
                    Log.i(TAG,"probeDevice start devType,serialNum" + devType +","+ serialN);
                    EZProbeDeviceInfoResult mEZProbeDeviceInfoRes = EZGlobalSDK.getInstance().probeDeviceInfo(serialN, devType);
                    try{
                        Log.i(TAG,"mEZProbeDeviceInfo::::::: " + String.valueOf(mEZProbeDeviceInfoRes));
                        if(mEZProbeDeviceInfoRes!=null){
                            // A result can carry the SDK exception instead of throwing it; that
                            // exception's code is passed on unchanged.
                            if(mEZProbeDeviceInfoRes.getBaseException()!=null){
                                int errorCode=mEZProbeDeviceInfoRes.getBaseException().getErrorCode();
                                if(l_ProbeDeviceCallback!=null){
                                    l_ProbeDeviceCallback.execute(new Object[] { errorCode, "ProbeDevice" });
                                }
                            }else{
                                if(l_ProbeDeviceCallback!=null){
                                    l_ProbeDeviceCallback.execute(new Object[] { "Success", "ProbeDevice" });
                                }
                            }
                        }else {
                            if(l_ProbeDeviceCallback!=null){
                                l_ProbeDeviceCallback.execute(new Object[] { 410030, "ProbeDevice" });
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    // Only the probe call throws here, so there is no result to take a code from.
                    e.printStackTrace();
                    try{
                        if(l_ProbeDeviceCallback!=null){
                            l_ProbeDeviceCallback.execute(new Object[] { 410030, "ProbeDevice" });
                        }
                    }
                    catch(Exception e1){
                        e1.printStackTrace();
                    }
                }
            }
        }.start();


    }

    /**
     * A non-numeric quality or videoLevel throws NumberFormatException before the try, and the
     * callback is not run. For example, "2" and "1" become 2 and 1. Only a BaseException from
     * setVideoLevel leads to "Error".
     */
    public static void setVideoQuality(String deviceID, String quality, String videoLevel, Function l_setVideoQuality)
    {
        int val_quality = Integer.parseInt(quality);
        int val_videoLevel = Integer.parseInt(videoLevel);
        try
        {
            EZGlobalSDK.getInstance().setVideoLevel(deviceID, val_quality, val_videoLevel);

            if(l_setVideoQuality != null)
            {
                try
                {
                    l_setVideoQuality.execute(new Object[] { "Success", "SetVideoQuality" });
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch(BaseException e)
        {
            e.printStackTrace();
            if(l_setVideoQuality != null)
            {
                try
                {
                    l_setVideoQuality.execute(new Object[] { "Error", "SetVideoQuality" });
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * A non-numeric upgradeState throws before the try. Otherwise the callback gets "Success", or
     * "Error" when the status lookup threw.
     */
    public static void abortUpgrade(String deviceID, String upgradeState, Function  l_abortUpgrade){
        int val_upgradeState = Integer.parseInt(upgradeState);
        String result = "Success";

        try{
            EZDeviceUpgradeStatus status = EZGlobalSDK.getInstance().getDeviceUpgradeStatus(deviceID);
            status.setUpgradeStatus(val_upgradeState);
        }
        catch (Exception e){
            e.printStackTrace();
            result = "Error";
        }

        if(l_abortUpgrade != null)
        {
            try
            {
                l_abortUpgrade.execute(new Object[] { result, "AbortUpgrade" });
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static void formatSdCard(String deviceID, Function l_formatSdCard) {
        try {
            // The index passed to formatStorage comes from a newly built EZStorageStatus, not from
            // the device's list.
            EZStorageStatus status = new EZStorageStatus();
            int index = status.getIndex();
            try {
                EZGlobalSDK.getInstance().formatStorage(deviceID, index);
            } catch (BaseException e) {
                // On SDK failure the callback gets the error description, and the local reference
                // is then set to null so the "Success" report below is skipped.
                ErrorInfo errorInfo = e.getObject();
                if (l_formatSdCard != null) {
                    try {
                        l_formatSdCard.execute(new Object[]{errorInfo.description, "FormatSdCard"});
                        l_formatSdCard = null;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            if (l_formatSdCard != null) {
                try {
                    l_formatSdCard.execute(new Object[]{"Success", "FormatSdCard"});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (l_formatSdCard != null) {
                try {
                    l_formatSdCard.execute(new Object[]{"Error", "FormatSdCard"});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Only the first list entry is reported, as status + "FormatRate" + rate, e.g. status 0 and
     * rate 100 give "0FormatRate100". Only BaseException is caught, so null fields escape the
     * method.
     */
    public static void getStorageStatus(String deviceID, Function l_storageStatus)
    {
        Log.i(TAG, "Entering Eclipse Get Storage Status");

        try{
                List<EZStorageStatus> list = EZGlobalSDK.getInstance().getStorageStatus(deviceID);

            Log.i(TAG, "Entering Eclipse Get Storage Status" + list);

            if(list != null && !list.isEmpty())
                {
                    Integer status_flg = list.get(0).getStatus();
                    Integer val_FormatRate = list.get(0).getFormatRate();

                    if(l_storageStatus != null)
                    {
                        try
                        {
                            l_storageStatus.execute(new Object[] { status_flg.toString()+"FormatRate"+val_FormatRate.toString(), "StorageStatus" });
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else
                {
                    try
                    {
                        // A null or empty list is reported as "NOSDCARD" with no second tag argument.
                        l_storageStatus.execute(new Object[] { "NOSDCARD"});
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch(BaseException e)
            {
                e.printStackTrace();
            }
    }

    /**
     * Runs on a new thread and sends the device's full serial or "error", tagged "GetFullSerial".
     */
    public static void getFullSerial(String serialN,String devType, Function l_getFullSerial){
        new Thread(){
            public void run() {
                try {
                    EZProbeDeviceInfoResult mEZProbeDeviceInfoRes = EZGlobalSDK.getInstance().probeDeviceInfo(serialN, devType);
                    EZProbeDeviceInfo mEZProbeDeviceInfo=mEZProbeDeviceInfoRes.getEZProbeDeviceInfo();
                    Log.i(TAG,"getFullSerial : modelNumber " +mEZProbeDeviceInfo.getFullSerial());
                    if(mEZProbeDeviceInfoRes!=null){
                        // A result carrying an SDK exception reports "error" rather than the
                        // exception's code, unlike probeDevice.
                        if(mEZProbeDeviceInfoRes.getBaseException()!=null){
                            if(l_getFullSerial!=null){
                                l_getFullSerial.execute(new Object[] { "error", "GetFullSerial" });
                            }
                        }else{
                            String modelNumber = mEZProbeDeviceInfoRes.getEZProbeDeviceInfo().getFullSerial();
                            if(l_getFullSerial!=null){
                                l_getFullSerial.execute(new Object[] { modelNumber, "GetFullSerial" });
                            }
                        }
                    }else {
                        if(l_getFullSerial!=null){
                            l_getFullSerial.execute(new Object[] { "error", "GetFullSerial" });
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    try{
                        if(l_getFullSerial!=null){
                            l_getFullSerial.execute(new Object[] { "error", "GetFullSerial" });
                        }
                    }
                    catch(Exception e1){
                        e1.printStackTrace();
                    }
                }
            }
        }.start();
    }    
}
