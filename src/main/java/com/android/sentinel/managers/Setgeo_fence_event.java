/*
 * Records one geofence event with user and device ids, event name, int time, location name and
 * serial number, all copied unchanged.
 */
package com.android.sentinel.managers;

public class Setgeo_fence_event {

    /**
     * Arguments map in order, so LocN fills location_name and snum fills serial_number.
     */
    public Setgeo_fence_event(String usrid, String devid, String event,
                              int eventTime, String LocN, String snum) {

        this.user_id = usrid;
        this.device_id = devid;
        this.event_name = event;
        this.event_time = eventTime;
        this.location_name = LocN;
        this.serial_number = snum;
    }

    String user_id;
    String device_id;
    String event_name;
    int event_time;
    String location_name;
    String serial_number;
}
