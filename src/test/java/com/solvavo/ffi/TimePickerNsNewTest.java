/*
 * Robolectric tests of the timePickerNsNew script library. Each test dispatches a script call
 * through KonyHost, presses OK on the dialog it shows, and checks the arguments that the recorded
 * callback received.
 */
package com.solvavo.ffi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Resources;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.KonyHost;

@RunWith(RobolectricTestRunner.class)
public class TimePickerNsNewTest {

	private KonyHost host;

	@Before
	public void start() throws Exception {
		host = new KonyHost(System.out);
		host.start();
	}

	@Test
	public void invokeTimePickerPresetsTheValueInTheFormatsForm() throws Exception {
		host.call("timePickerNsNew", "invokeTimePicker", host.callback("cb"), "07:45 PM", "hh:mm a");
		// The dialog's TimePicker carries the platform's own id, so it is looked up by name in the
		// android package.
		int id = Resources.getSystem().getIdentifier("timePicker", "id", "android");
		assertFalse(((TimePicker) ShadowDialog.getLatestDialog().findViewById(id)).is24HourView());
		host.device("ok");
		// The 12-hour "07:45 PM" comes back on a 24-hour clock as "19:45", with null as the second
		// argument.
		assertArrayEquals(new Object[] { "19:45", null }, host.callbacks.get(0));
	}

	@Test
	public void showTimePickerCallsBackWithThePickedTime() throws Exception {
		// Hour and minute go in as separate strings, and the result "6:30" keeps the hour
		// unpadded.
		host.call("timePickerNsNew", "showTimePicker", host.callback("cb"), "6", "30");
		host.device("ok");
		assertArrayEquals(new Object[] { "6:30", null }, host.callbacks.get(0));
	}
}
