/*
 * Records a screen view and two Firebase Analytics events for a screen name, using the activity
 * from KonyMain.getActivityContext, and returns the name unchanged.
 */
package com.zendara.sentinel;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvavo.android.KonyMain;

public class AnalyticsClass {
    public static String getAnalytics(String screenName) {
        KonyMain konyMain = KonyMain.getActivityContext();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(konyMain);
        Log.d("Screen Name : ", "Analytics"+screenName);
        // A null class override leaves the screen class to Firebase's default.
        mFirebaseAnalytics.setCurrentScreen(konyMain,screenName,null);
        Bundle bundle = new Bundle();
        bundle.putString("image_name", screenName);
        // The same name is logged as image_name on share_image and as the item name on the
        // select-content event.
        mFirebaseAnalytics.logEvent("share_image", bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle1);
        return screenName;
    }
}
