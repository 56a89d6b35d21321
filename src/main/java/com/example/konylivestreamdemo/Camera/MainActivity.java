package com.example.konylivestreamdemo.Camera;

import com.android.kony.connectors.KonyApplication;
import com.videogo.openapi.EZGlobalSDK;

/**
 * The camera SDK as the camera screens reach it. CameraClick initialises it with the app key that the script
 * hands over.
 */
public class MainActivity {

    /**
     * The shared SDK instance, or null while the SDK is not initialised.
     */
    public static EZGlobalSDK getOpenSDK() {
        return EZGlobalSDK.isInitLib() ? KonyApplication.getOpenSDK() : null;
    }

    /**
     * True when the SDK is initialised; without the script's app key it cannot be initialised here.
     */
    public static boolean initSDK() {
        return EZGlobalSDK.isInitLib();
    }
}
