/*
 * Starts the script host and calls MobileInfo.getDeviceName: with no arguments it answers a
 * non-empty name with status 0, and with any argument it refuses with 100 and Invalid Params.
 */
package com.lorrilin.cor5C7Cthermostat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.KonyHost;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void getDeviceNameAnswersTheNameAndRejectsArguments() throws Exception {
		KonyHost host = new KonyHost(System.out);
		host.start();
		// The answer is a two-element array, the value first and a numeric status second.
		Object[] ret = host.call("MobileInfo", "getDeviceName");
		assertEquals(0.0, ret[1]);
		assertFalse(((String) ret[0]).isEmpty());
		assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, host.call("MobileInfo", "getDeviceName", "x"));
	}
}
