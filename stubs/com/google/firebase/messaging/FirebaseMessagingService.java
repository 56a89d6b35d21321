// Stand-in for Firebase Messaging's service (com.google.firebase.messaging.FirebaseMessagingService), which no
// registry here serves: the device's push service starts the app's subclass with an intent that carries a data
// message or a new registration token, and this hands it on to onMessageReceived or onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

	/** The action of the manifest's intent filter, and of an intent that carries a data message in its extras. */
	public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
	/** The action of an intent that carries a new registration token under EXTRA_TOKEN. */
	public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
	public static final String EXTRA_TOKEN = "token";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
			FirebaseMessaging.getInstance().token = intent.getStringExtra(EXTRA_TOKEN);
			onNewToken(intent.getStringExtra(EXTRA_TOKEN));
		} else if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
			onMessageReceived(new RemoteMessage(intent.getExtras()));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onMessageReceived(RemoteMessage remoteMessage) {
	}

	public void onNewToken(String token) {
	}
}
