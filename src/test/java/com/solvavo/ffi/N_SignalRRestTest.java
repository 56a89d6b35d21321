/*
 * Calls the SignalR library's REST functions through the script host against a ThermostatCloud
 * server created for each test and stopped after it. It checks both sides: the method, path, body
 * and Authorization header the server recorded, and the callbacks the script received. Every call
 * passes a callback last and answers nil with status 0 at once, the result arriving later, so the
 * call helper collects what came after it. The error test repeats the jobs against a path the
 * server answers 401 and against a closed port.
 */
package com.solvavo.ffi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.kony.Reports.ReportsWebView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

import net.hockeyapp.android.ExceptionHandler;
import net.hockeyapp.android.metrics.MetricsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.ThermostatCloud;
import host.KonyHost;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The SignalR library's REST jobs against the cloud stand-in, its crash reporting and its update check. */
@RunWith(RobolectricTestRunner.class)
public class N_SignalRRestTest {

	/**
	 * The text several jobs report when no answer comes at all, and as the second error of a
	 * failed download.
	 */
	private static final String OOPS = "Oops, we experienced a server error please try again later.";
	/**
	 * A path whose content the server answers from stubs/cloud/data, read here to compare with the
	 * callback.
	 */
	private static final String HELP = "api/HelpText/thermostat";
	private static final String JSON = "{\"name\":\"Hall\"}";
	private KonyHost host;
	private ThermostatCloud cloud;
	private String base;

	@Before
	public void start() throws Exception {
		host = new KonyHost(System.out);
		host.start();
		// Created with port 0 and asked for its base URL, so no test relies on a fixed port.
		cloud = new ThermostatCloud(0);
		base = cloud.baseUrl();
	}

	@After
	public void stop() throws Exception {
		// Stopped so the next test's server starts alone.
		cloud.stop();
	}

	/** Calls SignalR.function(args..., cb) and answers the callbacks that come: it waits for count of them, or a second for none. */
	private List<Object[]> call(int count, String function, Object... args) throws Exception {
		// Only callbacks after this index belong to this call.
		int before = host.callbacks.size();
		List<Object> params = new ArrayList<>(Arrays.asList(args));
		params.add(host.callback("cb"));
		assertArrayEquals(function, new Object[] { LuaNil.nil, 0.0 }, host.call("SignalR", function, params.toArray()));
		// Waits for count new callbacks, or for one with count 0, where none should come, so that
		// case has a shorter limit.
		host.settle(before + Math.max(count, 1), count > 0 ? 5000 : 1000);
		// Copies the slice so later callbacks cannot change the returned list.
		return new ArrayList<>(host.callbacks.subList(before, host.callbacks.size()));
	}

	private ThermostatCloud.Received last() {
		// The request the server recorded last, whose text is the method, path and any body.
		return cloud.requests.get(cloud.requests.size() - 1);
	}

	@Test
	public void readJobsGetThePathAndAnswerWhatTheCloudHolds() throws Exception {
		// Every read job gets the same URL, so each must send a GET for exactly that path.
		String url = base + "/" + HELP;
		String help = new String(Files.readAllBytes(Paths.get("stubs/cloud/data", HELP))).trim();
		Object[][] jobs = { // function, arguments after the URL, the Authorization sent
				{ "GetForgotUsername", new Object[] { "GetForgotUsername" }, "" },
				{ "GetHelpText", new Object[] { "GetHelpText" }, "" },
				{ "GetUserLocations", new Object[] { "tok-1", "GetUserLocations" }, "tok-1" },
				{ "ExecuteGET", new Object[] { "tok-1", "ExecuteGET" }, "tok-1" },
				{ "GetDealerContactInfo", new Object[] { "tok-1", "GetDealerContactInfo" }, "tok-1" },
				{ "GetReportDeliveryPreferences", new Object[] { "tok-1", "GetReportDeliveryPreferences" }, "tok-1" },
				{ "GetMonthlyEnergyReport", new Object[] { "tok-1", "GetMonthlyEnergyReport" }, "tok-1" },
				{ "GetSavingsHistory", new Object[] { "tok-1", "GetSavingsHistory" }, "tok-1" } };
		for (Object[] job : jobs) {
			// The URL is put in front of each job's own arguments.
			List<Object> args = new ArrayList<>(Arrays.asList((Object[]) job[1]));
			args.add(0, url);
			List<Object[]> answers = call(1, (String) job[0], args.toArray());
			assertEquals("GET /" + HELP, last().toString());
			// Read jobs send the bare token, or an empty header for the two that take none.
			assertEquals(job[2], last().authorization);
			assertArrayEquals((String) job[0], new Object[] { help, job[0] }, answers.get(0));
		}
	}

