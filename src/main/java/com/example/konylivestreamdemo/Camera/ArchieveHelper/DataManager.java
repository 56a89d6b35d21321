package com.example.konylivestreamdemo.Camera.ArchieveHelper;

import android.content.SharedPreferences;

import com.example.konylivestreamdemo.Camera.PlayerForm;

/**
 * The verify codes of the cameras, as PlayerForm keeps them in its "DeviceDetails" preferences.
 */
public class DataManager {

    private static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * The verify code kept for this camera, or null when none is.
     */
    public String getDeviceSerialVerifyCode(String serial) {
        SharedPreferences setting = PlayerForm.setting;
        if (setting == null || serial == null || !serial.equals(setting.getString("serialNum", null))) {
            return null;
        }
        return setting.getString("verificationCode", null);
    }
}
