/*
 * Carries one user-device record: id, enabled, status and state strings plus an int
 * last-communicated value, all copied from constructor arguments.
 */
package com.android.sentinel.managers;

public class Setdevice_user {


    public Setdevice_user(String user_id, String dev_id, String dev_enabled,
                          String dev_status, int last_communicated_date, String dev_state) {
        this.user_id = user_id;
        this.dev_id = dev_id;
        this.dev_enabled = dev_enabled;
        this.dev_status = dev_status;
        this.last_communicated_date = last_communicated_date;
        this.dev_state = dev_state;
    }

    String user_id;
    String dev_id;
    String dev_enabled;
    String dev_status;
    /**
     * Kept as the int exactly as passed, with no conversion or range check.
     */
    int last_communicated_date;
    String dev_state;
}
