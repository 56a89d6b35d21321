/*
 * Runs one SD-card query. The date, and optionally onlyHasLocal, are set before execute, because
 * doInBackground reads queryDate. The background step works out a whole-day window and keeps the
 * SDK's list in files, and onPostExecute later hands that list on. setAbort(true) before the
 * result arrives silences every callback.
 */
package com.example.konylivestreamdemo.Camera.ArchieveHelper;

import android.os.AsyncTask;

import com.android.kony.connectors.KonyApplication;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.resp.CloudPartInfoFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lists the recordings on a camera's SD card for the query date through the camera SDK, and answers the callback on
 * the UI thread: queryLocalSucess with the recordings, or the no-data or exception callbacks and then queryTaskOver.
 */
public class QueryPlayBackLocalListAsyncTask extends AsyncTask<String, Void, Integer> {

    private final String serial;
    private final int type;
    private final QueryPlayBackListTaskCallback callback;
    private Date queryDate;
    private boolean onlyHasLocal;
    private volatile boolean abort;
    private List<CloudPartInfoFile> files;

    public QueryPlayBackLocalListAsyncTask(String serial, int type, QueryPlayBackListTaskCallback callback) {
        this.serial = serial;
        this.type = type;
        this.callback = callback;
    }

    public void setQueryDate(Date queryDate) {
        this.queryDate = queryDate;
    }

    public void setOnlyHasLocal(boolean onlyHasLocal) {
        this.onlyHasLocal = onlyHasLocal;
    }

    public void setAbort(boolean abort) {
        this.abort = abort;
    }

    @Override
    protected Integer doInBackground(String... params) {
        Calendar start = Calendar.getInstance();
        start.setTime(queryDate);
        // Moves the hour, minute and second to midnight of the query day, keeping its year, month
        // and day.
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DATE), 0, 0, 0);
        Calendar end = (Calendar) start.clone();
        // Adding a day and then taking off a second puts the end at 23:59:59 of the same day, and
        // this also holds on a month's or year's last day.
        end.add(Calendar.DATE, 1);
        end.add(Calendar.SECOND, -1);
        try {
            files = KonyApplication.getOpenSDK().searchRecordFileFromDevice(serial, 1, start, end);
        } catch (BaseException e) {
            // An SDK failure leaves files null and is reported as an exception.
            return RemoteListContant.QUERY_EXCEPTION;
        }
        // A null list and an empty list both count as no data.
        return files == null || files.isEmpty() ? RemoteListContant.QUERY_NO_DATA : RemoteListContant.QUERY_LOCAL_SUCCESSFUL;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // The abort flag is checked only after the query has finished, so an abort suppresses the
        // callbacks but does not stop the SDK call.
        if (abort) {
            return;
        }
        if (result == RemoteListContant.QUERY_LOCAL_SUCCESSFUL) {
            // Success passes an empty cloud list and a cloud count of zero beside the device
            // files, and returns before queryTaskOver.
            callback.queryLocalSucess(new ArrayList<CloudPartInfoFileEx>(), 0, files);
            return;
        }
        if (result == RemoteListContant.QUERY_NO_DATA) {
            // On no data, queryLocalNoData always comes first, and onlyHasLocal then picks one of
            // the two general no-data callbacks.
            callback.queryLocalNoData();
            if (onlyHasLocal) {
                callback.queryOnlyLocalNoData();
            } else {
                callback.queryHasNoData();
            }
        } else {
            // Any other result, which here can only be QUERY_EXCEPTION, reports both the local and
            // the general exception.
            callback.queryLocalException();
            callback.queryException();
        }
        // Reached only on the no-data and exception paths.
        callback.queryTaskOver(type, 0, 0, "");
    }
}
