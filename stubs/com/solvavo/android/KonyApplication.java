// Stand-in for the script runtime's Application (com.solvavo.android.KonyApplication); the runtime itself is not here.
package com.solvavo.android;

import android.app.Application;

public class KonyApplication extends Application {

	private static KonyApplication instance;

	static KonyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