	@Test
	public void sendJobsPutOrPostTheirBodyAndAnswer() throws Exception {
		String url = base + "/api/x";
		String password = "{\"email\":\"ann\",\"oldpassword\":\"old-1\",\"newpassword\":\"new-2\"}";
		Object[][] jobs = { // function, arguments, the request and Authorization the cloud got, the callback
				{ "RegistrationOTP", new Object[] { url, "VALIDATE_OTP_REGISTRATION", JSON }, "POST /api/x " + JSON, null,
						new Object[] { JSON, "VALIDATE_OTP_REGISTRATION" } },
				{ "ValidateOTP", new Object[] { url, "tok-1", "ValidateOTP" }, "POST /api/x", "bearer tok-1", new Object[] { "", "ValidateOTP" } },
				{ "ResetPassword", new Object[] { base, "ann" }, "PUT /api/user/ann/resetpwd", "", new Object[] { "", "ResetPassword" } },
				{ "SavePassword", new Object[] { base, "ann", "new-2", "old-1", "tok-1" }, "PUT /api/User/ann/changepassword " + password,
						"tok-1", new Object[] { password, "SaveForgotPassword" } },
				{ "SaveUserDetails", new Object[] { url, JSON, "tok-1" }, "PUT /api/x " + JSON, "tok-1", new Object[] { true, "SaveUserProfile" } },
				{ "RegisterNewThermostat", new Object[] { url, "tok-1", JSON, "RegisterNewThermostat" }, "PUT /api/x " + JSON, "tok-1",
						new Object[] { true, "RegisterNewThermostat" } },
				{ "RemoveThermostatFromUser", new Object[] { url, "tok-1", "RemoveThermostatFromUser" }, "PUT /api/x", "tok-1",
						new Object[] { true, "RemoveThermostatFromUser" } },
				{ "UpdateUserTSTATName", new Object[] { url, "tok-1", JSON, "UpdateUserTSTATName" }, "PUT /api/x " + JSON, "tok-1",
						new Object[] { true, "UpdateUserTSTATName" } },
				{ "RegisterLocation", new Object[] { url, "tok-1", JSON, "RegisterLocation" }, "POST /api/x " + JSON, "bearer tok-1",
						new Object[] { JSON, "RegisterLocation" } },
				{ "GetCameraModelNumber", new Object[] { url, "tok-1", "GetCameraModelNumber" }, "PUT /api/x", "tok-1",
						new Object[] { "", "GetCameraModelNumber" } },
				{ "PostDealerContactInfo", new Object[] { url, "tok-1", JSON, "PostDealerContactInfo" }, "POST /api/x " + JSON, "bearer tok-1",
						new Object[] { JSON, "PostDealerContactInfo" } },
				{ "SetReportDeliveryPreferences", new Object[] { url, JSON, "tok-1", "SetReportDeliveryPreferences" }, "PUT /api/x " + JSON,
						"tok-1", new Object[] { true, "SetReportDeliveryPreferences" } },
				{ "GetUtilitySignup", new Object[] { url, "tok-1", "GetUtilitySignup" }, "POST /api/x", "bearer tok-1",
						new Object[] { "", "GetUtilitySignup" } } };
		// The table shows the header rules: POST jobs send "bearer " plus the token, except
		// RegistrationOTP which sends none, and PUT jobs send the bare token or, for
		// ResetPassword, an empty one. SavePassword with tok-1 becomes PUT
		// /api/User/ann/changepassword with email, old and new password as JSON, and answers under
		// SaveForgotPassword.
		for (Object[] job : jobs) {
			List<Object[]> answers = call(1, (String) job[0], (Object[]) job[1]);
			assertEquals(job[2], last().toString());
			assertEquals(job[3], last().authorization);
			assertArrayEquals((String) job[0], (Object[]) job[4], answers.get(0));
		}
		// Without a token the new password goes in the path, and a 200 calls nothing back.
		assertEquals(0, call(0, "SavePassword", base, "ann", "new-2", "old-1", "").size());
		// The user and new password go into the path of a POST, and the old password is not sent.
		assertEquals("POST /api/User/ChangePwd/ann/new-2", last().toString());
		// A # would start a URL fragment, so it is percent-encoded as %23.
		call(0, "SavePassword", base, "ann", "new#2", "old-1", ""); // the whole password reaches the cloud, encoded
		assertEquals("POST /api/User/ChangePwd/ann/new%232", last().toString());
	}

