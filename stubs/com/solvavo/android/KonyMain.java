// Stand-in for the script runtime's main activity (com.solvavo.android.KonyMain); the runtime itself is not here.
package com.solvavo.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.solvavo.ffi.KonyActivityLifeCycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity last created or resumed as the current one, and passes each life-cycle call
 * on to the registered listeners by looping over a copy of the list.
 */
public class KonyMain extends Activity {

	private static KonyMain current;
	private static final List<KonyActivityLifeCycleListener> listeners = new ArrayList<>();

	public static Context getAppContext() {
		return KonyApplication.getInstance();
	}

	public static KonyMain getActContext() {
		return current;
	}

	public static KonyMain getActivityContext() {
		return current;
	}

	public static void addActivityLifeCycleListener(KonyActivityLifeCycleListener listener) {
		listeners.add(listener);
	}

	private static List<KonyActivityLifeCycleListener> listeners() {
		return new ArrayList<>(listeners);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		current = this;
		super.onCreate(bundle);
		for (KonyActivityLifeCycleListener l : listeners()) {
			l.onCreate(bundle);
		}
	}

	@Override
	protected void onResume() {
		current = this;
		super.onResume();
		for (KonyActivityLifeCycleListener l : listeners()) {
			l.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (KonyActivityLifeCycleListener l : listeners()) {
			l.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (KonyActivityLifeCycleListener l : listeners()) {
			l.onDestroy();
		}
	}
}
