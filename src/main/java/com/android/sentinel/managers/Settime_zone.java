/*
 * Wraps a single time-zone string, stored exactly as passed in.
 */
package com.android.sentinel.managers;

public class Settime_zone {

public Settime_zone(String s1){
    this.time_zone=s1;
}
    String time_zone;
}
