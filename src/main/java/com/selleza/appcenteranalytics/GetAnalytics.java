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
     * Starts App Center on every call, passing evenName as the app secret. It then tracks an event
     * literally named "eventName" with a Category property.
     */
    public static void getAppCenterAnalytics(String evenCategory, String evenName){

        AppCenter.start((KonyApplication) KonyMain.getAppContext().getApplicationContext(), evenName, Analytics.class, Crashes.class);

        Map<String, String> properties = new HashMap<>();
        properties.put("Category", evenCategory);

        Analytics.trackEvent("eventName", properties, Flags.CRITICAL);

        // Crash reporting is forced on, and reports are sent without asking the user.
        if (!Crashes.isEnabled().get())
            Crashes.setEnabled(true);
        Crashes.notifyUserConfirmation(Crashes.ALWAYS_SEND);

    }

}
