/*
 * Feeds log lines of a SignalR hub connection to Parser.validateString and checks what reaches a
 * callback that records each call's arguments as text. One test checks that a sent invocation is
 * stored under its id until it is read. The other checks that error and reconnect lines are
 * reported, and that a socket timeout sets Constants.ISSERVERNOTCONNECTED without calling back.
 */
package com.android.sentinel.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvavo.vm.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.KonyHost;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	/**
	 * Holds the callback's arguments, rendered by KonyHost.show, in arrival order; JUnit builds a
	 * new instance for each test, so the list starts empty every time.
	 */
	private final List<String> got = new ArrayList<>();
	private final Function callback = args -> {
		got.add(KonyHost.show(args));
		return null;
	};

	@After
	public void serverReachableAgain() {
		// The flag is static and the timeout case sets it, so it is cleared after every test to
		// keep it from reaching later ones.
		Constants.ISSERVERNOTCONNECTED = false;
	}

	@Test
	public void aSentInvocationIsKeptUnderItsIdUntilItsAnswerReadsIt() {
		Parser.validateString("HubConnection - Sending: {\"H\":\"hub\",\"M\":\"Setuser_mode\",\"A\":[\"cool\"],\"I\":\"9\"}", callback);
		assertEquals("Setuser_mode", Parser.getFunctionCallback("\"9\""));
		// A second lookup of the same id answers an empty string, so reading an entry removes it.
		assertEquals("", Parser.getFunctionCallback("\"9\""));
		// A Sending line only stores the invocation; it never calls back.
		assertEquals(List.of(), got);
	}

	@Test
	public void errorAndStateLinesReachTheCallback() {
		Parser.validateString("HubConnection - Error: com.github.signalr4j.client.transport.NegotiationException: There was a problem in the negotiation with the server", callback);
		Parser.validateString("HubConnection - Error: javax.net.ssl.SSLException: Unrecognized SSL message", callback);
		Parser.validateString("HubConnection - Clearing invocation callbacks: Reconnecting", callback);
		// Each line gives one callback, in order: a negotiation failure reads as Unauthorized
		// user, and clearing callbacks on reconnect as NOT CONNECTED.
		assertEquals(List.of("{\"Unauthorized user\", \"error\"}", "{\"SSLError\", \"SSLError\"}", "{\"NOT CONNECTED\", \"NOT CONNECTED\"}"), got);
		// A connection timeout sets the not-connected flag instead of calling back, so the count
		// stays at three.
		Parser.validateString("HubConnection - Error: java.net.SocketTimeoutException: failed to connect to /127.0.0.1 (port 443)", callback);
		assertTrue(Constants.ISSERVERNOTCONNECTED);
		assertEquals(3, got.size());
	}
}
