// Stand-in for Google Play services' push registration, the device's service app (not rebuilt): the start registers it
// for the token requests (com.google.iid.TOKEN_REQUEST) that Firebase Messaging sends to com.google.android.gms, and
// it answers each on the request's messenger, as REGISTRATION, with the token the push service holds for the app
// (the start's !token), or with the removal that a delete asks for.
package com.google.android.gms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

public class PlayServicesInstanceId extends BroadcastReceiver {

	public static final String ACTION_TOKEN_REQUEST = "com.google.iid.TOKEN_REQUEST";

	/** The app's registration token. */
	public static volatile String token;

	@Override
	public void onReceive(Context context, Intent request) {
		String kid = request.getStringExtra("kid");
		Intent reply = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		if ("1".equals(request.getStringExtra("delete"))) {
			reply.putExtra("unregistered", kid);
		} else {
			reply.putExtra("registration_id", kid + token);
		}
		Message message = Message.obtain();
		message.obj = reply;
		try {
			((Messenger) request.getParcelableExtra("google.messenger")).send(message);
		} catch (RemoteException e) {
			Log.e("PlayServicesInstanceId", "the app's messenger is gone", e);
		}
	}
}
