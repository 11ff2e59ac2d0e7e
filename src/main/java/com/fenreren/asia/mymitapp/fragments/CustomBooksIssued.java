/*
 * Adapter for a list of issued books. Each row shows title, author, issue date, expected and
 * actual return dates and due value from six parallel arrays. Rows are striped by position, and a
 * row with no actual return date gets a blinking not-returned label.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenreren.asia.mymitapp.R;

public class CustomBooksIssued extends ArrayAdapter {

    private String[] Bookname;
    private String[] Author;
    private String[] IssueDt;
    private String[] ExpectedRtDt;
    private String[] ActualRtDt;
    private String[] Due;
    private Activity context;



    public CustomBooksIssued(Activity context, String[] Bookname, String[] Author, String[] IssueDt, String[] ExpectedRtDt, String[] ActualRtDt, String[] Due) {
        // Bookname sets the row count. The other five arrays are indexed by the same position and
        // must be at least as long.
        super(context, R.layout.searchitem_booksissued, Bookname);
        this.context = context;
        this.Bookname = Bookname;
        this.Author=Author;
        this.IssueDt=IssueDt;
        this.ExpectedRtDt=ExpectedRtDt;
        this.ActualRtDt=ActualRtDt;
        this.Due=Due;
    }

    @Override
    public View getView(int position, View ConvertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.searchitem_booksissued, null, true);
        TextView textViewBookname= listViewItem.findViewById(R.id.txtbookname);
        TextView textViewauthor= listViewItem.findViewById(R.id.txtauthor);
        TextView textViewIssuedt = listViewItem.findViewById(R.id.txtissuedt);
        TextView textViewexpecteddt = listViewItem.findViewById(R.id.txtexpectedrtdt);
        TextView textViewactualdt = listViewItem.findViewById(R.id.txtactualrtdt);
        TextView textViewdue = listViewItem.findViewById(R.id.txtdue);
        TextView txtbooknotreturned = listViewItem.findViewById(R.id.txtbooknotreturned);


        textViewBookname.setText(Bookname[position]);
        textViewauthor.setText(Author[position]);
        textViewIssuedt.setText(IssueDt[position]);
        textViewexpecteddt.setText(ExpectedRtDt[position]);
        textViewactualdt.setText(ActualRtDt[position]);
        textViewdue.setText(Due[position]);

        // Row 0 gets #d3f1f7 and row 1 gets #FFFFFF, alternating from there.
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

        // The check reads back the text just set from ActualRtDt. Because of trim, a value made
        // only of spaces also counts as not returned.
        if (textViewactualdt.getText().toString().trim().equals("")) {
            txtbooknotreturned.setVisibility(View.VISIBLE);

            // The label fades from fully transparent to opaque over 50 ms after a 20 ms offset,
            // then reverses and repeats without end, which makes it blink quickly.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(50); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            txtbooknotreturned.startAnimation(anim);

        } else {
            // GONE removes the label from the layout, so a returned book leaves no empty gap where
            // the label would be.
            txtbooknotreturned.setVisibility(View.GONE);
        }


        return listViewItem;
    }
}
