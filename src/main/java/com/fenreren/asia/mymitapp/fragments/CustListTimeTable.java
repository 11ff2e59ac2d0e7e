/*
 * Adapter that shows one timetable row per entry. It fills the day, start time and subject text
 * views of timetablelayout from three parallel arrays, indexed by row position.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenreren.asia.mymitapp.R;

public class CustListTimeTable extends ArrayAdapter {


    private String[] day;
    private String[] startime;
    private String[] subject;
    private Activity context;



    public CustListTimeTable(Activity context, String[] day, String[] startime, String[] subject) {
        // The row count is taken from day, so startime and subject must be at least as long, or
        // getView throws ArrayIndexOutOfBoundsException.
        super(context, R.layout.timetablelayout, day);
        this.context = context;
        this.day = day;
        this.startime=startime;
        this.subject = subject;
    }

    @Override
    public View getView(int position, View ConvertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, so no text carries over from one row to another.
        View listViewItem = inflater.inflate(R.layout.timetablelayout, null, true);
        TextView textViewday= listViewItem.findViewById(R.id.txtday);
        TextView textViewstarttime= listViewItem.findViewById(R.id.txttime);
        TextView textViewsubject = listViewItem.findViewById(R.id.txtsubject);


        textViewday.setText(day[position]);
        textViewstarttime.setText(startime[position]);
        textViewsubject.setText(subject[position]);

        return listViewItem;
    }
}
