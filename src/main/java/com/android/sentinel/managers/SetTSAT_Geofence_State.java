package com.android.sentinel.managers;

/**
 * Pairs a serial number with a geofence status, both stored exactly as passed.
 */
public class SetTSAT_Geofence_State
{
    String serial_number;
    String geo_fence_status;

    public SetTSAT_Geofence_State(String serial_Number,String geo_Fence_Status)
    {
        serial_number = serial_Number;
        geo_fence_status = geo_Fence_Status;
    }
}
