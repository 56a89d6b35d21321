/*
 * Robolectric tests drive the SignalR bridge through a KonyHost, calling its functions by name
 * with argument lists, against a local ThermostatCloud started fresh for each test. Most calls
 * return NIL at once and answer later through a callback, so the helpers record the callback count
 * before a call, settle on one more, and read the new entry. signIn gets a token from the cloud's
 * /token path, connect passes it to Connect, and hubGot reads from cloud.requests what the hub
 * received. stop closes any hub still connected, waiting for its close callback, before stopping
 * the cloud.
 */
package com.solvavo.ffi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.sentinel.Listeners.CallbacksInvoker;
import com.android.sentinel.signalrwebconnectors.HubConnectionFactory;
import com.android.sentinel.signalrwebconnectors.IHubConnection;
import com.github.signalr4j.client.ConnectionState;
import com.github.signalr4j.client.hubs.HubConnection;
import com.google.gson.JsonParser;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

import cloud.ThermostatCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.KonyHost;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class N_SignalRTest {

	/**
	 * The immediate result of a call whose real answer comes through a callback: the nil value
	 * paired with 0.0.
	 */
	private static final Object[] NIL = { LuaNil.nil, 0.0 };
	/**
	 * The callback pair reported when a connection closes or a sign-in gets no answer at all.
	 */
	private static final Object[] NOT_CONNECTED = { "NOT CONNECTED", "NOT CONNECTED" };
	private KonyHost host;
	private ThermostatCloud cloud;

	@Before
	public void start() throws Exception {
		host = new KonyHost(System.out);
		host.start();
		cloud = new ThermostatCloud(0);
	}

	@After
	public void stop() throws Exception {
		// The connection is read from a static field, so it outlives a single test.
		HubConnection hub = IHubConnection.m_objHubConnection;
		if (hub != null && hub.getState() != ConnectionState.Disconnected) { // its close comes to this test's callback
			// Disconnect runs only when a hub exists and is not already Disconnected, and exactly
			// one more callback is awaited for its close.
			int before = host.callbacks.size();
			host.call("SignalR", "Disconnect");
			host.settle(before + 1, 5000);
		}
		// The cloud is stopped last, after the hub's close has been reported.
		cloud.stop();
	}

	/** Calls SignalR.function as the start does and answers the first callback that comes. */
	private Object[] answer(String function, Object... args) throws Exception {
		// Counting first and then reading index before picks out the callback this call produced,
		// even when earlier ones sit in the list.
		int before = host.callbacks.size();
		assertArrayEquals(NIL, host.call("SignalR", function, args));
		host.settle(before + 1, 5000);
		return host.callbacks.get(before);
	}

	/**
	 * Five field names come first and their values follow in the same order, so client_id gets
	 * app, client_secret app-secret, password pw-1, grant_type password and username alice; the
	 * answer is tagged Authentication.
	 */
	private Object[] signIn(String url) throws Exception {
		return answer("TokenAuthentication", "client_id", "client_secret", "password", "grant_type", "username", "app",
				"app-secret", "pw-1", "password", "alice", url, "Authentication", host.callback("cbAuth"));
	}

	/**
	 * Parses a callback's first element as a JSON object and reads one member as a string, such as
	 * access_token.
	 */
	private String field(Object[] signedIn, String name) {
		return JsonParser.parseString((String) signedIn[0]).getAsJsonObject().get(name).getAsString();
	}

	/**
	 * Connects to the hub SentinelCloudHub as member-1 with the given token; success answers
	 * {true, "member-1"}.
	 */
	private Object[] connect(String token) throws Exception {
		return answer("Connect", cloud.baseUrl(), "SentinelCloudHub", token, "member-1", host.callback("cbHub"));
	}

	/**
	 * Signs in, connects with the access token, and returns the token for tests that reuse it.
	 */
	private String connect() throws Exception {
		String token = field(signIn(cloud.baseUrl() + "/token"), "access_token");
		assertArrayEquals(new Object[] { true, "member-1" }, connect(token));
		return token;
	}

	/** What the hub got last: the method's arguments. */
	private String hubGot(String method) {
		// Walks all requests and keeps the last whose method is HUB and whose path is the hub
		// method, so an earlier call of that method is passed over; with no match, last stays null
		// and reading body throws.
		ThermostatCloud.Received last = null;
		for (ThermostatCloud.Received r : cloud.requests) {
			last = r.method.equals("HUB") && r.path.equals(method) ? r : last;
		}
		return last.body;
	}

	@Test
	public void signInPostsTheFormAndAnswersTheTokenUnderItsName() throws Exception {
		Object[] signedIn = signIn(cloud.baseUrl() + "/token");
		assertEquals("Authentication", signedIn[1]);
		assertEquals("alice", field(signedIn, "userName"));
		// The sign-in's form is the cloud's last recorded request; its fields come in the order
		// username, password, grant_type, client_id, client_secret.
		String form = cloud.requests.get(cloud.requests.size() - 1).body;
		assertEquals("username=alice&password=pw-1&grant_type=password&client_id=app&client_secret=app-secret", form);
	}

	@Test
	public void refreshTokenAnswersANewToken() throws Exception {
		Object[] signedIn = signIn(cloud.baseUrl() + "/token");
		// Names come first again, then alice, app, app-secret and the refresh token taken from the
		// sign-in.
		Object[] refreshed = answer("GetRefreshTokenResponse", "username", "refresh_token", "client_id", "client_secret",
				"grant_type", "alice", "app", "app-secret", field(signedIn, "refresh_token"), cloud.baseUrl() + "/token",
				"Authentication", host.callback("cbAuth"));
		assertEquals("Authentication", refreshed[1]);
		assertNotEquals(field(signedIn, "access_token"), field(refreshed, "access_token"));
		assertTrue(cloud.requests.get(cloud.requests.size() - 1).body.contains("grant_type=refresh_token"));
		// A refresh token the cloud never issued gets the cloud's error body back as the callback
		// text.
		Object[] refused = answer("GetRefreshTokenResponse", "username", "refresh_token", "client_id", "client_secret",
				"grant_type", "alice", "app", "app-secret", "never-issued", cloud.baseUrl() + "/token",
				"Authentication", host.callback("cbAuth"));
		assertArrayEquals(new Object[] { "{\"error\":\"invalid_grant\"}", "Authentication" }, refused);
	}

	@Test
	public void signInAnsweredWithPlainTextAnswersTheText() throws Exception {
		Object[] signedIn = signIn(cloud.baseUrl() + "/api/page"); // the cloud answers this POST with its body, not JSON
		assertArrayEquals(new Object[] { cloud.requests.get(cloud.requests.size() - 1).body, "Authentication" }, signedIn);
	}

	@Test
	public void signInWithNoAnswerAtAllIsNotConnected() throws Exception {
		String url = cloud.baseUrl() + "/token";
		// With the cloud stopped before signing in, the request gets no answer, which is reported
		// as NOT_CONNECTED.
		cloud.stop();
		assertArrayEquals(NOT_CONNECTED, signIn(url));
	}

	@Test
	public void connectReportsConnectedThenDisconnectReportsTheClose() throws Exception {
		connect();
		// Disconnect's only callback is the close.
		assertArrayEquals(NOT_CONNECTED, answer("Disconnect"));
	}

	@Test
	public void connectAgainClosesTheConnectionBefore() throws Exception {
		String token = connect();
		int before = host.callbacks.size();
		// A second Connect on a live hub yields two callbacks: the old connection's close, then
		// the new connect.
		host.call("SignalR", "Connect", cloud.baseUrl(), "SentinelCloudHub", token, "member-1", host.callback("cbHub"));
		host.settle(before + 2, 5000);
		assertArrayEquals(NOT_CONNECTED, host.callbacks.get(before));
		assertArrayEquals(new Object[] { true, "member-1" }, host.callbacks.get(before + 1));
		// The cloud's side of the close can trail the callbacks, so the test settles on the open
		// count before checking that one connection is left.
		host.settle(() -> cloud.open.size() == 1, 5000);
		assertEquals(1, cloud.open.size());
	}

	@Test
	public void disconnectSessionReportsAndClosesTheConnection() throws Exception {
		connect();
		int before = host.callbacks.size();
		// DisconnectSession is called on a new factory, not through host.call, yet the close still
		// arrives as exactly one callback.
		new HubConnectionFactory().DisconnectSession();
		host.settle(() -> cloud.open.isEmpty(), 5000);
		assertTrue(cloud.open.isEmpty());
		assertEquals(before + 1, host.callbacks.size());
		assertArrayEquals(NOT_CONNECTED, host.callbacks.get(before));
	}

	@Test
	public void connectWithATokenTheCloudNeverIssuedIsUnauthorized() throws Exception {
		// A forged token is refused with an error pair, and the connection's close then arrives as
		// the second callback overall.
		assertArrayEquals(new Object[] { "Unauthorized user", "error" }, connect("forged"));
		host.settle(2, 5000);
		assertArrayEquals(NOT_CONNECTED, host.callbacks.get(1));
	}

	@Test
	public void getResponseAnswersTheSettingUnderItsName() throws Exception {
		connect();
		// The first element is compared through toString, as it need not be a String.
		Object[] got = answer("GetResponse", "Getuser_mode", host.callback("cbGet"));
		assertEquals("{\"user_mode\":\"heat\"}", got[0].toString());
		assertEquals("Getuser_mode", got[1]);
	}

	@Test
	public void aModeMadeAtRunTimeSendsTheRequest() throws Exception {
		connect();
		int before = host.callbacks.size();
		// new String("GET") is a distinct instance equal to "GET", so the mode has to be matched
		// by value, not by identity.
		new CallbacksInvoker(host.callback("cbGet"), "Getuser_mode", new String("GET")).initCallbacks();
		host.settle(before + 1, 5000);
		assertEquals(before + 1, host.callbacks.size());
		assertEquals("Getuser_mode", host.callbacks.get(before)[1]);
	}

	@Test
	public void eachInvokerAnswersItsOwnCallback() throws Exception {
		connect();
		// A thread-safe list, as the callbacks may add to it while the test thread reads.
		List<String> got = new CopyOnWriteArrayList<>();
		// Two invokers are built but only mode is started, so the list must hold mode's answer
		// alone.
		CallbacksInvoker mode = new CallbacksInvoker(args -> { got.add("mode " + args[1]); return null; }, "Getuser_mode", "GET");
		new CallbacksInvoker(args -> { got.add("tstat " + args[1]); return null; }, "GetActiveTSTAT", "GET");
		mode.initCallbacks();
		host.settle(() -> !got.isEmpty(), 5000);
		assertEquals(List.of("mode Getuser_mode"), got);
	}

	@Test
	public void getResponseWithParamsSendsTheLocationParsed() throws Exception {
		connect();
		// Only location_name is kept from the params object; x is dropped and the hub gets a
		// one-element array holding the object.
		Object[] got = answer("GetResponseWithParams", "Getassociated_tstatlocation", "{\"location_name\":\"Home\",\"x\":1}",
				host.callback("cbGet"));
		assertEquals("[{\"location_name\":\"Home\"}]", hubGot("Getassociated_tstatlocation"));
		assertEquals("Getassociated_tstatlocation", got[1]);
	}

	@Test
	public void getResponseWithTwoParamsSendsBoth() throws Exception {
		connect();
		// Both plain values are sent as a two-element array in argument order.
		assertEquals("Getuser_mode", answer("GetResponseWithTwoParams", "Getuser_mode", "alice", "Home", host.callback("cbGet"))[1]);
		assertEquals("[\"alice\",\"Home\"]", hubGot("Getuser_mode"));
	}

	@Test
	public void setRequestSendsAListedNamesModelAndAnyOtherNamesValueAsAString() throws Exception {
		connect();
		// For Setuser_mode the JSON model is sent keeping only user_mode; for SetActiveTSTAT the
		// value 2.0 goes as the string "2.0".
		Object[] set = answer("SetRequest", "Setuser_mode", LuaNil.nil, host.callback("cbSet"), "{\"user_mode\":\"cool\",\"x\":1}");
		assertEquals("{\"user_mode\":\"cool\"}", set[0].toString());
		assertEquals("Setuser_mode", set[1]);
		assertEquals("SetActiveTSTAT", answer("SetRequest", "SetActiveTSTAT", 2.0, host.callback("cbSet"), "{}")[1]);
		assertEquals("[\"2.0\"]", hubGot("SetActiveTSTAT"));
	}

	@Test
	public void setRequestWithTwoParamSendsTheModelAndTheValueAndDeleteCameraScheduleBoth() throws Exception {
		connect();
		answer("SetRequestWithTwoParam", "SetCameraSchedule", LuaNil.nil, host.callback("cbCam"), "{\"name\":\"Night\",\"start_hr\":22}", "cam-1");
		// The pattern allows further members after start_hr and expects the camera id as the
		// second element.
		assertTrue(hubGot("SetCameraSchedule"), hubGot("SetCameraSchedule").matches("\\[\\{\"name\":\"Night\",\"start_hr\":22,.*\\},\"cam-1\"\\]"));
		// For DeleteCameraSchedule the fourth argument is a plain name, sent as a string next to
		// the camera id.
		Object[] deleted = answer("SetRequestWithTwoParam", "DeleteCameraSchedule", LuaNil.nil, host.callback("cbCam"), "Night", "cam-1");
		assertEquals("DeleteCameraSchedule", deleted[1]);
		assertEquals("[\"Night\",\"cam-1\"]", hubGot("DeleteCameraSchedule"));
	}

	@Test
	public void registerPNSendsTheDeviceRegistrationAndDeletePNItsHandle() throws Exception {
		connect();
		Object[] registered = answer("registerPN", "RegisterPN", LuaNil.nil, host.callback("cbPN"), "{\"Platform\":\"fcm\",\"Handle\":\"reg-1\"}");
		// The answer is the registration model with an empty Tags array added.
		assertEquals("{\"Platform\":\"fcm\",\"Handle\":\"reg-1\",\"Tags\":[]}", registered[0].toString());
		// deletePN takes user, handle, callback and then the method name; the hub gets only the
		// handle.
		assertEquals("DeletePN", answer("deletePN", "alice", "reg-1", host.callback("cbPN"), "DeletePN")[1]);
		assertEquals("[\"reg-1\"]", hubGot("DeletePN"));
	}

	/** Calls SignalR.LogOut and answers the two callbacks that come, whatever their order: the log-out's and the hub's. */
	private String logOut(String token) throws Exception {
		int before = host.callbacks.size();
		// LogOut returns NIL and two callbacks follow; they are joined through KonyHost.show so
		// each can be searched for regardless of order.
		assertArrayEquals(NIL, host.call("SignalR", "LogOut", "LogOut", host.callback("cbOut"), token, cloud.baseUrl() + "/logout"));
		host.settle(before + 2, 5000);
		return KonyHost.show(host.callbacks.get(before)) + KonyHost.show(host.callbacks.get(before + 1));
	}

	@Test
	public void logOutStopsTheHubAndTheNextConnectConnectsAgain() throws Exception {
		String token = connect();
		String answers = logOut(token);
		// The first log-out succeeds and its other callback is the hub's close.
		assertTrue(answers, answers.contains("{\"success\", \"LogOut\"}") && answers.contains(KonyHost.show(NOT_CONNECTED)));
		connect();
		// A second log-out with the same token, after connecting again, answers fail.
		assertTrue(logOut(token).contains("{\"fail\", \"LogOut\"}"));
	}

	@Test
	public void getRegTokenAnswersTheStoredTokenAndDisconnectRejectsArguments() throws Exception {
		// The registration id is stored in the UUIPref preferences under REG_ID, where GetRegToken
		// reads it.
		KonyMain.getAppContext().getSharedPreferences("UUIPref", Context.MODE_PRIVATE).edit().putString("REG_ID", "reg-1").commit();
		assertArrayEquals(new Object[] { "reg-1", 0.0 }, host.call("SignalR", "GetRegToken"));
		// Disconnect with an argument is refused at once with code 100.0.
		assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, host.call("SignalR", "Disconnect", "x"));
	}
}
