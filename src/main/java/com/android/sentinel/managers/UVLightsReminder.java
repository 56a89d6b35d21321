package com.android.sentinel.managers;

public class UVLightsReminder
{
    /**
     * The replace-bulb date argument is stored in uv_lights_reminder as an int.
     */
    public  UVLightsReminder(int filter_used_replace_bulb_date)
    {
        this.uv_lights_reminder = filter_used_replace_bulb_date;
    }
    int uv_lights_reminder;
}
