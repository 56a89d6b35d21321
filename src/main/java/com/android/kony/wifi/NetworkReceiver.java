package com.android.kony.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by WifiManager.registerNetworkBroadcastReceiver: hands scan results and connection
 * changes on to the script callback that WifiManager holds.
 */
public class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
			WifiManager.setWifiScanList(WifiManager.getWifiList());
		} else if (WifiManager.isNetworkAvailable(context) && WifiManager.isINetConnected(context)) {
			WifiManager.setConnected();
		} else if (WifiManager.isINetDisConnected(context)) {
			WifiManager.setDisconnect();
		}
	}
}
