/*
 * Returns a BKS key store loaded from the app's raw resource named "sentinel". If there is no app
 * context or loading fails, the error is printed and the store is returned unloaded, which
 * getTrustedContext handles as an unavailable store.
 */
package com.android.sentinel.signalrwebconnectors;

import com.solvavo.android.KonyMain;

import java.io.InputStream;
import java.security.KeyStore;

public class SSLValidationUtil {
    public KeyStore getKeyStore() {

        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance("BKS");

            if (KonyMain.getAppContext() != null) {
                try (InputStream objStream = KonyMain.getAppContext().getResources()
                        .openRawResource(KonyMain.getAppContext().getResources()
                                .getIdentifier("sentinel", "raw", KonyMain.getAppContext().getPackageName()))) {
                    keyStore.load(objStream, "123456".toCharArray());
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        return keyStore;

    }
}
