/*
 * Wraps a single int UV-lights reminder value from the constructor.
 */
package com.android.sentinel.managers;

public class UVLightsReminder
{
    public  UVLightsReminder(int uv_lights_reminder)
    {
        this.uv_lights_reminder = uv_lights_reminder;
    }
    int uv_lights_reminder;
}
