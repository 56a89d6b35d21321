package com.android.sentinel.managers;

public class Setdevice_user {


    /**
     * Parameter names differ from the fields: sysnc_userid_devid fills user_id and user_devid
     * fills dev_id. Keep the argument order.
     */
    public Setdevice_user(String sysnc_userid_devid, String user_devid, String usr_devEnabled,
                          String dev_status, int last_comm_date, String devstate) {
        this.user_id = sysnc_userid_devid;
        this.dev_id = user_devid;
        this.dev_enabled = usr_devEnabled;
        this.dev_status = dev_status;
        this.last_communicated_date = last_comm_date;
        this.dev_state = devstate;
    }

    String user_id;
    String dev_id;
    String dev_enabled;
    String dev_status;
    int last_communicated_date;
    String dev_state;
}
