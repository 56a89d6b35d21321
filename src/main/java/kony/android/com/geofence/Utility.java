/*
 * Returns an identifier for the device: ANDROID_ID on Android 10 and above, and otherwise the
 * telephony device ID, falling back to ANDROID_ID when that is null.
 */
package kony.android.com.geofence;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solvavo.android.KonyMain;

public class Utility {
    public  String getDeviceID() {
        TelephonyManager telephonyManager = (TelephonyManager) KonyMain.getActContext().getSystemService(Context.TELEPHONY_SERVICE);
        String androidId = null;
        // From Android 10, ordinary apps can no longer read the telephony device ID, so ANDROID_ID
        // is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidId = Settings.Secure.getString(KonyMain.getActContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            // getDeviceId requires the phone-state permission and is called twice; a null result
            // falls back to ANDROID_ID.
            androidId = telephonyManager.getDeviceId() != null ? telephonyManager.getDeviceId() : Settings.Secure.getString(KonyMain.getActContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return androidId;
    }
}
