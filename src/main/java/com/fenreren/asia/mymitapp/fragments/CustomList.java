/*
 * Adapter for book search results. Each row of searchitem_layout shows book name, author,
 * publication and quantity from four parallel arrays, and rows are striped by position.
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

public class CustomList extends ArrayAdapter {
    private String[] bookname;
    private String[] author;
    private String[] publication;
    private String[] Qty;
    private Activity context;

    public CustomList(Activity context,String[] bookname, String[] author,String[] publication, String[] Qty) {
        // The row count is the length of bookname. author, publication and Qty share the same
        // index, so each must be at least that long.
        super(context, R.layout.searchitem_layout, bookname);
        this.context = context;
        this.bookname = bookname;
        this.author=author;
        this.publication=publication;
        this.Qty = Qty;


    }

    @Override
    public View getView(int position, View ConvertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on each call and filled directly, without a holder.
        View listViewItem = inflater.inflate(R.layout.searchitem_layout, null, true);
        TextView textViewbookname= listViewItem.findViewById(R.id.txtBookname);
        TextView textViewauthor = listViewItem.findViewById(R.id.txtAuthor);
        TextView textViewpublication= listViewItem.findViewById(R.id.txtpublication);
        TextView textViewQty = listViewItem.findViewById(R.id.txtqty);


        textViewbookname.setText(bookname[position]);
        textViewauthor.setText(author[position]);
        textViewpublication.setText(publication[position]);
        textViewQty.setText(Qty[position]);


        // Even positions get #d3f1f7 and odd positions get #FFFFFF, so position 0 is tinted and
        // position 1 is white.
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
