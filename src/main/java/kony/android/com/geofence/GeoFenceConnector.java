/*
 * Gives a script layer static entry points for one location geofence, each forwarding to a single
 * shared GeoFenceListener. The register, initiate and remove calls first store the given callback
 * in Constants.GEOFENCE_CALLBACK, where the listener reads it. initiate and removeGeoFence need
 * the geofencing client that RegisterGeoFence creates; without it, adding fails inside a caught
 * exception and removal only logs. The remaining calls report location and phone permission state
 * and whether GPS is on.
 */
package kony.android.com.geofence;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.android.kony.connectors.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

public class GeoFenceConnector {

    /**
     * Every static call shares this one instance, so the client created by one call is the one
     * used by the next.
     */
    static GeoFenceListener objConnector = new GeoFenceListener();

    public static void RegisterGeoFence(Function function){
        Constants.GEOFENCE_CALLBACK = function;
        objConnector.initiateGeoFence(function);
    }
  
    public static void initiate(double latitude , double longitude, float radius, Function function){
        Constants.GEOFENCE_CALLBACK = function;
        KonyApplication.setKonyCallback(function);
        objConnector.performPendingGeofenceTask(latitude , longitude, radius);
    }

    public static void removeGeoFence(Function function){
        Constants.GEOFENCE_CALLBACK = function;
        objConnector.removeGeofences();
    }

    public static void grantPhonePermissions(){
        objConnector.grantPhonePermissions();
    }

    public static String getDeviceID(Function function){
        Utility deviceIDInfo = new Utility();
        return deviceIDInfo.getDeviceID();
    }

    public static void setPermissionsForLocationSettings(Function function){
        LocationProvider.setPermissionsForLocationSettings(function);
    }

    public static boolean checkLocationPermissions(){
        return (ActivityCompat.checkSelfPermission(KonyMain.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED);
    }

    public static boolean determineIfGPSEnabled(){

        // Reports only whether the GPS provider is enabled; network-based location is not
        // considered.
        LocationManager mLocationManager = (LocationManager) KonyMain.getActContext().getSystemService(Context.LOCATION_SERVICE);
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return  false;
        }
        return true;
    }


    public static boolean determineIfPhonePermissions(){
        return objConnector.checkPhonePermissions();
    }
}
