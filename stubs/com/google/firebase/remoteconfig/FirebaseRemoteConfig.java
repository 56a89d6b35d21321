// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), which no registry
// here serves: it holds the settings the console publishes (given with setDefaults, as the start's !config line
// does) and answers them; a key it does not hold reads as false or "".
package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {

	private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
	private final Map<String, String> values = new ConcurrentHashMap<>();

	public static FirebaseRemoteConfig getInstance() {
		return INSTANCE;
	}

	/** Replaces the settings held with these. */
	public void setDefaults(Map<String, Object> defaults) {
		values.clear();
		defaults.forEach((key, value) -> values.put(key, String.valueOf(value)));
	}

	public boolean getBoolean(String key) {
		return getString(key).matches("(?i)1|true|t|yes|y|on");
	}

	public String getString(String key) {
		return values.getOrDefault(key, "");
	}
}
