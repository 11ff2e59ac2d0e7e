/*
 * Adapter that turns four parallel string arrays into assignment_layout rows, one row per fileurl
 * entry. Each array's value at that position goes into its own text view.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenreren.asia.mymitapp.R;

public class CustomAssignment extends ArrayAdapter {
    private String[] fileurl;
    private String[] filename;
    private String[] extension;
    private String[] title;
    private Activity context;

    public CustomAssignment(Activity context, String[] fileurl, String[] filename, String[] extension, String[] title) {
        // The list length follows fileurl. filename, extension and title are read at the same
        // position, so each must be at least that long.
        super(context, R.layout.assignment_layout, fileurl);
        this.context = context;
        this.fileurl = fileurl;
        this.filename = filename;
        this.extension=extension;
        this.title=title;
    }

    @Override
    public View getView(int position, View ConvertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.assignment_layout, null, true);
        TextView textAssign = listViewItem.findViewById(R.id.txtassign);
        TextView textFilename= listViewItem.findViewById(R.id.txtdownload);
        TextView textextension = listViewItem.findViewById(R.id.txtext);
        TextView texttitle = listViewItem.findViewById(R.id.txttitle);

        // Each value is prefixed with one space. A null entry therefore shows as " null" rather
        // than blank, because string concatenation turns null into that text.
        textAssign.setText(" " + fileurl[position]);
        textFilename.setText(" " + filename[position]);
        textextension.setText(" " + extension[position]);
        texttitle.setText(" " + title[position]);



        return listViewItem;
    }
}