	@Test
	public void deleteDealerContactInfoDeletesWhatThePostKept() throws Exception {
		// The POST stores the dealer info at this path so the DELETE has something to remove.
		String url = base + "/api/User/ann/Dealer";
		call(1, "PostDealerContactInfo", url, "tok-1", JSON, "PostDealerContactInfo");
		assertArrayEquals(new Object[] { "", "DeleteDealerContactInfo" }, call(1, "DeleteDealerContactInfo", url, "tok-1", "DeleteDealerContactInfo").get(0));
		assertEquals("DELETE /api/User/ann/Dealer", last().toString());
		assertEquals("bearer tok-1", last().authorization);
		// A GET of the same path then answers an empty error, so the server no longer holds it.
		assertArrayEquals(new Object[] { "", "error" }, call(1, "GetDealerContactInfo", url, "tok-1", "GetDealerContactInfo").get(0));
	}

	@Test
	public void energySavingsReportIsSavedAndItsScreenStarted() throws Exception {
		// The PDF is saved and its local path comes back through the callback.
		Object[] answer = call(1, "GetEnergySavingsReportInPDF", base + "/api/savingsreport/download", "tok-1", "GetEnergySavingsReportInPDF").get(0);
		String path = "/data/data/" + KonyMain.getAppContext().getPackageName() + "/files/Reports.pdf";
		assertArrayEquals(new Object[] { path, "GetEnergySavingsReportInPDF" }, answer);
		assertEquals("GET /api/savingsreport/download", last().toString());
		assertEquals("tok-1", last().authorization);
		// The saved file must hold exactly the bytes the server sent, and the report screen is
		// then in front.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/cloud/data/api/savingsreport/download")), Files.readAllBytes(Paths.get(path)));
		assertEquals(ReportsWebView.class, host.screen().getClass());
		// A later download that fails answers errors, not the report saved before.
		List<Object[]> failed = call(2, "GetEnergySavingsReportInPDF", base + "/signalr/rest", "tok-1", "GetEnergySavingsReportInPDF");
		// The failed download gives two callbacks: an empty error first, then OOPS.
		assertArrayEquals(new Object[] { "", "error" }, failed.get(0));
		assertArrayEquals(new Object[] { OOPS, "error" }, failed.get(1));
	}

	@Test
	public void registerForCrashesRegistersHockeyWithTheManifestsAppId() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		try {
			assertArrayEquals(new Object[] { LuaNil.nil, 0.0 }, host.call("SignalR", "registerForCrashes"));
			host.settle(1, 2000); // the crash manager looks for earlier crashes in the background first; nothing calls back
			// With the manifest's app id both registrations take: HockeySDK's handler is set and sessions are tracked.
			assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
			assertTrue(MetricsManager.sessionTrackingEnabled());
		} finally {
			// The default handler is shared by the whole process, so the earlier one is restored
			// even when an assertion fails.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void updateAppCallsBackOnlyWhenARequiredVersionDiffers() throws Exception {
		String store = "https://play.example/app";
		FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
		// The defaults act as the remote values: a required update to 1.1 differs from the app's
		// version and calls back onUpdateNeeded.
		config.setDefaults(Map.of("force_update_required", "true", "force_update_current_version", "1.1", "force_update_store_url", store));
		assertArrayEquals(new Object[] { "onUpdateNeeded", "onUpdateNeeded" }, call(1, "updateApp").get(0));
		// The app's version (1.0), or an update that is not required: no callback.
		config.setDefaults(Map.of("force_update_required", "true", "force_update_current_version", "1.0", "force_update_store_url", store));
		assertEquals(0, call(0, "updateApp").size());
		config.setDefaults(Map.of("force_update_required", "false", "force_update_current_version", "1.1", "force_update_store_url", store));
		assertEquals(0, call(0, "updateApp").size());
	}

