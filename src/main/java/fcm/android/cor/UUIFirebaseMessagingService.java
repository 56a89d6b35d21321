/*
 * Handles Firebase Cloud Messaging events. Each received message becomes a high-importance
 * notification whose text is the data payload's "message" value and whose tap reopens the launcher
 * activity. On a token refresh it fetches the current token asynchronously and logs it. It then
 * stores the refreshed-token argument under REG_ID in the private UUIPref preferences.
 */
package fcm.android.cor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solvavo.android.KonyMain;

public class UUIFirebaseMessagingService extends FirebaseMessagingService {

    private String TAG = "UUIFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage != null) {

            Log.i("Notification", "remoteMessage--" + remoteMessage.getData());
            Log.i("Notification", "remoteMessage--" + remoteMessage.getMessageId());

            // This is null when the payload has no "message" key; the notification is still
            // posted, with no body text.
            String message = remoteMessage.getData().get("message");

            // Looked up by name at runtime; getIdentifier gives 0 when the drawable is absent.
            int iconResId = getResources().getIdentifier("notificationwhite", "drawable", getPackageName());

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist only from API 26; creating the same ID on every message does not make
            // a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "Channel Name";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel("channel-01", name, importance);
                notificationManager.createNotificationChannel(channel);
            }
            // A tap opens the app's launcher activity.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // CLEAR_TOP with SINGLE_TOP reuses a running instance of that activity instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel-01")
                    .setSmallIcon(iconResId)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(message))
                    .setContentTitle("Cor").setAutoCancel(true)
                    .setContentText(message);
            // An ID that differs from earlier ones keeps their notifications on screen; a repeated
            // ID replaces the notification that has it.
            int notificationID = NotificationID.getID();

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
            stackBuilder.addNextIntent(intent);
            // FLAG_IMMUTABLE satisfies the rule from API 31 that every PendingIntent declare its
            // mutability.
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
            notBuilder.setContentIntent(resultPendingIntent);

            notificationManager.notify(notificationID, notBuilder.build());
        }
    }


    @Override
    public void onNewToken(final String regId) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    String deviceToken = task.getResult();
                    Log.i(TAG, "UUIFirebaseInstanceID FCM Token " + deviceToken);
                    sendRegistrationToServer(regId);
                });
    }


    /**
     * Writes the token to the private UUIPref preferences under REG_ID, overwriting any earlier
     * value.
     */
    private void sendRegistrationToServer(final String token) {
        // apply() writes asynchronously.
        SharedPreferences pref = KonyMain.getAppContext().getSharedPreferences("UUIPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("REG_ID", token);
        editor.apply();
    }
}
