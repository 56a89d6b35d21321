/*
 * An activity that lists a device's recorded local video segments for one day, groups them under a
 * date header and opens PlayRecordedVideo for a tapped entry. onCreate resolves the device name
 * and serial, shows today's date and calls loadArchieveData, which shows a blocking progress
 * dialog and starts a local-list async task with this activity as its callback. queryLocalSucess
 * turns the task's part files into sorted CloudFileModel rows and installs a new adapter. The
 * no-data, exception and task-over callbacks dismiss the dialog or show the no-data card. Choosing
 * a day in the date picker runs the same load for that day.
 */
package com.example.konylivestreamdemo.Camera.archieve;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.kony.connectors.R;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.CloudFileModel;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.CloudPartInfoFileEx;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.QueryPlayBackListTaskCallback;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.QueryPlayBackLocalListAsyncTask;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.RemoteListContant;
import com.example.konylivestreamdemo.Camera.PlayerForm;
import com.videogo.openapi.bean.resp.CloudPartInfoFile;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class ArchieveFiles extends Activity implements QueryPlayBackListTaskCallback, ArchieveFilesAdapter.OnItemClickListener {

    /**
     * Passed to the player and to the list query; they stay null if there are no stored settings
     * and no serial extra.
     */
    private String deviceName = null;
    private String serialNum = null;
    private TextView timeView;
    private LinearLayout dateLayout;
    /**
     * Filled from the current date each time the picker opens and used only as its starting date.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private ListView listView;
    private ArchieveFilesAdapter adaptor;
    /**
     * Rebuilt on each local query success. The adapter holds this same list, and row taps read it
     * by position.
     */
    private ArrayList<CloudFileModel> data;
    private TextView backButton;
    private QueryPlayBackLocalListAsyncTask queryPlayBackLocalListAsyncTask;
    /**
     * Replaced on every load and null until the first one, so callbacks dismiss whichever dialog
     * is current.
     */
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_detector_new);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) actionBar.hide();

        Intent intent = getIntent();
        if (intent != null) {
            String serialNum = intent.getStringExtra("serialNum");
            String deviceName = intent.getStringExtra("deviceName");

            // Stored settings take priority and the extras serve only as defaults for missing
            // keys. Without settings, both fields take the serial.
            if (PlayerForm.setting != null) {
                this.deviceName = PlayerForm.setting.getString("deviceName", deviceName);
                this.serialNum = PlayerForm.setting.getString("serialNum", serialNum);
            } else {
                if (serialNum != null) {
                    this.deviceName = serialNum;
                    this.serialNum = serialNum;
                }
            }
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Date today = DateTimeUtil.getNow();

        timeView = findViewById(R.id.data);
        timeView.setText(getStringDate(today));

        dateLayout = findViewById(R.id.textDate);
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCalander();
            }
        });

        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The date copied is empty for every entry but the first of its day, because
                // queryLocalSucess blanks repeated dates.
                CloudFileModel model = new CloudFileModel();
                model.setDate(data.get(i).getDate());
                model.setStartTime(data.get(i).getStartTime());
                model.setStartTimeMillies(data.get(i).getStartTimeMillies());
                model.setEndTime(data.get(i).getEndTime());
                model.setEndTimeMillies(data.get(i).getEndTimeMillies());

                Intent intent = new Intent(ArchieveFiles.this, PlayRecordedVideo.class);
                intent.putExtra("cloudFile", model);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("serialNum", serialNum);
                // The position is sent 1-based, as a string.
                intent.putExtra("position", "" + (i + 1));
                startActivity(intent);
            }
        });

        loadArchieveData(today);


        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Uses the default locale, so the text is the full weekday name, a dash, then month/day and a
     * two-digit year.
     */
    private String getStringDate(Date date) {
        SimpleDateFormat day = new SimpleDateFormat("EEEE");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
        return day.format(date) + " - " + dateFormat.format(date);
    }

    /**
     * Called when the adapter's date header is tapped; the position is ignored.
     */
    @Override
    public void onClick(View view, int position) {
        openCalander();
    }


    public void openCalander() {
        // The picker always starts on the current day, not on the day last shown.
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH);
        mDay = now.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // Hour and minute are zeroed, but seconds and milliseconds keep the current
                // clock's values.
                c.set(year, month, dayOfMonth, 0, 0);
                Date selectedDate = c.getTime();
                timeView.setText(getStringDate(selectedDate));

                loadArchieveData(selectedDate);
            }
        }, mYear, mMonth, mDay);
        dialog.show();
    }


    @Override
    public void queryCloudSucess(List<CloudPartInfoFileEx> cloudFiles, int cloudCount, List<CloudPartInfoFile> partFiles){

    }


    @Override
    public void queryHasNoData() {
        findViewById(R.id.cardViewNodata).setVisibility(View.VISIBLE);

    }

    @Override
    public void queryOnlyHasLocalFile() {

    }

    @Override
    public void queryOnlyLocalNoData() {
        // Clears the adapter's rows and shows the no-data card with the date row.
        setVisibility(true);

    }

    @Override
    public void queryLocalSucess(List<CloudPartInfoFileEx> cloudFiles, int cloudCount, List<CloudPartInfoFile> partFiles) {
        // Hides the no-data card and the date row while the list is shown.
        setVisibility(false);
        int size = partFiles.size();
        String current = "";
        HashSet<String> uniqueDate = new HashSet<>();
        data = new ArrayList<>();
        // current carries over between iterations, so an entry whose start time fails to parse
        // takes the previous entry's date text, or "" if it is the first.
        for (int i = 0; i < size; i++) {
            try {
                Calendar startTime = Utils.convert14Calender(partFiles.get(i).getStartTime());
                current = getStringDate(startTime.getTime());
            } catch (Exception e) {
                // ignore
            }

            CloudFileModel cloudFileModel = new CloudFileModel();
            cloudFileModel.setDate(current);
            cloudFileModel.setStartTime(partFiles.get(i).getStartTime());
            cloudFileModel.setEndTime(partFiles.get(i).getEndTime());
            cloudFileModel.setStartTimeMillies(partFiles.get(i).getStartMillis());
            cloudFileModel.setEndTimeMillies(partFiles.get(i).getEndMillis());

            data.add(cloudFileModel);
        }

        // Dates compare as text, which begins with the weekday name, so days order by name rather
        // than by calendar. Within a day, later start times come first. The second sort is stable,
        // so it keeps that in-day order.
        Collections.sort(data, (archieveFile1, archieveFile2) -> {
            if (archieveFile1.getDate().equalsIgnoreCase(archieveFile2.getDate()))
                return archieveFile2.getStartTime().compareTo(archieveFile1.getStartTime());
            else
                return archieveFile1.getDate().compareTo(archieveFile2.getDate());
        });
        Collections.sort(data, (archieveFile1, archieveFile2) -> archieveFile1.getDate().compareTo(archieveFile2.getDate()));

        // Only the first entry of each day keeps its date header
        for (int i = 0; i < data.size(); i++) {
            try {
                current = data.get(i).getDate();
            } catch (Exception e) {
                // ignore
            }

            // By the end, uniqueDate holds every distinct date text, and the adapter receives it.
            if (!uniqueDate.contains(current)) {
                uniqueDate.add(current);
                data.get(i).setDate(current);
            } else {
                data.get(i).setDate("");
            }

        }

        // A new adapter is built on each success instead of refreshing the old one.
        adaptor = new ArchieveFilesAdapter(data, this, uniqueDate);
        adaptor.setClickListener(this);
        listView.setAdapter(adaptor);

        progressDialog.dismiss();



    }

    @Override
    public void queryTaskOver(int updateType, int currentTotalCount, int totalCount, String updateMsg) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        // Clears the rows and shows the no-data card whenever the task reports it is over.
        setVisibility(true);


    }

    @Override
    public void queryLocalException() {

    }

    /**
     * Query no data
     */
    @Override
    public void queryLocalNoData() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Query exception
     */
    @Override
    public void queryException() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void loadArchieveData(Date date) {
        // A new dialog each call; setCancelable(false) keeps it up until a callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.wait_dialog_text));
        progressDialog.setCancelable(false);
        progressDialog.show();
        queryPlayBackLocalListAsyncTask = new QueryPlayBackLocalListAsyncTask(serialNum, RemoteListContant.TYPE_LOCAL, this);
        queryPlayBackLocalListAsyncTask.setQueryDate(date);
        queryPlayBackLocalListAsyncTask.setOnlyHasLocal(true);
        // Integer arithmetic: 360 * 1000 * 1000 = 360,000,000, which fits in an int; divided by
        // 3600 that gives 100000, so the task receives "100000".
        queryPlayBackLocalListAsyncTask.execute(String.valueOf(360 * 1000 * 1000 / 3600));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the task and sets its abort flag so that no callback works on a destroyed
        // activity.
        if (queryPlayBackLocalListAsyncTask != null) {
            queryPlayBackLocalListAsyncTask.cancel(true);
            queryPlayBackLocalListAsyncTask.setAbort(true);
            queryPlayBackLocalListAsyncTask = null;
        }
        // Dismissing a showing dialog before the activity goes away avoids leaking its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * true empties the adapter's list, which is the same list as data, and shows the no-data card
     * and date row; false hides both.
     */
    private void setVisibility(boolean flag) {
        FrameLayout frameLayout = findViewById(R.id.cardViewNodata);
        if (flag) {
            if (adaptor != null)
                adaptor.clearData();
            frameLayout.setVisibility(View.VISIBLE);
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
        }

    }
}
