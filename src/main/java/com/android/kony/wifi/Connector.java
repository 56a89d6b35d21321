package com.android.kony.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;

import com.solvavo.android.KonyMain;

/**
 * This class performs establishing connection to the given SSID...
 * 
 */
public class Connector extends Thread {
	String m_WifiSSID, m_WifiPWD;
	android.net.wifi.WifiManager objWifiManager;

	/**
	 * @param m_wifiSSID
	 *            is to set m_WifiSSID.
	 * @param m_wifiPWD
	 *            is to set m_WifiPWD.
	 */
	public Connector(String m_wifiSSID, String m_wifiPWD) {
		this.m_WifiSSID = m_wifiSSID;
		this.m_WifiPWD = m_wifiPWD;
	}

	/**
	 * Start running the Thread...
	 * 
	 */
	public void run() {
		WifiConfiguration wfc = new WifiConfiguration();
		// Android expects a text SSID in double quotes, so "Home" is stored as "\"Home\"". An
		// unquoted value would be read as hex.
		wfc.SSID = String.format("\"%s\"", m_WifiSSID);

		// An empty password configures an open network. A null password throws on this thread
		// before anything is added.
		if (m_WifiPWD.length() > 0) {
			wfc.preSharedKey = String.format("\"%s\"", m_WifiPWD);
		} else {
			wfc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}

		objWifiManager = (android.net.wifi.WifiManager) KonyMain.getAppContext().getSystemService(Context.WIFI_SERVICE);
		// addNetwork returns -1 on failure; the device then keeps its current network.
		int networkId = objWifiManager.addNetwork(wfc);
		if (networkId == -1) {
			return;
		}

		objWifiManager.disconnect();
		// Passing true disables the other saved networks, so this one is preferred when reconnect
		// runs.
		objWifiManager.enableNetwork(networkId, true);
		objWifiManager.reconnect();
	}
}
