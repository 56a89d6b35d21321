/*
 * Reports to a script callback whether the GPS location provider is on, and can send the user to
 * the location settings screen when it is off. Both methods store the callback in the shared
 * static field and get the LocationManager from the current activity context. They pass "true" or
 * "false", plus the callback itself, as arguments. When GPS is off, enableLocationCall makes no
 * callback; it shows a dialog whose OK button opens the settings screen with request code 0.
 */
package com.android.sentinel.LocationEnable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

public class AndroidLocationActivity {

	/**
	 * Never shows any UI; it only reports the current GPS state through the callback.
	 */
	public static void determineIfGPSEnabled(Function ObjFunction)
	{
		m_objFunction=ObjFunction;

		final LocationManager manager=(LocationManager)KonyMain.getActContext().getSystemService( Context.LOCATION_SERVICE );
		
		if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
		{
			try
			{
				m_objFunction.execute(new Object[] { "false", m_objFunction });
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}		
		}
		else
		{
			try
			{
				m_objFunction.execute(new Object[] { "true", m_objFunction });
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
	
    /**
     * Overwritten by each call to either method, so only the most recent callback is kept.
     */
    private static Function m_objFunction;

    public static void enableLocationCall(Function lObjFunction)
    {
    	
    	m_objFunction=lObjFunction;
    	
    	final LocationManager manager=(LocationManager)KonyMain.getActContext().getSystemService( Context.LOCATION_SERVICE );
		
    	if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
		{
    		// This branch makes no callback to the script, so the script is not told the result of
    		// the settings visit here.
    		AlertDialog.Builder builder = new AlertDialog.Builder(KonyMain.getActContext());
    		
    		builder.setTitle("Location Setting");
    		builder.setMessage("You will be redirected to setting for Location Services");
    		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
                    KonyMain.getActContext().startActivityForResult(
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),0);
    			}
    		});
    		AlertDialog alert = builder.create();
    		alert.show();
		}
    	else
    	{
    		try
			{
				m_objFunction.execute(new Object[] { "true", m_objFunction });
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
    	}
    }

}
