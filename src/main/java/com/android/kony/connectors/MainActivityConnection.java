/*
 * Activity lifecycle listener that ties app-wide connections to the activity: onResume registers
 * the Wi-Fi manager's network broadcast receiver, and onDestroy stops the hub connection and
 * unregisters that receiver, while onPause does nothing. It also holds a helper that shows a
 * new-version dialog whose Update button opens a given URL.
 */
package com.android.kony.connectors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.kony.wifi.WifiManager;
import com.android.sentinel.signalrwebconnectors.HubConnectionFactory;
import com.solvavo.android.KonyMain;
import com.solvavo.ffi.KonyActivityLifeCycleListener;

/**
 * A class MainActivityConnection deals with the need a special listeners KonyActivityLifeCycleListener
 * used show dialog to update app to newer version
 * 
 */
public class MainActivityConnection extends KonyActivityLifeCycleListener 
{
	public static Thread objThread = null;
	Bundle m_OnsaveStateBundle;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);	
	}

	@Override
	public void onPause(){
		
	}

	@Override
	public void onDestroy(){
		HubConnectionFactory objHubConnectionFactory = new HubConnectionFactory();
		objHubConnectionFactory.stopConnection();		
		WifiManager.unRegisterBroadcastReceiver();
	}

	@Override
	public void onResume(){
		WifiManager.registerNetworkBroadcastReceiver();
	}

	private static void showDialog(final String strUpdateUrl) 
	{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(KonyMain.getAppContext());
					alertDialogBuilder.setTitle("New Version Available")
					.setMessage("Please update app to new version to continue.")
					.setPositiveButton("Update", new DialogInterface.OnClickListener() {							
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The URL is captured from showDialog's argument and opened only when
							// Update is tapped; the dialog has no negative button.
							redirectStore(strUpdateUrl);
						}
					});							
					AlertDialog alert = alertDialogBuilder.create();
					alert.show();

	}

	private static void redirectStore(String updateUrl) 
	{	
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
		// NEW_TASK starts whatever handles the URL in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		KonyMain.getActivityContext().startActivity(intent);
	}
}
