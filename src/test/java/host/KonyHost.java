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
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.app.DatePickerDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.android.gms.ShadowLocationServices;
import com.google.android.gms.PlayServicesInstanceId;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solvavo.android.KonyMain;
import com.microsoft.appcenter.AppCenter;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.search.SearchDataAdapter;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import net.hockeyapp.android.metrics.MetricsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Deque;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

public class KonyHost {

	public final Map<String, JSLibrary> libraries = new TreeMap<>();
	public final List<Object[]> callbacks = new CopyOnWriteArrayList<>();
	/** The name of each callback called, in order. */
	public final List<String> called = new CopyOnWriteArrayList<>();
	public ActivityController<? extends Activity> launcher;
	private final PrintStream out;
	private final Set<Object> shown = new HashSet<>();
	/** The app's screens the device opened above the launcher, the showing one first. */
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	private String screenShown = "";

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
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage: 1 GiB free
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
		// A device also reaches the app's data folder as /data/data/<package>, where some of the code writes.
		Path data = Paths.get("/data/data", app.getPackageName());
		Files.createDirectories(data.getParent());
		Files.deleteIfExists(data);
		Files.createSymbolicLink(data, app.getFilesDir().getParentFile().toPath());
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102); // and a brightness,
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1); // set automatically
		((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
				Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT); // system settings: only once allowed (!grant)
		// The analytics and crash vendors' services are not reachable: their SDKs keep what they would send here.
		AppCenter.setNetworkRequestsAllowed(false);
		MetricsManager.setCustomServerURL("https://127.0.0.1:9/v2/track");
		playServices(app);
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
			called.add(name);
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
		case "push": // !push text: Play services delivers a data message {message=text}, at high priority, to the app's receiver
			app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
					.putExtra("message", String.join(" ", args)).putExtra("google.message_id", "m" + System.nanoTime())
					.addFlags(Intent.FLAG_RECEIVER_FOREGROUND));
			break;
		case "token": // !token id: the push service hands the app a new registration token
			PlayServicesInstanceId.token = args[0]; // Firebase Messaging fetches it anew
			FirebaseMessaging.getInstance().deleteToken().continueWithTask(deleted -> FirebaseMessaging.getInstance().getToken());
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
		case "tap": // !tap NAME [N]: the user taps the showing dialog's button NAME, else the view with id NAME on the screen
			tap(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
			break;
		case "back": // !back: the user presses the phone's back key
			screen().onBackPressed();
			break;
		case "type": // !type text: the user types text into the showing dialog's text field
			find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(String.join(" ", args));
			break;
		case "date": // !date N: the user sets the showing date picker to N days from today
			Calendar day = Calendar.getInstance();
			day.add(Calendar.DATE, Integer.parseInt(args[0]));
			((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
					day.get(Calendar.DAY_OF_MONTH));
			break;
		case "qr": // !qr text: the phone's camera sees a QR code of text (a preview frame of it, made with ZXing)
			Camera.Size size = ShadowPhoneCamera.opened.getParameters().getPreviewSize();
			int side = Math.min(size.width, size.height), left = (size.width - side) / 2;
			BitMatrix code = new QRCodeWriter().encode(String.join(" ", args), BarcodeFormat.QR_CODE, side, side);
			byte[] frame = new byte[size.width * size.height * 3 / 2]; // NV21: luminance, then colour at 128
			Arrays.fill(frame, (byte) 255);
			Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
			for (int y = 0; y < side; y++) {
				for (int x = 0; x < side; x++) {
					frame[y * size.width + left + x] = code.get(x, y) ? 0 : frame[y * size.width + left + x];
				}
			}
			shadowOf(ShadowPhoneCamera.opened).invokePreviewCallback(frame);
			break;
		case "launch": // !launch CLASS: the system starts that activity of the app (the device then opens it)
			app.startActivity(new Intent().setClassName(app, args[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			break;
		case "config": // !config key=value ...: the settings the app's remote config (Firebase, stand-in) publishes
			Map<String, Object> values = new HashMap<>();
			for (String arg : args) {
				values.put(arg.split("=", 2)[0], arg.split("=", 2)[1]);
			}
			FirebaseRemoteConfig.getInstance().setDefaults(values);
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

	/**
	 * Google Play services and Firebase as on a device: the service app (com.google.android.gms) with its token
	 * service (stand-in: PlayServicesInstanceId), an installation the device registered earlier (so that nothing
	 * reaches Google's hosts), FirebaseApp started by the process, and the app's messaging and measurement services
	 * bound in process. The SDKs keep static state across Robolectric's tests: it is cleared first.
	 */
	private static void playServices(Application app) throws Exception {
		FirebaseApp.clearInstancesForTest();
		for (String[] field : new String[][] { { "com.google.firebase.messaging.FirebaseMessaging", "store" },
				{ "com.google.firebase.messaging.FcmBroadcastProcessor", "fcmServiceConn" } }) {
			Field f = Class.forName(field[0]).getDeclaredField(field[1]);
			f.setAccessible(true);
			f.set(null, null);
		}
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		gms.versionCode = 11900000; // from 12000000 on, token requests go to a bound service
		gms.requestedPermissions = new String[] { "com.google.android.c2dm.permission.SEND" };
		gms.requestedPermissionsFlags = new int[] { PackageInfo.REQUESTED_PERMISSION_GRANTED };
		gms.applicationInfo = new ApplicationInfo();
		gms.applicationInfo.packageName = gms.packageName;
		ComponentName receiver = new ComponentName(gms.packageName, PlayServicesInstanceId.class.getName());
		IntentFilter tokenRequests = new IntentFilter(PlayServicesInstanceId.ACTION_TOKEN_REQUEST);
		shadowOf(app.getPackageManager()).installPackage(gms);
		shadowOf(app.getPackageManager()).addReceiverIfNotPresent(receiver);
		shadowOf(app.getPackageManager()).addIntentFilterForReceiver(receiver, tokenRequests);
		app.registerReceiver(new PlayServicesInstanceId(), tokenRequests, Context.RECEIVER_EXPORTED);
		shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE,
				android.Manifest.permission.WAKE_LOCK); // normal permissions: granted at install
		FirebaseApp firebase = FirebaseApp.initializeApp(app);
		JSONObject installation = new JSONObject().put("Fid", "cKonyHostDevice0000001").put("Status", 3)
				.put("AuthToken", "device-auth-token").put("RefreshToken", "device-refresh-token")
				.put("TokenCreationEpochInSecs", System.currentTimeMillis() / 1000).put("ExpiresInSecs", 604800);
		Files.write(new File(app.getFilesDir(), "PersistedInstallation." + firebase.getPersistenceKey() + ".json").toPath(),
				installation.toString().getBytes("UTF-8"));
		bind(app, new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()));
		bind(app, new Intent("com.google.android.gms.measurement.START")
				.setComponent(new ComponentName(app, "com.google.android.gms.measurement.AppMeasurementService")));
	}

	/** The app's service that the intent resolves to, created in process: a bindService with that intent gets its binder. */
	private static void bind(Application app, Intent intent) throws Exception {
		ServiceInfo info = app.getPackageManager().resolveService(intent, 0).serviceInfo;
		Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, info.name),
				service.onBind(intent));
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

	/** The app's screen that shows: the last one the device opened, else the launcher. */
	public Activity screen() {
		return screens.isEmpty() ? launcher.get() : screens.peek().get();
	}

	/** The user taps a dialog button by its text, else a view by its id name: row n of a list, n on a seek bar. */
	private void tap(String name, int n) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int which = -3; dialog instanceof AlertDialog && dialog.isShowing() && which < 0; which++) {
			Button button = ((AlertDialog) dialog).getButton(which);
			if (button != null && name.contentEquals(button.getText())) {
				button.performClick();
				return;
			}
		}
		Activity screen = screen();
		View view = screen.findViewById(name.matches("\\d+") ? Integer.parseInt(name) // an id the code set itself
				: screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
		} else if (view instanceof SeekBar && shadowOf((SeekBar) view).getOnSeekBarChangeListener() != null) {
			SeekBar.OnSeekBarChangeListener listener = shadowOf((SeekBar) view).getOnSeekBarChangeListener();
			listener.onStartTrackingTouch((SeekBar) view);
			((SeekBar) view).setProgress(n);
			listener.onStopTrackingTouch((SeekBar) view);
		} else if (view != null && view.isShown() && view.isEnabled()) { // a view not on the screen: the tap does nothing
			view.performClick();
		}
	}

	/**
	 * The device opens each started activity of this app above the showing screen, pausing and stopping the one
	 * below (its surfaces go), and closes the showing one when it finishes, bringing back the one below.
	 */
	private void screens() {
		Application app = RuntimeEnvironment.getApplication();
		Intent started;
		while ((started = shadowOf(app).getNextStartedActivity()) != null) {
			Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
			print("device: activity started " + started + (shared == null ? ""
					: " sharing " + shared.getType() + " " + shared.getParcelableExtra(Intent.EXTRA_STREAM)));
			if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
				ActivityController<? extends Activity> below = screens.isEmpty() ? launcher : screens.peek();
				below.pause();
				try {
					screens.push(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
							.asSubclass(Activity.class), started).setup());
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				surfaces(screen(), true);
				surfaces(below.get(), false);
				below.stop();
			}
		}
		while (!screens.isEmpty() && screen().isFinishing()) {
			ActivityController<? extends Activity> closing = screens.pop();
			closing.pause();
			(screens.isEmpty() ? launcher : screens.peek()).restart().resume();
			surfaces(screen(), true);
			surfaces(closing.get(), false);
			closing.stop().destroy();
			print("device: closed " + closing.get().getClass().getSimpleName());
		}
	}

	/** The window's surfaces are made (or go): each SurfaceView's holder tells its callbacks, as on a device. */
	private static void surfaces(Activity activity, boolean created) {
		List<View> views = new ArrayList<>(Arrays.asList(activity.getWindow().getDecorView()));
		for (int i = 0; i < views.size(); i++) {
			View view = views.get(i);
			for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
				views.add(((ViewGroup) view).getChildAt(c));
			}
			if (view instanceof SurfaceView) {
				ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
				for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
					if (created) {
						callback.surfaceCreated(holder);
					} else {
						callback.surfaceDestroyed(holder);
					}
				}
			}
		}
	}

	private static <T extends View> T find(View view, Class<T> type) {
		for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
			T found = find(((ViewGroup) view).getChildAt(c), type);
			if (found != null) {
				return found;
			}
		}
		return type.isInstance(view) ? type.cast(view) : null;
	}

	/** What a view shows, compactly: texts, image views as id:drawable, seek bars, date pickers, list rows in []. */
	public static String describe(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		} else if (view instanceof DatePicker) {
			DatePicker picker = (DatePicker) view;
			return "date " + picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
		} else if (view instanceof SeekBar) {
			return "seek " + ((SeekBar) view).getProgress() + "/" + ((SeekBar) view).getMax();
		} else if (view instanceof WebView) {
			return page((WebView) view);
		} else if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		} else if (view instanceof ImageView && view.getId() != View.NO_ID && ((ImageView) view).getDrawable() != null) {
			int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			return view.getResources().getResourceEntryName(view.getId())
					+ (image > 0 ? ":" + view.getResources().getResourceEntryName(image) : "") + (view.isEnabled() ? "" : "(off)");
		}
		List<String> parts = new ArrayList<>();
		for (int c = 0; view instanceof AdapterView && c < ((AdapterView<?>) view).getCount(); c++) {
			parts.add("[" + describe(((AdapterView<?>) view).getAdapter().getView(c, null, (ViewGroup) view)) + "]");
		}
		for (int c = 0; !(view instanceof AdapterView) && view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
			parts.add(describe(((ViewGroup) view).getChildAt(c)));
		}
		parts.removeIf(String::isEmpty);
		return String.join(" | ", parts);
	}

	/** Runs the main looper and background tasks until count callbacks in all have come, or the time is up. */
	public void settle(int count, long millis) throws InterruptedException {
		settle(() -> callbacks.size() >= count, millis);
	}

	/** Runs the main looper and background tasks until done, or the time is up. */
	public void settle(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			report();
			if (done.getAsBoolean()) {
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
		screens();
		String screen = screen().getClass().getSimpleName() + ": " + describe(screen().getWindow().getDecorView());
		if (!screens.isEmpty() && !screen.equals(screenShown)) {
			print("device: screen " + screen);
		}
		screenShown = screen;
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && shown.add(dialog)) {
			print("device: dialog " + describe(dialog.getWindow().getDecorView()));
		}
		for (android.widget.Toast toast : shadowOf(app).getShownToasts()) {
			if (shown.add(toast)) {
				print("device: toast " + ShadowToast.getTextOfLatestToast());
			}
		}
		Intent service;
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			if (service.getComponent() == null) { // a bindService by action (Robolectric lists it here too)
				continue;
			}
			print("device: service started " + service.getComponent().getShortClassName());
			try {
				Class<?> cls = Class.forName(service.getComponent().getClassName());
				if (IntentService.class.isAssignableFrom(cls)) {
					Robolectric.buildIntentService(cls.asSubclass(IntentService.class), service).create().handleIntent().destroy();
				} else if (Service.class.isAssignableFrom(cls)) { // a started service runs until it stops itself
					Robolectric.buildService(cls.asSubclass(Service.class), service).create().startCommand(0, 1);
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
	/** A web view's page: its address, the page's size and the file it shows. */
	private static String page(WebView view) {
		Uri url = Uri.parse(shadowOf(view).getLastLoadedUrl());
		try {
			byte[] asset = view.getContext().getAssets().open(url.getPath().replace("/android_asset/", "")).readAllBytes();
			byte[] file = Files.readAllBytes(Paths.get(url.getQueryParameter("file")));
			return "page " + url + " (" + asset.length + " bytes; file " + file.length + " bytes, "
					+ new String(file, 0, Math.min(8, file.length)).trim() + ")";
		} catch (IOException e) {
			return "page " + url + " (" + e + ")";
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
