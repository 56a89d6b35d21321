package com.android.sentinel.Listeners;

import static org.junit.Assert.assertEquals;

import com.android.sentinel.utilities.Parser;
import com.google.gson.JsonParser;
import com.solvavo.vm.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.KonyHost;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbackListenerTest {

	private final List<String> got = new ArrayList<>();
	/**
	 * Records each call as text and returns null as the script's result.
	 */
	private final Function callback = args -> {
		got.add(KonyHost.show(args));
		return null;
	};

	/** What the script callback gets for one message from the hub, the invocation I having been sent as method M. */
	private List<String> answer(String sent, String message) {
		got.clear();
		if (sent != null) {
			// A null sent stands for a hub call with no invocation outstanding.
			Parser.parseJsonToMap(sent);
		}
		new CallbackListener().sendCallback(JsonParser.parseString(message), callback, "ignored");
		return got;
	}

	@Test
	public void resultsReachTheCallbackUnderTheMethodThatWasSent() {
		String sent = "{\"H\":\"hub\",\"M\":\"Getuser_mode\",\"A\":[],\"I\":\"1\"}";
		// An R result goes out as the value, under the sent method's name.
		assertEquals(List.of("{{\"user_mode\":\"heat\"}, \"Getuser_mode\"}"), answer(sent, "{\"I\":\"1\",\"R\":{\"user_mode\":\"heat\"}}"));
		// An E error goes out under "error". The doubled quotes show that the error text keeps its
		// JSON quotes.
		assertEquals(List.of("{\"\"denied\"\", \"error\"}"), answer(sent.replace("\"1\"", "\"2\""), "{\"I\":\"2\",\"E\":\"denied\"}"));
		assertEquals(List.of("{true, \"Getuser_mode\"}"), answer(sent.replace("\"1\"", "\"3\""), "{\"I\":\"3\"}"));
		// A reply's A array is passed through as the value.
		assertEquals(List.of("{[5], \"Getuser_mode\"}"), answer(sent.replace("\"1\"", "\"4\""), "{\"I\":\"4\",\"A\":[5]}"));
	}

	@Test
	public void hubCallsReachTheCallbackUnderTheirName() {
		// Hub calls use their M as the name and their A as the value, whether A is an array or
		// not.
		assertEquals(List.of("{[{\"temp\":21}], \"TstatUpdate\"}"), answer(null, "{\"H\":\"hub\",\"M\":\"TstatUpdate\",\"A\":[{\"temp\":21}]}"));
		assertEquals(List.of("{\"on\", \"TstatUpdate\"}"), answer(null, "{\"H\":\"hub\",\"M\":\"TstatUpdate\",\"A\":\"on\"}"));
		// MarkTSTATOnline with an empty A sends its own name as the value.
		assertEquals(List.of("{\"MarkTSTATOnline\", \"MarkTSTATOnline\"}"), answer(null, "{\"H\":\"hub\",\"M\":\"MarkTSTATOnline\",\"A\":[]}"));
		// Any other hub call with an empty A sends nothing at all.
		assertEquals(List.of(), answer(null, "{\"H\":\"hub\",\"M\":\"TstatUpdate\",\"A\":[]}"));
	}
}
