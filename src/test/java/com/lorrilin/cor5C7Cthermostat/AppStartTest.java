package com.lorrilin.cor5C7Cthermostat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.android.kony.connectors.KonyApplication;
import com.solvavo.android.KonyMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.KonyHost;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startLaunchesTheLauncherUnderTheAppsApplication() throws Exception {
		Activity activity = new KonyHost(System.out).start();
		assertEquals(Cor5C7C.class, activity.getClass());
		assertEquals(KonyApplication.class, activity.getApplication().getClass());
		assertNotNull(KonyApplication.getAppResources());
		assertSame(activity, KonyMain.getActivityContext());
	}

	@Test
	public void getDeviceNameAnswersTheNameAndRejectsArguments() throws Exception {
		KonyHost host = new KonyHost(System.out);
		host.start();
		Object[] ret = host.call("MobileInfo", "getDeviceName");
		assertEquals(0.0, ret[1]);
		assertFalse(((String) ret[0]).isEmpty());
		assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, host.call("MobileInfo", "getDeviceName", "x"));
	}
}
