// Stand-in for the Google Analytics SDK's entry point (com.google.android.gms.analytics.GoogleAnalytics): the registry's
// play-services-analytics 8.4.0 fails here (it needs basement 8.4.0 beside the project's 18.x), and 16.0.1 and 17.0.0
// lack GoogleAnalytics, Tracker and HitBuilders (their impl artifact is not served). It keeps each hit that its trackers send, in order, instead of sending it.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	/** The hits sent so far, each with its property id under "&tid". */
	public final List<Map<String, String>> hits = new ArrayList<>();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}
}
