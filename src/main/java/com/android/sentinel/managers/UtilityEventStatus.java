/*
 * Holds an event id string, an int mod id and a status string, copied from the constructor.
 */
package com.android.sentinel.managers;

public class UtilityEventStatus
{
    public  UtilityEventStatus(String event_ID,int mod_ID,String status)
    {
        this.event_ID = event_ID;
        this.mod_ID = mod_ID;
        this.status = status;
    }
    String event_ID;
    int mod_ID;
    String status;
}
