/*
 * Adapter for attendance rows. For each position it inflates attendance_layout and copies lecture
 * type, subject, present, absent and total lecture values from five parallel arrays into text
 * views. It also stripes the rows by background color.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenreren.asia.mymitapp.R;

public class CustomAttendance extends ArrayAdapter {
    private String[] lecturetype;
    private String[] subject;
    private String[] present;
    private String[] absent;
    private String[] totallect;
    private Activity context;



    public CustomAttendance(Activity context, String[] lecturetype, String[] subject, String[] present, String[] absent,String[] totallect) {
        // The row count comes from lecturetype. The other four arrays are read at the same index
        // and must be at least as long.
        super(context, R.layout.attendance_layout, lecturetype);
        this.context = context;
        this.lecturetype = lecturetype;
        this.subject=subject;
        this.present=present;
        this.absent=absent;
        this.totallect=totallect;
    }

    @Override
    public View getView(int position, View ConvertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh view is built on each call and its background is set below, so no row keeps
        // another row's color.
        View listViewItem = inflater.inflate(R.layout.attendance_layout, null, true);
        TextView textViewlecturetype= listViewItem.findViewById(R.id.txtlectype);
        TextView textViewsubject= listViewItem.findViewById(R.id.txtsubject);
        TextView textViewpresent = listViewItem.findViewById(R.id.txtpresent);
        TextView textViewabsent = listViewItem.findViewById(R.id.txtabsent);
        TextView textViewtotallect = listViewItem.findViewById(R.id.txttotlect);


        textViewlecturetype.setText(lecturetype[position]);
        textViewsubject.setText(subject[position]);
        textViewpresent.setText(present[position]);
        textViewabsent.setText(absent[position]);
        textViewtotallect.setText(totallect[position]);

        // Even positions get #d3f1f7 and odd positions get #FFFFFF. For example, row 0 is tinted
        // and row 1 is white.
        if(position%2 == 1)
        {
            // Set the background color for alternate row/item
            listViewItem.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }
        else
        {
            // Set the background color for alternate row/item
            listViewItem.setBackgroundColor(Color.parseColor("#d3f1f7"));
        }

        return listViewItem;
    }
}
