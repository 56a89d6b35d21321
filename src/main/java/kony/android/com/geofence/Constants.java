package kony.android.com.geofence;

import com.google.android.gms.maps.model.LatLng;
import com.solvavo.vm.Function;

import java.util.HashMap;

final class Constants {

    private Constants() {
    }

    static final HashMap<String, LatLng> BAY_AREA_LANDMARKS =
            new HashMap<String, LatLng>();

    static {
        BAY_AREA_LANDMARKS.put("SFO", new LatLng(19.160119180253297, 73.00197511911392));
    }

    /**
     * Used to set an expiration time for a geofence. After this amount of time
     * Location Services stops tracking the geofence.
     */
    private static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;

    /**
     * Geofences expire after twelve hours.
     */
    static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS =
            GEOFENCE_EXPIRATION_IN_HOURS * 60 * 60 * 1000;

    static final float GEOFENCE_RADIUS_IN_METERS = 200;

    private static final String PACKAGE_NAME = "com.google.android.gms.location.Geofence";

    /**
     * Yields "com.google.android.gms.location.Geofence.GEOFENCES_ADDED_KEY".
     */
    static final String GEOFENCES_ADDED_KEY = PACKAGE_NAME + ".GEOFENCES_ADDED_KEY";

    /**
     * The last callback passed to any connector entry point. Each call overwrites it, and
     * removeGeofences reports failure through it.
     */
    static Function GEOFENCE_CALLBACK;
}
