/*
 * A list adapter that shows each CloudFileModel as a row with its start time in "h:mm a" form. A
 * date header and separator appear only when the entry's date text is non-empty. It keeps the
 * caller's list rather than a copy, so clearData also empties the activity's list. Taps on a
 * header go to the registered OnItemClickListener, with the row position read from the header's
 * tag.
 */
package com.example.konylivestreamdemo.Camera.archieve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.kony.connectors.R;
import com.example.konylivestreamdemo.Camera.ArchieveHelper.CloudFileModel;
import com.videogo.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

public class ArchieveFilesAdapter extends BaseAdapter implements View.OnClickListener{

    ArrayList<CloudFileModel> data;
    private HashSet<String> uniqueDate = new HashSet<String>();
    /**
     * Static, so each new adapter replaces the inflater that all instances share.
     */
    private static LayoutInflater inflater = null;
    Context context;
    private OnItemClickListener clickListener;

    public ArchieveFilesAdapter(ArrayList<CloudFileModel> data, Context context, HashSet<String> uniqueDate) {
        this.context = context;
        this.data = data;
        this.uniqueDate = uniqueDate;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    public void clearData() {
        data.clear();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer set in getView. setClickListener must have been called before any
        // tap.
        int position  = (Integer) view.getTag();
        clickListener.onClick(view, position);
    }

    public interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    public class Holder {
        TextView recordTime, dateTextView, datePicker;
        LinearLayout dateLinearLayout;
        View seperatorView;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Holder holder = null;
        // A fresh view is inflated only when none is recycled; recycled views reuse their Holder
        // from the tag.
        if (view == null) {

            holder = new Holder();
            view = inflater.inflate(R.layout.archieve_item, null);
            holder.recordTime = view.findViewById(R.id.recordTime);
            holder.dateTextView = view.findViewById(R.id.dateTextView);
            holder.datePicker = view.findViewById(R.id.datePicker);
            holder.dateLinearLayout = view.findViewById(R.id.dateLinearLayout);
            holder.seperatorView = view.findViewById(R.id.seperatorView);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // A new formatter is made on every bind; the time shown comes only from the start time.
        Calendar calendar = Utils.convert14Calender(data.get(i).getStartTime());
        SimpleDateFormat format = new SimpleDateFormat("h:mm a");
        String date = format.format(calendar.getTime());

        holder.recordTime.setText(date);
        if (!data.get(i).getDate().equals("")) {
            holder.dateLinearLayout.setVisibility(View.VISIBLE);
            holder.dateTextView.setText(data.get(i).getDate());
            holder.seperatorView.setVisibility(View.VISIBLE);
        } else {
            holder.dateLinearLayout.setVisibility(View.GONE);
            holder.seperatorView.setVisibility(View.GONE);
        }
        // The tag is reset on every bind because a recycled view still carries its old position.
        holder.dateLinearLayout.setOnClickListener(this);
        holder.dateLinearLayout.setTag(i);

        return view;
    }
    }
