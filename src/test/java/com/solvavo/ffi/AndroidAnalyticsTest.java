/*
 * Calls the AndroidAnalytics functions through the script host and checks what each analytics
 * library received. A Google Analytics hit is read from the recorded hits, a Firebase Analytics
 * event from the log, and an App Center event from its local database. Each call answers a value
 * with a numeric status, and a wrong argument count answers 100 with Invalid Params.
 */
package com.solvavo.ffi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.solvavo.vm.LuaNil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Map;

import host.KonyHost;

@RunWith(RobolectricTestRunner.class)
public class AndroidAnalyticsTest {

	private KonyHost host;

	@Before
	public void start() throws Exception {
		host = new KonyHost(System.out);
		host.start();
	}

	@Test
	public void trackDataHandsAPageViewToTheProperty() {
		assertArrayEquals(new Object[] { true, 0.0 }, host.call("AndroidAnalytics", "trackData", "UA-1-1", "Home"));
		// The newest entry of hits belongs to the call just made.
		Map<String, String> hit = GoogleAnalytics.getInstance(null).hits.get(GoogleAnalytics.getInstance(null).hits.size() - 1);
		// The tracking id, screen name and hit type are joined so one comparison checks all three.
		assertEquals("UA-1-1 Home screenview", hit.get("&tid") + " " + hit.get("&cd") + " " + hit.get("&t"));
		// A nil property id answers false with status 0 rather than the invalid-params pair.
		assertArrayEquals(new Object[] { false, 0.0 }, host.call("AndroidAnalytics", "trackData", LuaNil.nil, "Home"));
	}

	@Test
	public void firebaseAnalyticsLogsTheScreensSelection() throws Exception {
		ShadowLog.setLoggable("FA", Log.VERBOSE); // as a developer sets log.tag.FA on the device
		assertArrayEquals(new Object[] { "Schedule", 0.0 }, host.call("AndroidAnalytics", "FirebaseAnalytics", "Schedule"));
		// The event is logged later, so settle polls the condition with a 5000 limit before the
		// assertion checks the item name.
		host.settle(() -> logged("name=select_content"), 5000);
		assertTrue(logged("name=select_content,params=Bundle[{item_name=Schedule,"));
	}

	/** Whether Firebase Analytics logged an event that holds the text. */
	private static boolean logged(String text) {
		// Counts only FA lines that start with "Logging event:", so other FA output holding the
		// text does not match.
		return ShadowLog.getLogsForTag("FA").stream().anyMatch(item -> item.msg.startsWith("Logging event:") && item.msg.contains(text));
	}

	@Test
	public void appcenterAnalyticsHoldsTheEvent() throws Exception {
		assertArrayEquals(new Object[] { LuaNil.nil, 0.0 },
				host.call("AndroidAnalytics", "AppcenterAnalytics", "Thermostat", "0a1b2c3d-4e5f-6a7b-8c9d-0e1f2a3b4c5d"));
		// App Center keeps its logs in this SQLite database, written later than the call returns.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("com.microsoft.appcenter.persistence");
		StringBuilder held = new StringBuilder();
		// Re-reads every row each 50 ms, up to 100 passes, about five seconds, until an eventName
		// shows up. Each pass appends all rows again, so text may repeat; only its presence is
		// checked.
		for (int i = 0; i < 100 && held.indexOf("\"eventName\"") < 0; i++) {
			Thread.sleep(50);
			if (file.exists()) {
				try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
						Cursor c = db.rawQuery("SELECT log FROM logs", null)) {
					while (c.moveToNext()) {
						held.append(c.getString(0));
					}
				}
			}
		}
		// Properties are stored as name/value pairs: one named eventName and a Category valued
		// Thermostat.
		assertTrue(held.toString(), held.indexOf("\"name\":\"eventName\"") >= 0 && held.indexOf("\"name\":\"Category\",\"value\":\"Thermostat\"") >= 0);
	}

	@Test
	public void aWrongArgumentCountIsRefused() {
		// trackData takes two arguments; one alone is refused.
		assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, host.call("AndroidAnalytics", "trackData", "UA-1-1"));
	}
}
