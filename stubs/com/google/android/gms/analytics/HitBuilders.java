// Stand-in for the Google Analytics SDK's hit builders (com.google.android.gms.analytics.HitBuilders), which no
// served version of play-services-analytics gives here (see GoogleAnalytics): a screen view hit is the hit type "screenview".
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class ScreenViewBuilder {

		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<>();
			hit.put("&t", "screenview");
			return hit;
		}
	}
}
