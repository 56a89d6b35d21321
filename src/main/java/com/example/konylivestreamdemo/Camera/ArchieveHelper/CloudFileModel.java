/*
 * A plain value holder that is serializable with Java serialization. Each getter returns what its
 * setter last stored, and no field is checked or derived from another.
 */
package com.example.konylivestreamdemo.Camera.ArchieveHelper;

import java.io.Serializable;

/**
 * One recording in the list: its day's header text, and its start and end as "yyyyMMddHHmmss" and in milliseconds.
 */
public class CloudFileModel implements Serializable {

    private String date;
    private String startTime;
    private String endTime;
    /**
     * The millisecond fields are independent of the text fields, and setting one form leaves the
     * other unchanged, so a caller sets both forms to keep them matching.
     */
    private long startTimeMillies;
    private long endTimeMillies;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getStartTimeMillies() {
        return startTimeMillies;
    }

    public void setStartTimeMillies(long startTimeMillies) {
        this.startTimeMillies = startTimeMillies;
    }

    public long getEndTimeMillies() {
        return endTimeMillies;
    }

    public void setEndTimeMillies(long endTimeMillies) {
        this.endTimeMillies = endTimeMillies;
    }
}
