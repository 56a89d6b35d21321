/*
 * Robolectric tests of the app's push handling and main screen. Two tests start KonyHost, which
 * launches the manifest's launcher activity and sets up Play services and Firebase in process.
 * They then inject device events: push messages, checked as posted notifications, and a new
 * registration token, checked in shared preferences. That work finishes asynchronously, so each
 * test polls with settle before asserting. The third test builds MainActivity directly, without
 * the host.
 */
package fcm.android.cor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorrilin.cor5C7Cthermostat.Cor5C7C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.KonyHost;

@RunWith(RobolectricTestRunner.class)
public class UUIFirebaseMessagingServiceTest {

	@Test
	public void eachPushMessageIsANotificationThatOpensTheLauncher() throws Exception {
		KonyHost host = new KonyHost(System.out);
		host.start();
		// Two identical pushes must still give two notifications. Each message's text is its
		// arguments joined with spaces, "Heating is on".
		host.device("push", "Heating", "is", "on");
		host.device("push", "Heating", "is", "on");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		host.settle(() -> shadowOf(nm).getAllNotifications().size() == 2, 5000);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(2, posted.size());
		Notification n = posted.get(0);
		// The title and text are joined with ": ", so one assertion checks both fields.
		assertEquals("Cor: Heating is on", n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
		assertEquals("channel-01", n.getChannelId());
		assertEquals(R.drawable.notificationwhite, n.getSmallIcon().getResId());
		// A pending intent can hold a stack of intents; the last one is the activity a tap opens.
		Intent[] tap = shadowOf(n.contentIntent).getSavedIntents();
		assertEquals(Cor5C7C.class.getName(), tap[tap.length - 1].getComponent().getClassName());
	}

	@Test
	public void aNewTokenIsStoredUnderREG_ID() throws Exception {
		KonyHost host = new KonyHost(System.out);
		host.start();
		host.device("token", "reg-1");
		SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("UUIPref", Context.MODE_PRIVATE);
		// The host deletes the old token and then fetches the new one as a chained task, so the
		// test polls "UUIPref" for up to 5 seconds until REG_ID appears.
		host.settle(() -> pref.contains("REG_ID"), 5000);
		assertEquals("reg-1", pref.getString("REG_ID", null));
	}

	@Test
	public void mainActivityOpensWithItsLayout() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ConstraintLayout);
	}
}
