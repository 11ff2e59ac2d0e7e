/*
 * Adapter for other fee rows. Each otherfeeslayout row shows a description and an amount from two
 * parallel arrays, and recycled views are reused through a ViewHolder in the view tag. Rows are
 * striped by position. The pay button is hidden when the amount reads "0" and otherwise opens the
 * autologin address built from stored credentials.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fenreren.asia.mymitapp.PrefUtils;
import com.fenreren.asia.mymitapp.R;

public class CustomOtherFeess extends ArrayAdapter {
    public View.OnClickListener listener;

    private Activity context;
    private String[] Description;
    private String[] Fees;

    public CustomOtherFeess(Activity context, String[] Description,
                            String[] Fees,
                            View.OnClickListener listener) {
        // Description sets the row count, so Fees must have at least as many entries.
        super(context, R.layout.searchitemscholarship_layout, Description);

        this.context = context;
        this.Description = Description;
        this.Fees = Fees;
        this.listener = listener;
    }

    public void setButtonListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CustomOtherFeess.ViewHolder viewHolder; // view lookup cache stored in tag

        // Only a new view is inflated, has its children looked up and gets its button wired.
        // Recycled views bring their holder in the tag.
        if (convertView == null) {
            viewHolder = new CustomOtherFeess.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.otherfeeslayout, null);

            viewHolder.textViewDesc = convertView.findViewById(R.id.txtdescription);
            viewHolder.textViewFees = convertView.findViewById(R.id.txtpayablefees);
            viewHolder.btngotourl = convertView.findViewById(R.id.btngotourl);


            viewHolder.btngotourl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Username and Pwd are read from PrefUtils on each click with empty defaults,
                    // then percent-encoded into the query.
                    String ID = PrefUtils.getFromPrefs(context, "__USERNAME__", "");
                    String Pwd = PrefUtils.getFromPrefs(context, "Pwd", "");
                    String redirecturl = "https://portal.campus.example/autologin.aspx?ID=";

                    String url = redirecturl+Uri.encode(ID)+"&Pwd="+Uri.encode(Pwd);

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);

                }
            });


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CustomOtherFeess.ViewHolder) convertView.getTag();

        }
        // Both texts are rebound on every call, so a recycled view never shows an earlier row's
        // data.
        viewHolder.textViewDesc.setText(Description[position]);
        viewHolder.textViewFees.setText(Fees[position]);
        if (position % 2 == 1) {
            // Set the background color for alternate row/item
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        } else {
            // Set the background color for alternate row/item
            convertView.setBackgroundColor(Color.parseColor("#d3f1f7"));

        }
        // The test uses the Fees text just set. A trimmed "0" hides the button, and any other
        // text, including "0.00" or an empty string, shows it. Both branches run so that recycled
        // views are reset.
        if (viewHolder.textViewFees.getText().toString().trim().equals("0")) {
            viewHolder.btngotourl.setVisibility(View.GONE);
        } else {
            viewHolder.btngotourl.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    public class ViewHolder {

        TextView textViewDesc;
        TextView textViewFees;
        Button btngotourl;

    }
}
