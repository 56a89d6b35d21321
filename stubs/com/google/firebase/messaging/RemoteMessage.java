// Stand-in for Firebase Messaging's message (com.google.firebase.messaging.RemoteMessage), which no registry here
// serves: the delivered intent's extras, its data being the extras outside the "google." keys.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

	public static final String EXTRA_MESSAGE_ID = "google.message_id";

	private final Bundle extras;

	public RemoteMessage(Bundle extras) {
		this.extras = extras == null ? new Bundle() : extras;
	}

	public Map<String, String> getData() {
		Map<String, String> data = new HashMap<>();
		for (String key : extras.keySet()) {
			if (!key.startsWith("google.")) {
				data.put(key, String.valueOf(extras.get(key)));
			}
		}
		return data;
	}

	public String getMessageId() {
		return extras.getString(EXTRA_MESSAGE_ID);
	}
}
