/*
 * Holds a postal code from the constructor. The other four fields keep their defaults, null or
 * zero, since nothing here sets them.
 */
package com.android.sentinel.managers;

public class Weather {
    public Weather(String postal_code) {
        this.postal_code = postal_code;
    }
    String postal_code;
    String location;
    String latitudelongitude;
    String forecast;
    int time;
}
