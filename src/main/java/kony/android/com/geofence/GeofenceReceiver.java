package kony.android.com.geofence;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.android.kony.connectors.KonyApplication;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.List;

/**
 * Receiver for handling geofence transition and error requests.
 */
public class GeofenceReceiver extends WakefulBroadcastReceiver {

    //geofence notification ID
    public static final int GEOFENCE_NOTIFICATION_ID = 0;
    private static final String TAG = GeofenceReceiver.class.getSimpleName();


    private static final String NOTIFICATION_MSG = "NOTIFICATION MSG";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Parses the location-services extras carried by this broadcast; the error check below
        // decides whether the transition value read next is used at all.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        int geofenceTransition = geofencingEvent.getGeofenceTransition();

        // On error the message goes to the geofence callback tagged "geofence", and no service is
        // started.
        if (geofencingEvent.hasError()) {
            String errorMessage = getErrorString(geofencingEvent.getErrorCode());
            Log.e(TAG, errorMessage);
            try {
                // The callback is optional, and anything it throws is printed and swallowed so the
                // receiver still returns normally.
                if (Constants.GEOFENCE_CALLBACK != null)
                    Constants.GEOFENCE_CALLBACK.execute(new Object[]{errorMessage, "geofence"});
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Test that a valid transition was reported
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
                || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            // Reached only for ENTER or EXIT. Any other transition, such as dwell, falls through
            // with no service started and no result code set.
            List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
            // Building the details also sends the device ID and status to the shared Kony
            // callback, before the service runs.
            String geofenceTransitionDetails = getGeofenceTransitionDetails(geofenceTransition,
                    triggeringGeofences);
            // Hand the transition details over to the intent service that posts the notification
            ComponentName comp = new ComponentName(context.getPackageName(),GeofenceRegistrationService.class.getName());
            intent.putExtra("geogence_val",geofenceTransitionDetails);
            // The incoming intent is redirected to the service, so its location-services extras
            // travel with the details. The wake lock held here lasts until the service completes
            // the wakeful intent.
            startWakefulService(context, (intent.setComponent(comp)));
            setResultCode(Activity.RESULT_OK);
        }
    }

    /*
     * Gets transition details and returns them as a formatted string.
     *
     * @param geofenceTransition    The ID of the geofence transition.
     * @param triggeringGeofences   The geofence(s) triggered.
     * @return                      The transition details formatted as String.
     */
    private String getGeofenceTransitionDetails(int geofenceTransition,
                                                List<Geofence> triggeringGeofences) {

        // Request IDs are kept in the order the event lists them; an empty list adds nothing.
        ArrayList<String> triggeringGeofencesIdsList = new ArrayList<>();
        for (Geofence geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }
        // Stays null only for a transition other than ENTER or EXIT, which the caller filters out.
        String status = null;
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER)
            status = "GeoFence_Enter";
        else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT)
            status = "GeoFence_Exit";
        // A failing or missing Kony callback does not stop the details string from being returned.
        try {
            if (KonyApplication.getKonyCallback() != null) {
                Utility utility = new Utility();
                String deviceid = utility.getDeviceID();
                KonyApplication.getKonyCallback().execute(new Object[]{deviceid, status});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For ENTER with IDs home and work this gives "GeoFence_Enterhome, work"; with no IDs,
        // just "GeoFence_Enter".
        return status + TextUtils.join(", ", triggeringGeofencesIdsList);
    }




    /*
     * Posts a notification in the notification bar when a transition is detected.
     * If the user clicks the notification, control goes to the main Activity.
     */
    private void sendNotification(String msg, Context context) {
        // Create an explicit content Intent that starts the main Activity.
        Intent notificationIntent = makeNotificationIntent(context, msg);
        // The runtime class of the current Kony activity becomes the parent in the back stack, so
        // an activity context must exist here.
        Class<?> myClass = KonyMain.getActivityContext().getClass();
        // Construct a task stack.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Add the main Activity to the task stack as the parent.
        stackBuilder.addParentStack(myClass);
        // Push the content Intent onto the stack.
        stackBuilder.addNextIntent(notificationIntent);
        // Get a PendingIntent containing the entire back stack.
        PendingIntent notificationPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
        // Posts only while an activity context exists. Notification ID 0 makes each new post
        // replace the previous one.
        if (KonyMain.getActContext() != null) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(GEOFENCE_NOTIFICATION_ID, createNotification(msg, notificationPendingIntent, context));
        }
    }

    private Notification createNotification(String msg, PendingIntent notificationPendingIntent, Context context) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The small icon is looked up by the name "bluedot" at run time; getIdentifier returns 0
        // when no such drawable exists.
        builder.setSmallIcon(KonyMain.getActContext().getResources().getIdentifier("bluedot", "drawable",
                KonyMain.getAppContext().getPackageName()))
                .setContentTitle(msg)
                .setContentText("Geofence Notification!")
                .setContentIntent(notificationPendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true);
        return builder.build();


    }

    /*
     * Creates and returns a notification intent that opens the main Activity.
     *
     * @param context   A Context from which to create the notification.
     * @param msg       The geofence transition message to include in the notification.
     * @return          The notification intent.
     */
    public static Intent makeNotificationIntent(Context context, String msg) {

        // Targets whatever activity class Kony is currently showing.
        Class<?> myClass = KonyMain.getActivityContext().getClass();
        Intent notificationIntent = new Intent(context, myClass);
        // The message travels under the "NOTIFICATION MSG" extra key.
        notificationIntent.putExtra(NOTIFICATION_MSG, msg);
        return notificationIntent;
    }

    /*
     * Creates a error string for a geofence error code.
     *
     * @param errorCode The error code for a geofence error.
     * @return          The formatted error description of the error.
     */
    private static String getErrorString(int errorCode) {
        // Codes other than these three get the generic text.
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return "GeoFence not available";
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return "Too many GeoFences";
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return "Too many pending intents";
            default:
                return "Unknown error.";
        }
    }
}
