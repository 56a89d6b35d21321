package com.google.analyticsnew;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvavo.android.KonyMain;

public class TrackPage {

	/**
	 * Sends a page view of pageName to the analytics property id. Answers false, sending nothing,
	 * when either is missing.
	 */
	public static boolean trackData(String id, String pageName) {
		if (id == null || id.isEmpty() || pageName == null) {
			return false;
		}
		Tracker tracker = GoogleAnalytics.getInstance(KonyMain.getAppContext()).newTracker(id);
		tracker.setScreenName(pageName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		return true;
	}
}