	@Test
	public void errorAnswersNoAnswersAndWrongArgumentCounts() throws Exception {
		String refused;
		// Binding port 0 and closing the socket leaves a local port with nothing listening, so
		// requests there are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			refused = "http://127.0.0.1:" + socket.getLocalPort();
		}
		String unauthorized = "{\"Message\":\"Unauthorized\"}"; // the cloud's answer (401) to a hub path without a token
		Object[][] shapes = { // function, arguments after the URL, callbacks on a 401, callbacks with no answer
				{ "GetSavingsHistory", new Object[] { "tok-1", "GetSavingsHistory" }, new Object[] { unauthorized, "error" },
						new Object[] { OOPS, "error" } },
				{ "GetMonthlyEnergyReport", new Object[] { "tok-1", "GetMonthlyEnergyReport" },
						new Object[] { "Error in response", "GetMonthlyEnergyReport" }, new Object[] { OOPS, "error" } },
				{ "RegisterNewThermostat", new Object[] { "tok-1", JSON, "RegisterNewThermostat" },
						new Object[] { unauthorized, "RegisterNewThermostat" }, new Object[] { "", "RegisterNewThermostat" } },
				{ "SaveUserDetails", new Object[] { JSON, "tok-1" }, new Object[] { unauthorized, "error" }, new Object[] { "", "error" } },
				{ "ExecuteGET", new Object[] { "tok-1", "ExecuteGET" }, new Object[] { unauthorized, "error" }, new Object[] { OOPS, "error" } },
				{ "GetCameraModelNumber", new Object[] { "tok-1", "GetCameraModelNumber" }, new Object[] { unauthorized, "error" },
						new Object[] { "The App lost connection. Please ensure your internet connection and try again.", "error" } },
				{ "PostDealerContactInfo", new Object[] { "tok-1", JSON, "PostDealerContactInfo" }, new Object[] { unauthorized, "error" },
						new Object[] { OOPS, "error" } },
				{ "RegisterLocation", new Object[] { "tok-1", JSON, "RegisterLocation" }, new Object[] { unauthorized, "RegisterLocation" },
						new Object[] { "", "RegisterLocation" } },
				{ "GetUtilitySignup", new Object[] { "tok-1", "GetUtilitySignup" }, new Object[] { "NoResponse", "GetUtilitySignup" },
						new Object[] { "NoResponse", "GetUtilitySignup" } },
				{ "DeleteDealerContactInfo", new Object[] { "tok-1", "DeleteDealerContactInfo" }, new Object[] { unauthorized, "error" },
						new Object[] { OOPS, "error" } } };
		for (Object[] shape : shapes) {
			for (int i = 0; i < 2; i++) {
				List<Object> args = new ArrayList<>(Arrays.asList((Object[]) shape[1]));
				// Pass 0 sends to /signalr/rest and pass 1 to the refused port, and shape[2 + i]
				// picks the matching expected callback.
				args.add(0, i == 0 ? base + "/signalr/rest" : refused);
				assertArrayEquals(shape[0] + " " + args.get(0), (Object[]) shape[2 + i], call(1, (String) shape[0], args.toArray()).get(0));
			}
		}
		// These take the base URL and build their paths from it; against the refused port each
		// reports OOPS, with or without a token.
		for (Object[] args : new Object[][] { { "ResetPassword", refused, "ann" }, { "SavePassword", refused, "ann", "new-2", "old-1", "tok-1" },
				{ "SavePassword", refused, "ann", "new-2", "old-1", "" } }) { // no answer at all
			assertArrayEquals(new Object[] { OOPS, "error" }, call(1, (String) args[0], Arrays.copyOfRange(args, 1, args.length)).get(0));
		}
		for (String url : new String[] { base + "/signalr/rest", refused }) { // no report saved: the screen is not started
			List<Object[]> answers = call(2, "GetEnergySavingsReportInPDF", url, "tok-1", "GetEnergySavingsReportInPDF");
			// The first error is OOPS for the refused port and empty for the 401; the second is
			// OOPS in both cases.
			assertArrayEquals(new Object[] { url.equals(refused) ? OOPS : "", "error" }, answers.get(0));
			assertArrayEquals(new Object[] { OOPS, "error" }, answers.get(1));
		}
		String[] jobs = { "RegistrationOTP", "ValidateOTP", "ResetPassword", "SavePassword", "SaveUserDetails", "GetForgotUsername",
				"GetHelpText", "RegisterNewThermostat", "RemoveThermostatFromUser", "UpdateUserTSTATName", "GetUserLocations",
				"RegisterLocation", "ExecuteGET", "GetCameraModelNumber", "PostDealerContactInfo", "GetDealerContactInfo",
				"DeleteDealerContactInfo", "SetReportDeliveryPreferences", "GetReportDeliveryPreferences", "GetMonthlyEnergyReport",
				"GetSavingsHistory", "GetUtilitySignup", "GetEnergySavingsReportInPDF", "registerForCrashes", "updateApp" };
		// Seven arguments exceed every job's count, the longest above being six for SavePassword
		// with its callback, so each refuses with 100 and Invalid Params, including
		// registerForCrashes and updateApp.
		for (String function : jobs) {
			assertArrayEquals(function, new Object[] { 100.0, "Invalid Params" }, host.call("SignalR", function, "x", "y", "z", "w", "v", "u", "t"));
		}
	}
}
