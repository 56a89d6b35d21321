/*
 * Formats durations for the recordings list.
 */
package com.example.konylivestreamdemo.Camera.ArchieveHelper;

public class RemoteListUtil {

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String convToUIDuration(int seconds) {
        // The hours are not wrapped at 24, so 90000 seconds gives "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
