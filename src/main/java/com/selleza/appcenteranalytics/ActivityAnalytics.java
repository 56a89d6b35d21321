/*
 * Declares an empty class that has only a no-argument constructor.
 */
package com.selleza.appcenteranalytics;

public class ActivityAnalytics {

    public ActivityAnalytics() {
    }

}
