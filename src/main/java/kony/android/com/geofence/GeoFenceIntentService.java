/*
 * Background worker for geofence broadcasts that runs each intent on the IntentService worker
 * thread. An intent whose extras are not empty produces a fixed-ID notification built from the
 * extra under "geogence_val". Every intent then reaches GeofenceReceiver.completeWakefulIntent.
 * The notification is posted only when the application exposes an activity class to open from it.
 */
package kony.android.com.geofence;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.android.kony.connectors.KonyApplication;
import com.solvavo.android.KonyMain;

public class GeoFenceIntentService extends IntentService {

    public static final String TAG = "IntentService";
    /**
     * A fixed ID means each new geofence notification replaces the previous one rather than adding
     * another.
     */
    public static final int NOTIFICATION_ID = 1;
    NotificationCompat.Builder builder;

    private NotificationManager mNotificationManager;
    public GeoFenceIntentService() {
        // The name is used for the IntentService worker thread.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // An empty bundle posts nothing but still reaches the release below.
        if (!extras.isEmpty()) {
            sendNotification("Message Received from Google Geofence: " + extras.getString("geogence_val"));
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GeofenceReceiver.completeWakefulIntent(intent);
    }

    private void sendNotification(String msg) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        Activity act = KonyMain.getActivityContext();
        Context context = KonyApplication.getContextForActivity();
        Class cls = KonyApplication.GetClass();
        // Without an activity class the message is dropped, and only the app context is recorded
        // for a later call.
        if(cls!=null) {
            // Request code 0 makes every notification share one PendingIntent for that class.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, KonyApplication.GetClass()), 0);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(KonyApplication.getAppResources().getIdentifier("bluedot", "drawable", KonyMain.getAppContext().getPackageName()))
                            .setContentTitle("GeoFence Notification")
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(msg))
                            .setContentText(msg);

            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }else if(KonyMain.getAppContext() != null){
            KonyApplication.setContextForActivity(KonyMain.getAppContext());
        }
    }
}
