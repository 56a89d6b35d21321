// Stand-in for the script runtime's host part: launches the app as its manifest declares it, registers the
// com.solvavo.ffi.N_* libraries under their namespaces and dispatches script calls to them as the runtime does.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.google.android.gms.ShadowLocationServices;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.search.SearchDataAdapter;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class KonyHost {

	public final Map<String, JSLibrary> libraries = new TreeMap<>();
	public final List<Object[]> callbacks = new ArrayList<>();
	public ActivityController<? extends Activity> launcher;
	private final PrintStream out;
	private final Set<Object> shown = new HashSet<>();

	public KonyHost(PrintStream out) {
		this.out = out;
	}

	/** Starts the launcher activity that the manifest declares and registers every library in the build. */
	@SuppressWarnings("unchecked")
	public Activity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c81d3b7e605"); // a device has one
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102); // and a brightness,
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1); // set automatically
		((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
				Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT); // system settings: only once allowed (!grant)
		launcher = Robolectric.buildActivity(cls, launch).setup();
		print("started " + app.getClass().getName() + " and " + cls.getName());
		String[] names = new File("target/classes/com/solvavo/ffi").list();
		Arrays.sort(names);
		for (String name : names) {
			if (name.startsWith("N_") && name.endsWith(".class") && !name.contains("$")) {
				JSLibrary lib = (JSLibrary) Class.forName("com.solvavo.ffi." + name.replace(".class", ""))
						.getDeclaredConstructor().newInstance();
				libraries.put(lib.getNameSpace(), lib);
			}
		}
		print("registered " + libraries.keySet());
		return launcher.get();
	}

	/** A script callback: it records and prints what the Java code calls it with. */
	public Function callback(String name) {
		return args -> {
			callbacks.add(args);
			print("callback " + name + show(args));
			return null;
		};
	}

	/** Namespace.function(args), dispatched through getMethods() and execute(index, params). */
	public Object[] call(String namespace, String function, Object... params) {
		JSLibrary lib = libraries.get(namespace);
		if (lib == null) {
			throw new IllegalArgumentException("no library " + namespace);
		}
		int index = Arrays.asList(lib.getMethods()).indexOf(function);
		if (index < 0) {
			throw new IllegalArgumentException("no function " + namespace + "." + function);
		}
		return lib.execute(index, params);
	}

	/** What the device does on its own, from a start line "!name args": the user's answers, sensors, the network. */
	public void device(String name, String... args) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		switch (name) {
		case "grant": // !grant android.permission.X ...: the user grants these permissions
			shadowOf(app).grantPermissions(args);
			break;
		case "deny": // !deny android.permission.X ...
			shadowOf(app).denyPermissions(args);
			break;
		case "move": // !move LAT LON: the device is carried there; Play services (stand-in) fires the fences crossed
			ShadowLocationServices.moveTo(Double.parseDouble(args[0]), Double.parseDouble(args[1]));
			break;
		case "gps": // !gps on|off: the user switches the GPS provider on or off
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
					.setProviderEnabled(LocationManager.GPS_PROVIDER, args[0].equals("on"));
			break;
		case "push": // !push text: the push service delivers a data message {message=text} to the app's messaging service
			deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtra("message", String.join(" ", args))
					.putExtra(RemoteMessage.EXTRA_MESSAGE_ID, "m" + System.nanoTime()));
			break;
		case "token": // !token id: the push service hands the app a new registration token
			deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, args[0]));
			break;
		case "search": // !search text: the user types text in the search box, then submits it
			search(String.join(" ", args));
			break;
		case "answer": // !answer grant|deny: the user answers the running activity's last permission request
			Activity running = KonyMain.getActContext();
			ShadowActivity.PermissionsRequest request = shadowOf(running).getLastRequestedPermission();
			int[] results = new int[request.requestedPermissions.length];
			Arrays.fill(results, args[0].equals("grant") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
			device(args[0], request.requestedPermissions);
			running.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
			break;
		case "scan": // !scan SSID...: a Wi-Fi scan finds these WPA2 networks, the strongest first, and reports its results
			List<ScanResult> found = new ArrayList<>();
			for (int i = 0; i < args.length; i++) {
				found.add(ShadowScanResult.newInstance(args[i], String.format("02:00:00:00:00:%02x", i), "[WPA2-PSK-CCMP][ESS]", -50 - 10 * i, 2412));
			}
			for (WifiManager wifi : wifi()) {
				shadowOf(wifi).setScanResults(found);
			}
			app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			break;
		case "wifi": // !wifi connect SSID | !wifi drop: the device (Wi-Fi only) joins that network, gateway 192.168.1.1, or loses it
			wifi(args[0].equals("connect") ? args[1] : null);
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			break;
		case "ok": // !ok: the user presses OK on the showing dialog
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			break;
		default:
			throw new IllegalArgumentException("no device event " + name);
		}
	}

	/** The Wi-Fi service as the app and the running activity each see it. */
	private static WifiManager[] wifi() {
		return new WifiManager[] { (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE),
				(WifiManager) KonyMain.getActContext().getSystemService(Context.WIFI_SERVICE) };
	}

	/** The device's Wi-Fi joins the network ssid (its BSSID as the last scan found it), or none for null. */
	private static void wifi(String ssid) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		DhcpInfo dhcp = new DhcpInfo();
		if (ssid != null) {
			shadowOf(info).setSSID(ssid);
			shadowOf(info).setBSSID("02:00:00:00:00:ff");
			for (ScanResult r : wifi()[0].getScanResults()) {
				if (r.SSID.equals(ssid)) {
					shadowOf(info).setBSSID(r.BSSID);
				}
			}
			dhcp.gateway = 0x0101A8C0; // 192.168.1.1, low byte first
		}
		shadowOf(info).setSupplicantState(ssid != null ? SupplicantState.COMPLETED : SupplicantState.DISCONNECTED);
		for (WifiManager wifi : wifi()) {
			shadowOf(wifi).setConnectionInfo(info);
			shadowOf(wifi).setDhcpInfo(dhcp);
		}
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = ShadowNetworkInfo.newInstance(ssid != null ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, ssid != null);
		shadowOf(cm).setActiveNetworkInfo(ssid != null ? net : null); // null forgets every network
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, false));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, net);
	}

	/** Starts the app's messaging service, as the manifest declares it, with the push service's intent. */
	@SuppressWarnings("unchecked")
	private void deliver(Intent intent) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ServiceInfo service = app.getPackageManager().queryIntentServices(
				new Intent(FirebaseMessagingService.ACTION_MESSAGE).setPackage(app.getPackageName()), 0).get(0).serviceInfo;
		intent.setClassName(app, service.name);
		Robolectric.buildService((Class<? extends Service>) Class.forName(service.name), intent).create().startCommand(0, 1).destroy();
	}

	/**
	 * The search box: the runtime registers the script's search callbacks, the box asks the manifest's suggestion
	 * provider while the user types, submits ACTION_SEARCH to the launcher, then shows the recent searches.
	 */
	private void search(String text) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SearchDataAdapter.getInstance().setCallbacks(callback("cbSearchDone"), callback("cbSearchText"), null);
		ProviderInfo provider = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PROVIDERS).providers[0];
		Uri uri = Uri.parse("content://" + provider.authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
		print("device: suggestions " + suggestions(uri, text));
		launcher.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, text));
		for (int i = 0; i < 50 && !suggestions(uri, "").contains(text); i++) {
			Thread.sleep(20); // the query is saved on a thread of its own
		}
		print("device: recent searches " + suggestions(uri, ""));
	}

	public static List<String> suggestions(Uri uri, String text) {
		List<String> rows = new ArrayList<>();
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, " ?", new String[] { text }, null)) {
			while (c.moveToNext()) {
				rows.add(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
			}
		}
		return rows;
	}

	/** Runs the main looper and background tasks until count callbacks in all have come, or the time is up. */
	public void settle(int count, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (callbacks.size() >= count) {
				break;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
		report();
	}

	/** Prints what the device shows that it has not shown before: activities, dialogs, toasts, services (run), notifications. */
	public void report() {
		Application app = RuntimeEnvironment.getApplication();
		Intent started;
		while ((started = shadowOf(app).getNextStartedActivity()) != null) {
			print("device: activity started " + started);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && shown.add(dialog)) {
			print("device: dialog " + shadowOf(dialog).getTitle());
		}
		for (android.widget.Toast toast : shadowOf(app).getShownToasts()) {
			if (shown.add(toast)) {
				print("device: toast " + ShadowToast.getTextOfLatestToast());
			}
		}
		Intent service;
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			print("device: service started " + service.getComponent().getShortClassName());
			try {
				Class<?> cls = Class.forName(service.getComponent().getClassName());
				if (IntentService.class.isAssignableFrom(cls)) {
					Robolectric.buildIntentService(cls.asSubclass(IntentService.class), service).create().handleIntent().destroy();
				}
			} catch (ClassNotFoundException e) {
				print("device: no service " + e.getMessage());
			}
		}
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification n : shadowOf(nm).getActiveNotifications()) {
			if (shown.add(n.getNotification())) {
				print("device: notification " + n.getNotification().extras.getCharSequence("android.title") + ": "
						+ n.getNotification().extras.getCharSequence("android.text"));
			}
		}
	}

	public static String show(Object[] values) {
		if (values == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (v instanceof String && ((String) v).length() > 200) { // a long text (an image, say): its start
				v = ((String) v).substring(0, 60) + "... (" + ((String) v).length() + " chars)";
			}
			sb.append(i == 0 ? "" : ", ").append(v instanceof String ? "\"" + v + "\"" : v == LuaNil.nil ? "nil" : v instanceof Function ? "function" : String.valueOf(v));
		}
		return sb.append("}").toString();
	}

	public void print(String line) {
		out.println(line);
		out.flush();
	}
}
