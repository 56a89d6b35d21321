// Stand-in for the script runtime's host part: launches the app as its manifest declares it, registers the
// com.solvavo.ffi.N_* libraries under their namespaces and dispatches script calls to them as the runtime does.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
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
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ShadowLocationServices;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.search.SearchDataAdapter;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class KonyHost {

	public final Map<String, JSLibrary> libraries = new TreeMap<>();
	public final List<Object[]> callbacks = new ArrayList<>();
	public ActivityController<? extends Activity> launcher;
	/** The activity the app last started, and the one !open brought up. */
	public Intent started;
	public Activity screen;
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
		// A device also reaches the app's data folder as /data/data/<package>, where some of the code writes.
		Path data = Paths.get("/data/data", app.getPackageName());
		Files.createDirectories(data.getParent());
		Files.deleteIfExists(data);
		Files.createSymbolicLink(data, app.getFilesDir().getParentFile().toPath());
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
		case "ok": // !ok: the user presses OK on the showing dialog
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			break;
		case "config": // !config key=value ...: the settings the app's remote config (Firebase, stand-in) publishes
			Map<String, Object> values = new HashMap<>();
			for (String arg : args) {
				values.put(arg.split("=", 2)[0], arg.split("=", 2)[1]);
			}
			FirebaseRemoteConfig.getInstance().setDefaults(values);
			break;
		case "open": // !open: the system brings up the activity the app last started (Robolectric only records it)
			screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class),
					started).setup().get();
			print("device: screen " + screen.getClass().getSimpleName() + page(screen.getWindow().getDecorView()));
			break;
		case "tap": // !tap ID: the user taps the view with that id on the open screen
			screen.findViewById(Integer.parseInt(args[0])).performClick();
			print(screen.isFinishing() ? "device: screen " + screen.getClass().getSimpleName() + " closed" : "device: tapped " + args[0]);
			break;
		default:
			throw new IllegalArgumentException("no device event " + name);
		}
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
			this.started = started;
			Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
			print("device: activity started " + started + (shared == null ? ""
					: " sharing " + shared.getType() + " " + shared.getParcelableExtra(Intent.EXTRA_STREAM)));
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

	/** The page a screen's web view loaded: the asset's size, and the file it names with its size and first bytes. */
	private static String page(View view) throws Exception {
		if (!(view instanceof WebView) && view instanceof ViewGroup) {
			String found = "";
			for (int i = 0; i < ((ViewGroup) view).getChildCount() && found.isEmpty(); i++) {
				found = page(((ViewGroup) view).getChildAt(i));
			}
			return found;
		}
		if (!(view instanceof WebView)) {
			return "";
		}
		Uri url = Uri.parse(shadowOf((WebView) view).getLastLoadedUrl());
		byte[] asset = RuntimeEnvironment.getApplication().getAssets().open(url.getPath().replace("/android_asset/", "")).readAllBytes();
		byte[] file = Files.readAllBytes(Paths.get(url.getQueryParameter("file")));
		return " shows " + url + " (page " + asset.length + " bytes; file " + file.length + " bytes, "
				+ new String(file, 0, Math.min(8, file.length)).trim() + ")";
	}

	public static String show(Object[] values) {
		if (values == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			sb.append(i == 0 ? "" : ", ").append(v instanceof String ? "\"" + v + "\"" : v == LuaNil.nil ? "nil" : String.valueOf(v));
		}
		return sb.append("}").toString();
	}

	public void print(String line) {
		out.println(line);
		out.flush();
	}
}
