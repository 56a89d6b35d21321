package com.solvavo.ffi;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import com.solvavo.android.KonyMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.KonyHost;

@RunWith(RobolectricTestRunner.class)
public class N_SignalRTest {

	@Test
	public void getRegTokenAnswersTheStoredTokenAndDisconnectRejectsArguments() throws Exception {
		KonyHost host = new KonyHost(System.out);
		host.start();
		KonyMain.getAppContext().getSharedPreferences("UUIPref", Context.MODE_PRIVATE).edit().putString("REG_ID", "reg-1").commit();
		assertArrayEquals(new Object[] { "reg-1", 0.0 }, host.call("SignalR", "GetRegToken"));
		assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, host.call("SignalR", "Disconnect", "x"));
	}
}
