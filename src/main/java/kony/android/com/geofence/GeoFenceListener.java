/*
 * Registers and removes a single geofence through Play services location and acts as the
 * completion listener for both requests. initiateGeoFence creates the client and reports a missing
 * location permission through the callback. performPendingGeofenceTask then replaces the geofence
 * list with one circular region and submits it with a broadcast PendingIntent aimed at
 * GeofenceReceiver. removeGeofences cancels using an equal PendingIntent built the same way.
 * Context comes statically from KonyMain throughout.
 */
package kony.android.com.geofence;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.android.kony.connectors.KonyApplication;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

import java.util.ArrayList;

public class GeoFenceListener implements OnCompleteListener<Void> {

    /**
     * This stays null until initiateGeoFence runs, and addGeofences and removeGeofences depend on
     * it.
     */
    private GeofencingClient mGeofencingClient;
    private static final String TAG = GeoFenceListener.class.getSimpleName();
    private ArrayList<Geofence> mGeofenceList;
    private PendingIntent mGeofencePendingIntent;
    /**
     * Request codes for the location (34) and phone-state (56) permission prompts; this class does
     * not handle the results.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE_PHONE = 56;

    /**
     * A single fixed request ID: adding again with it replaces the existing geofence instead of
     * adding a second.
     */
    private static final String GEOFENCE_REQ_ID = "Geofence";

    @Override
    public void onComplete(Task<Void> task) {
        // A failure only logs a warning; no callback hears whether an add or a remove succeeded.
        if (!task.isSuccessful() && KonyMain.getAppContext() != null) {
            String errorMessage = "Unknown error:Error while enabling Geofencing ";
            Log.w(TAG, errorMessage);
        }
    }



    public void initiateGeoFence(Function function){
        mGeofencingClient = LocationServices.getGeofencingClient(KonyMain.getAppContext());

        KonyApplication.setContextForActivity(KonyMain.getAppContext());

        mGeofenceList = new ArrayList<>();
        // Without fine location it reports NO_PERMISSION through the callback and prompts for
        // nothing; the client is still created, so a later initiate works after the user grants
        // access.
        if(!checkPermissions()){
            if(function != null) {
                try {
                        function.execute(new Object[] {"NO_PERMISSION", "LOCATION_PERMISSION"});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void performPendingGeofenceTask(double latitude , double longitude ,float radius) {

        try{
            if (populateGeofenceList(latitude , longitude , radius)) {
            addGeofences();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PendingIntent getGeofencePendingIntent() {
        try{
            if (mGeofencePendingIntent != null) {
                return mGeofencePendingIntent;
            }

            // The intent names the receiver below; the action is the one its filter lists.
            Intent intent = new Intent("kony.android.com.geofencing.ACTION_RECEIVE_GEOFENCE");

            // Without an app context nothing is built and null is returned.
            if(KonyMain.getAppContext() != null) {
                Log.i(TAG,"getGeofencePendingIntent if");
                // Mutable, so that location services can fill in the event; explicit, as a mutable
                // PendingIntent must be.
                intent.setClass(KonyMain.getAppContext(), GeofenceReceiver.class);
                // getBroadcast with the same action, class and request code 0 yields an equal
                // PendingIntent, which is what removal matches on.
                return PendingIntent.getBroadcast(KonyMain.getAppContext(), 0, intent, PendingIntent.FLAG_MUTABLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private boolean populateGeofenceList(double latitude , double longitude ,float geofenceRadiusInMeters) {

        try {
                // The list is replaced on each call, so only the newest region is submitted; it
                // expires after GEOFENCE_EXPIRATION_IN_MILLISECONDS, which is 12 h or 43,200,000
                // ms.
                mGeofenceList= new ArrayList<>();
                // Transition type covers both enter and exit
                mGeofenceList.add(new Geofence.Builder().setRequestId(GEOFENCE_REQ_ID)
                        .setCircularRegion(
                                latitude,
                                longitude,
                                geofenceRadiusInMeters
                        )
                        .setExpirationDuration(Constants.GEOFENCE_EXPIRATION_IN_MILLISECONDS)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER
                                | Geofence.GEOFENCE_TRANSITION_EXIT).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void addGeofences() {
        // Without the permission it returns quietly; unlike initiateGeoFence, no callback is told.
        if (!checkPermissions()) {
            return;
        }
        try {
            mGeofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent()).addOnCompleteListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With ENTER and EXIT as initial triggers, a device already inside gets an enter event as
        // soon as the geofence is added, and one already outside gets an exit event.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER | GeofencingRequest.INITIAL_TRIGGER_EXIT);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(KonyMain.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPhonePermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(KonyMain.getAppContext(),
                Manifest.permission.READ_PHONE_STATE);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Prompts for fine location with request code 34; it is called only from removeGeofences when
     * the permission is missing.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(KonyMain.getActContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            ActivityCompat.requestPermissions(KonyMain.getActContext(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(KonyMain.getActContext(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);

        }
    }

    /**
     * Prompts for READ_PHONE_STATE; it is reached through grantPhonePermissions only when that
     * permission is not held.
     */
    private void requestPhonePermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(KonyMain.getActContext(),
                        Manifest.permission.READ_PHONE_STATE);

        if (shouldProvideRationale) {
            ActivityCompat.requestPermissions(KonyMain.getActContext(),
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_PERMISSIONS_REQUEST_CODE_PHONE);
        } else {
            ActivityCompat.requestPermissions(KonyMain.getActContext(),
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_PERMISSIONS_REQUEST_CODE);

        }
    }

    public void removeGeofences() {
        if (!checkPermissions()) {
            try{
                // The fail callback and the prompt both happen only when a callback is set; with
                // none, removal just stops.
                if(Constants.GEOFENCE_CALLBACK !=null){
                    Constants.GEOFENCE_CALLBACK.execute(new Object[] {"fail" , "removeGeoFence"});
                    requestPermissions();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if(mGeofencingClient == null) {
            Log.e(TAG, "mGeofencingClient is null. Geofences cannot be removed.");
            return;
        }
        Log.i(TAG,"removeGeofences sending remove GeoFence");
        // Removes the geofences registered with an equal PendingIntent; completion goes to
        // onComplete.
        mGeofencingClient.removeGeofences(getGeofencePendingIntent()).addOnCompleteListener(this);
    }


    /**
     * Does nothing when READ_PHONE_STATE is already granted.
     */
    public void grantPhonePermissions(){
        if(checkPhonePermissions()){
        }else{
            requestPhonePermissions();
        }
    }
}
