/*
 * Adapter that shows one notice string per row in notice_layout, with the row count taken from the
 * Notice array.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenreren.asia.mymitapp.R;

public class CustomNotice extends ArrayAdapter {
    private String[] Notice;
    private Activity context;

    public CustomNotice(Activity context, String[] Notice) {
        super(context, R.layout.notice_layout, Notice);
        this.context = context;
        this.Notice = Notice;
    }

    @Override
    public View getView(int position, View ConvertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated for every position.
        View listViewItem = inflater.inflate(R.layout.notice_layout, null, true);
        TextView textViewNotices= listViewItem.findViewById(R.id.txtnotice);


        // A leading space is added before display. A null entry would show as " null" because
        // string concatenation turns null into that text.
        textViewNotices.setText(" " + Notice[position]);

        return listViewItem;
    }
}
