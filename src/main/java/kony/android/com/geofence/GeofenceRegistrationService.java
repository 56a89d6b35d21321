package kony.android.com.geofence;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.android.kony.connectors.KonyApplication;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

/**
 * Intents are handled one at a time on a worker thread, and the service stops once the queue is
 * empty.
 */
public class GeofenceRegistrationService extends IntentService {

    private static final String TAG = "MainActivity";

    public Context mycontext;
    public GeofenceRegistrationService(){
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable  Intent intent) {
        mycontext = this;

        //getting geofence event from the intent
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        //if there is error in geofence event then only log it
        if(geofencingEvent.hasError()){
            // On error no notification is posted.
            Log.d(TAG, "GeofencingEvent error "+geofencingEvent.getErrorCode());
        }
        else{

            //if no error then get that transition because we wants only enter and exit one
            int transition = geofencingEvent.getGeofenceTransition();

            //there can be many geofence so this is used to get which is triggering
            List<Geofence> geofences = geofencingEvent.getTriggeringGeofences();

            //we are getting the first one because we wants only one
            Geofence geofence = geofences.get(0);

            //initalizing a message
            String message = "";

            //string action
            String action = null;

            //if the user entered inside the geofence
            if(transition == Geofence.GEOFENCE_TRANSITION_ENTER && geofence.getRequestId().equals("Geofence")){
                //set the message to enter
                action = "GeoFence_Enter";
                Log.d(TAG, "You are inside ACME HQ");
                message = "You have entered the fence area";
            }

            //if the user exited from the geofence
            else {
                //set the message to exit
                action = "GeoFence_Exit";
                // Every transition other than an enter on request id "Geofence" lands here, so
                // dwell events and other ids are all reported as an exit.
                Log.d(TAG, "You are outside ACME HQ");
                message = "You have exited the fence area";

            }

            try {
                // GeofenceReceiver has already given the transition to the callback.
                //showing a notification about the transition
                Context context = getApplicationContext();
                // Stays 0 when there is no context; getIdentifier also returns 0 when the drawable
                // is missing.
                int id;

                // From Lollipop on, small icons are drawn from their alpha channel only, so a
                // white-only drawable is chosen there.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (context != null)
                        id = context.getResources().getIdentifier("notificationwhite", "drawable", context.getPackageName());
                    else
                        id = 0;
                }
                else {
                    if (context != null)
                        id = context.getResources().getIdentifier("notificationicon", "drawable", context.getPackageName());
                    else
                        id = 0;
                }

                if (context != null) {
                    showNotification(context, "Cor", message, id);
                }
            }catch(Exception e){
                // A failure in the notification is only printed, and the intent still
                // counts as handled.
                e.printStackTrace();
            }
        }
        // Releases the wake lock that GeofenceReceiver took for this intent.
        GeofenceReceiver.completeWakefulIntent(intent);
    }


    public void showNotification(Context context, String title, String body, int icon) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // With a fixed id, each new transition replaces the previous notification instead of
        // adding another.
        int notificationId = 1;
        String channelId = "channel-01";
        String channelName = "Channel Name";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // Before Oreo there are no channels, and the channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Without a registered activity class, nothing is posted at all.
        if(KonyApplication.GetClass() != null) {
            // A tap opens the app's launcher activity.
            Intent newIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(icon)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                            .setContentTitle(title)
                            .setAutoCancel(true)
                            .setContentText(body);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(newIntent);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
            // contents on every post.
            PendingIntent notification = stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            mBuilder.setContentIntent(notification);
            notificationManager.notify(notificationId, mBuilder.build());
        }
    }
}
