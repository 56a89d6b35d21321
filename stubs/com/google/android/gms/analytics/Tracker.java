// Stand-in for the Google Analytics SDK's tracker (com.google.android.gms.analytics.Tracker), which no served version
// of play-services-analytics gives here (see GoogleAnalytics): it adds its property id and screen name to each hit and hands the hit to GoogleAnalytics to keep.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

	private final GoogleAnalytics analytics;
	private final Map<String, String> params = new HashMap<>();

	Tracker(GoogleAnalytics analytics, String trackingId) {
		this.analytics = analytics;
		params.put("&tid", trackingId);
	}

	public void setScreenName(String screenName) {
		params.put("&cd", screenName);
	}

	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<>(params);
		sent.putAll(hit);
		synchronized (analytics) {
			analytics.hits.add(sent);
		}
	}
}
