// Stand-in for Firebase Messaging's client (com.google.firebase.messaging.FirebaseMessaging), which no registry here
// serves: its token is the last one the push service delivered to the app's FirebaseMessagingService.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

	private static final FirebaseMessaging instance = new FirebaseMessaging();

	volatile String token;

	public static FirebaseMessaging getInstance() {
		return instance;
	}

	/** The registration token; the task fails while the push service has delivered none. */
	public Task<String> getToken() {
		String current = token;
		return current != null ? Tasks.forResult(current) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
	}
}
