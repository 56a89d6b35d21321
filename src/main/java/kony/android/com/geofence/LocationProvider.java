/*
 * Asks for fine location permission and watches the GPS provider, reporting to a script callback
 * stored in KonyApplication when GPS is switched on or off. setPermissionsForLocationSettings and
 * StartLocationListener store that callback. setLocationCall either requests the permission or,
 * once it is granted, registers the listener and shows a dialog pointing to location settings if
 * GPS is off. The listener lives in a static field shared by all calls, and each event fetches the
 * callback anew, so a callback stored later also gets events from an earlier listener.
 */
package kony.android.com.geofence;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.android.kony.connectors.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

public class LocationProvider {

   private static final String TAG = "LocationProvider";

   /**
    * Request code sent with the permission request, so that its result can be matched to this
    * request.
    */
   private static final int MY_PERMISSION_ACCESS_FINE_LOCATION = 12;

   /**
    * The GPS listener last registered; a new one replaces it.
    */
   private static LocationListener locationListener;

   public static void setPermissionsForLocationSettings(Function cb) {
      // The callback is stored before any prompt, so it is already in place when a listener
      // registered later reports a provider change.
      KonyApplication.setKonyCallback(cb);
      // Prompts while fine location is not granted, as GPS needs it; coarse alone is not enough.
      // Below API 23, permissions are granted at install.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && KonyMain.getActContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
         KonyMain.getActContext().requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSION_ACCESS_FINE_LOCATION);
      }
   }

   public static void setLocationCall() {
      try {
         // Without the grant this branch only requests the permission and registers nothing, so
         // the method has to be called again after the user allows it.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && KonyMain.getActContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            KonyMain.getActContext().requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSION_ACCESS_FINE_LOCATION);
         } else {
            // The listener is registered before the GPS check, so turning GPS on from the dialog's
            // settings screen is reported through onProviderEnabled.
            enableLocationListener();
            enableLocationCall();
         }
      } catch (Exception e) {
         // Failures are printed and swallowed, so a caller gets no sign that the listener or the
         // dialog was not set up.
         e.printStackTrace();
      }
   }

   /**
    * Checks no permission and reports nothing to the callback; it only prompts the user when GPS
    * is off.
    */
   public static void enableLocationCall() {
      LocationManager lm = (LocationManager) KonyMain.getActContext().getSystemService(Context.LOCATION_SERVICE);
      // Only the GPS provider is read, so a device that can locate by network alone still gets the
      // dialog.
      boolean gps_enabled = false;
      gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

      if (!gps_enabled) {
         AlertDialog.Builder alertDialog = new AlertDialog.Builder(KonyMain.getActContext());
         alertDialog.setTitle("Location Setting");
         alertDialog.setMessage("Please enable location services from Settings");
         alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               // The settings screen is opened without waiting for a result; the user's choice
               // arrives later only through a registered listener.
               KonyMain.getActContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
         });
         AlertDialog alertDi = alertDialog.create();
         alertDi.show();
      }
   }

   /*
    * Registers the callback and starts listening for GPS provider status changes,
    * reporting when the provider is enabled or disabled.
    * */
   public static void StartLocationListener(Function cb) {
      // This replaces the callback that every listener reads, including one registered earlier by
      // setLocationCall.
      KonyApplication.setKonyCallback(cb);
      enableLocationListener();
   }

   public static void enableLocationListener() {
      try {
         LocationManager lmgr = (LocationManager) KonyMain.getActContext().getSystemService(Context.LOCATION_SERVICE);
         // Each call replaces the listener of the one before, so a provider change reaches the
         // callback once. It must run on a thread with a Looper.
         if (locationListener != null) {
            lmgr.removeUpdates(locationListener);
         }
         // A minimum time and distance of 0 ask for every fix, but onLocationChanged ignores
         // fixes; only the provider on and off events below reach the callback. The assignment
         // inside the call stores the new listener for the next replacement.
         lmgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {
               // Errors thrown by the script callback are printed and dropped, so they do not
               // escape into the LocationManager's dispatch.
               try {
                  // When no callback is stored, the event is dropped.
                  if (KonyApplication.getKonyCallback() != null)
                     KonyApplication.getKonyCallback().execute(new Object[]{"ProviderEnabled", "PROVIDER_STATUS"});
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            @Override
            public void onProviderDisabled(String provider) {
               // Mirrors onProviderEnabled, with "ProviderDisabled" as the first argument.
               try {
                  if (KonyApplication.getKonyCallback() != null)
                     KonyApplication.getKonyCallback().execute(new Object[]{"ProviderDisabled", "PROVIDER_STATUS"});
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         });

      } catch (Exception e) {
         e.printStackTrace();
      }
   }


}
