package com.android.kony.wifi;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;

import com.android.sentinel.signalrwebconnectors.IHubConnection;
import com.android.sentinel.utilities.Constants;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class gives permissions to getting Wifi Scan SSID.
 * 
 * 
 */
public class WifiManager extends IHubConnection {

	/**
	 * The platform WifiManager is always written fully qualified because this class has the same
	 * simple name.
	 */
	private static final String LOG_TAG = "HubConnectionFactory";
	private static final int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 1001;
	private static final int MY_PERMISSION_ACCESS_FINE_LOCATION = 12;
	/**
	 * One shared receiver instance; unregister must receive this same object that register passed.
	 */
	static BroadcastReceiver objReceiver = new NetworkReceiver();
	/**
	 * The GPS listener last registered; a new one replaces it.
	 */
	private static LocationListener objLocationListener;

	/**
	 * This method gives permissions to getting Wifi Scan SSID.
	 * 
	 * @param objCallback
	 *            - callback function to manipulate accepted Wifi scan.
	 */
	public static void getWifiScanList(Function objCallback) {

		try {
			// The callback lives in a shared static field, so each call replaces it and later
			// results go to the most recent caller.
			m_objCallback = objCallback;

			LocationManager locationManager = (LocationManager) KonyMain.getActContext().getSystemService(Context.LOCATION_SERVICE);
			boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			// The dialog does not block: the permission check and scan below run whether or not
			// location is on.
			if (!isGPSEnabled) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(KonyMain.getActContext());
				dialog.setTitle("Location Setting");
				dialog.setMessage("Please enable location services from Settings");
				dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						KonyMain.getActContext().startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
					}
				});

				AlertDialog alert = dialog.create();
				alert.show();
			}

			// From Android M, scan results need coarse or fine location at runtime; either grant
			// is enough here. Earlier versions grant at install time.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& !(KonyMain.getActContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || KonyMain
							.getActContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
				KonyMain.getActContext().requestPermissions(
						new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION },
						PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION);
			} else {
				android.net.wifi.WifiManager objWifiManager = (android.net.wifi.WifiManager) KonyMain.getAppContext().getSystemService(Context.WIFI_SERVICE);
				// startScan only starts the scan. Results arrive later as
				// SCAN_RESULTS_AVAILABLE_ACTION, which registerNetworkBroadcastReceiver listens
				// for.
				objWifiManager.startScan();
				return;
			}
			return;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method will be register to the Network Broadcast Receiver.
	 * 
	 */
	public static void registerNetworkBroadcastReceiver() {
		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			intentFilter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			intentFilter.addAction(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
			KonyMain.getAppContext().registerReceiver(objReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method will be unregister to the Network Broadcast Receiver.
	 * 
	 */
	public static void unRegisterBroadcastReceiver() {
		try {
			if (objReceiver != null) {
				// Unregistering a receiver that is not registered throws IllegalArgumentException,
				// which the catch below absorbs.
				KonyMain.getAppContext().unregisterReceiver(objReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method will be return network is Disconnected or not.
	 * 
	 * @param context
	 *            - instance to get system service CONNECTIVITY_SERVICE.
	 * @return True or False.
	 */
	public static boolean isINetDisConnected(Context context) {
		try {
			ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conManager != null) {
				NetworkInfo[] objNetworkInfo = conManager.getAllNetworkInfo();
				if (objNetworkInfo != null) {
					// True as soon as any one network is disconnected, even if another is
					// connected. A disconnected mobile network with Wi-Fi up gives true here and
					// true from isINetConnected.
					for (int i = 0; i < objNetworkInfo.length; i++) {
						if (objNetworkInfo[i].getState() == NetworkInfo.State.DISCONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * This method will be return network is Connected or not.
	 * 
	 * @param context
	 *            - instance to get system service CONNECTIVITY_SERVICE
	 * @return - True or False.
	 */
	public static boolean isINetConnected(Context context) {
		try {
			ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conManager != null) {
				NetworkInfo[] objNetworkInfo = conManager.getAllNetworkInfo();
				if (objNetworkInfo != null) {
					for (int i = 0; i < objNetworkInfo.length; i++) {
						if (objNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Get the list SSID name of Wifi and return as a JSON string
	 * 
	 * @return - wifi nearBy name of SSID
	 */
	public static String getWifiList() {
		String strWifiList = "";
		String strsignalStrength = "";
		try {
			android.net.wifi.WifiManager objWifiManager = (android.net.wifi.WifiManager) KonyMain.getAppContext().getSystemService(Context.WIFI_SERVICE);
			int j = 0;
			JSONObject objWifiData = new JSONObject();
			List<ScanResult> objScanResults = objWifiManager.getScanResults();

			// keep only the strongest result per SSID
			HashMap<String, ScanResult> ulist = new HashMap<String, ScanResult>();

			for (ScanResult result : objScanResults) {
				if (ulist.containsKey(result.SSID)) {
					// level is in dBm and a positive result means the new result is stronger, so
					// -50 replaces -70. On a tie the first result seen is kept.
					if (android.net.wifi.WifiManager.compareSignalLevel(result.level, ulist.get(result.SSID).level) > 0) {
						ulist.put(result.SSID, result);
					}
				} else {
					ulist.put(result.SSID, result);
				}
			}

			Iterator<Map.Entry<String, ScanResult>> iter = ulist.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, ScanResult> entry = iter.next();
				strsignalStrength = getScanResultSecurity(entry.getValue());
				// Keys look like "secondary0_LOCKED" or "secondary1_UNLOCKED", with j running from
				// 0 upward in HashMap order. That order is unspecified, so the index says nothing
				// about strength.
				objWifiData.put("secondary" + (j++) + "_" + strsignalStrength, entry.getKey());
				iter.remove();
			}
			// Moves the currently connected SSID, if found, from its secondary key to
			// "primary_LOCKED" or "primary_UNLOCKED".
			objWifiData = getWifiName(KonyMain.getAppContext(), objWifiData);
			if (objWifiData != null) {
				// Count is taken before it is added, so it equals the number of SSID keys. Three
				// networks give Count 3. Any exception leaves the result as an empty string.
				objWifiData.put("Count", objWifiData.length());
				strWifiList = objWifiData.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strWifiList;
	}

	/**
	 * method to get the ScanResult Security code for the given input scanResult.
	 * 
	 * @param scanResult
	 *            - scan result whose capabilities are checked
	 * @return - "LOCKED" if any known security mode is present, otherwise "UNLOCKED"
	 */
	public static String getScanResultSecurity(ScanResult scanResult) {

		final String cap = scanResult.capabilities;
		final String[] securityModes = { "WEP", "WPA", "WPA2", "WPA_EAP", "IEEE8021X" };

		// Any match returns, so the order does not matter. "WPA" also matches WPA2 and WPA_EAP.
		// "[WPA2-PSK-CCMP][ESS]" gives LOCKED and "[ESS]" gives UNLOCKED.
		for (int i = securityModes.length - 1; i >= 0; i--) {
			if (cap.contains(securityModes[i])) {
				return "LOCKED";
			}
		}

		return "UNLOCKED";
	}

	/**
	 * This Methode getting Wifi list the available Networks and then Connect the Selected Wifi.
	 * 
	 * @param strWifiSSID
	 *            - Wifi SSID Name.
	 * @param strWifiPWD
	 *            - Wifi Password.
	 */
	public static void ConectToWifi(String strWifiSSID, String strWifiPWD, Function objCallback) {
		try {
			m_objCallback = objCallback;
			// Only coarse location is checked here. A fine-only grant still leads to the request
			// instead of connecting.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& (KonyMain.getActContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
				KonyMain.getActContext().requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION },
						PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION);
			} else {
				Constants.ISINSTALL=true;
				Connector connector = new Connector(strWifiSSID, strWifiPWD);
				// The connection runs on its own thread, so this returns before the network is
				// joined. No result is reported from here.
				connector.start();
				return;
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get the dhcpInfo value.
	 * 
	 * @return - gateway ip value
	 */
	public static String getDHCPGateway() {
		String strDHCPGateway;
		android.net.wifi.WifiManager objWifiManager = (android.net.wifi.WifiManager) KonyMain.getActContext().getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = objWifiManager.getDhcpInfo();
		strDHCPGateway = Formatter.formatIpAddress(dhcp.gateway);
		return strDHCPGateway;
	}

	public static void setDisconnect() {
		try {
			if (m_objCallback != null) {
				// The callback always gets two elements; for connection status both carry the same
				// text.
				m_objCallback.execute(new Object[] { "NOT CONNECTED", "NOT CONNECTED" });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void setConnected() {
		try {
			if (m_objCallback != null) {
				m_objCallback.execute(new Object[] { "CONNECTED", "CONNECTED" });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * This Methode is used for getting Connected Wifi SSD id
	 * 
	 * @return - String
	 */
	public static String getConnectedWifi() {
		String strWifiName = "";
		try {

			android.net.wifi.WifiManager objWifiManager = (android.net.wifi.WifiManager) KonyMain.getAppContext().getSystemService(Context.WIFI_SERVICE);
			if (objWifiManager.isWifiEnabled()) {
				WifiInfo wifiInfo = objWifiManager.getConnectionInfo();
				if (wifiInfo != null) {
					DetailedState state = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
					// OBTAINING_IPADDR already counts as connected. getSSID returns the name in
					// quotes, which are stripped so it matches the unquoted scan SSIDs.
					if (state == DetailedState.CONNECTED || state == DetailedState.OBTAINING_IPADDR) {
						strWifiName = wifiInfo.getSSID().replace("\"", "");
						if (m_objCallback != null) {
							// This callback also fires when getWifiList calls in through
							// getWifiName.
							m_objCallback.execute(new Object[] { strWifiName, "ConnectedWifi" });
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strWifiName;
	}

	/**
	 * This method is Used for Removing Connected Wifi and set put ConnectedWifi into JSONOBject
	 * 
	 * @param context
	 *            - not used
	 * @param objExistSpot
	 *            - scanned networks keyed as secondary&lt;n&gt;_LOCKED / secondary&lt;n&gt;_UNLOCKED
	 * @return objExistSpot
	 */
	public static JSONObject getWifiName(Context context, JSONObject objExistSpot) {
		try {
			String connectedName = getConnectedWifi();
			// Each index holds at most one of the _LOCKED or _UNLOCKED keys. Scan results are
			// deduplicated by SSID, so at most one entry matches the connected name.
			for (int count = 0; count < objExistSpot.length(); count++) {
				if (objExistSpot.isNull("secondary" + count + "_LOCKED")) {
					if (!objExistSpot.isNull("secondary" + count + "_UNLOCKED")) {
						if (objExistSpot.getString("secondary" + count + "_UNLOCKED").equals(connectedName)) {
							objExistSpot.remove("secondary" + count + "_UNLOCKED");
							objExistSpot.put("primary" + "_UNLOCKED", connectedName);
						}
					}
				} else {
					if (objExistSpot.getString("secondary" + count + "_LOCKED").equals(connectedName)) {
						objExistSpot.remove("secondary" + count + "_LOCKED");
						objExistSpot.put("primary" + "_LOCKED", connectedName);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objExistSpot;
	}

	public static void setWifiScanList(String strScanList) {
		try {
			if (m_objCallback != null) {
				// The second element tags the payload so the callback can tell scan lists from
				// status messages.
				m_objCallback.execute(new Object[] { strScanList, "SSID" });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This Methode is getting checked for INTERNET Network.
	 * 
	 * @param context
	 *            - instance to get system service CONNECTIVITY_SERVICE
	 * @return - True or false
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo networkInfo;
		ConnectivityManager objConnectivityManager = null;
		try {
			// Any failure here is treated as no network.
			objConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = objConnectivityManager.getActiveNetworkInfo();
		} catch (Exception e) {
			networkInfo = null;
		}
		// The active network must be both connected and available; no active network gives false.
		if ((networkInfo == null) || (!networkInfo.isConnected()) || (!networkInfo.isAvailable()))
			return false;
		else

			return true;
	}

	/**
	 * This Methode requests the location permission from the user, or asks to enable location if already granted.
	 */
	public static void setPermissionsForSettings() {
		try {

			// Either grant skips the request, but only fine location is asked for.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& !(KonyMain.getActContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || KonyMain
							.getActContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
				KonyMain.getActContext().requestPermissions(
						new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
						MY_PERMISSION_ACCESS_FINE_LOCATION);
			} else {
				enableLocationCall();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void enableLocationListener() {
		try {

			LocationManager objLocationmanager = (LocationManager) KonyMain.getActContext().getSystemService(Context.LOCATION_SERVICE);
			if (objLocationListener != null) {
				objLocationmanager.removeUpdates(objLocationListener);
			}
			// A 0 ms interval and 0 m distance ask for every update the GPS provider produces.
			// Without location permission this throws SecurityException, which is caught below.
			objLocationmanager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, objLocationListener = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
				}

				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
				}

				@Override
				public void onProviderEnabled(String provider) {

				}

				@Override
				public void onProviderDisabled(String provider) {
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This Methode Enable location for getting The Network.
	 * 
	 */

	public static void enableLocationCall() {
		LocationManager objLocationmanager = (LocationManager) KonyMain.getActContext().getSystemService(Context.LOCATION_SERVICE);
		boolean blnIsTurnOnGps = objLocationmanager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// This only prompts the user; location is never turned on from code. Unlike
		// getWifiScanList, the settings screen is opened without a request code.
		if (!blnIsTurnOnGps) {
			AlertDialog.Builder objSettingsBuilder = new AlertDialog.Builder(KonyMain.getActContext());
			objSettingsBuilder.setTitle("Location Setting");
			objSettingsBuilder.setMessage("Please enable location services from Settings");
			objSettingsBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					KonyMain.getActContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			});

			objSettingsBuilder.create().show();
		}
	}
}
