/*
 * Starts App Center analytics and crash reporting from a static call, then logs one event carrying
 * the given category and turns on automatic sending of crash reports.
 */
package com.selleza.appcenteranalytics;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.Flags;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.HashMap;
import java.util.Map;

public class GetAnalytics{

    public GetAnalytics(){
    }

    /**
     * Starts App Center with appSecret on every call. It then tracks an event
     * literally named "eventName" with a Category property.
     */
    public static void getAppCenterAnalytics(String eventCategory, String appSecret){

        AppCenter.start((KonyApplication) KonyMain.getAppContext().getApplicationContext(), appSecret, Analytics.class, Crashes.class);

        Map<String, String> properties = new HashMap<>();
        properties.put("Category", eventCategory);

        // Flags.CRITICAL gives this event critical priority rather than normal.
        Analytics.trackEvent("eventName", properties, Flags.CRITICAL);

        // isEnabled() returns a future, and get() blocks until its value is known.
        if (!Crashes.isEnabled().get())
            Crashes.setEnabled(true);
        // ALWAYS_SEND lets later crash reports be sent without asking the user.
        Crashes.notifyUserConfirmation(Crashes.ALWAYS_SEND);

    }

}
