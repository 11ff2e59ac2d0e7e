/*
 * Adapter for fee summary rows that reuses recycled row views through a ViewHolder kept in each
 * view's tag. When no recycled view is given, it inflates searchitemfees_layout and wires both
 * buttons once. On every call it fills class, academic year, total, paid and balance from five
 * parallel arrays, stripes the row, and shows the pay button unless the balance reads "0". Both
 * buttons open the same autologin address through an ACTION_VIEW intent.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fenreren.asia.mymitapp.PrefUtils;
import com.fenreren.asia.mymitapp.R;

public class CustomFeesList extends ArrayAdapter<String> {

    String Academicyear = "";
    public View.OnClickListener listener;
    Context context;
    private String[] Class;
    private String[] AcademicYear;
    private String[] Totalfees;
    private String[] AmountPaid;
    private String[] Balance;
    TextView StudentClass;
    private Fragment viewreceipts;

    public CustomFeesList(Activity context, String[] Class, String[] AcademicYear, String[] Totalfees, String[] AmountPaid,
                          String[] Balance, View.OnClickListener listener) {
        // The row count comes from Class. AcademicYear, Totalfees, AmountPaid and Balance are
        // indexed by the same position and must be at least as long.
        super(context, R.layout.searchitemfees_layout, Class);

        this.context = context;
        this.Class = Class;
        this.AcademicYear = AcademicYear;
        this.Totalfees = Totalfees;
        this.AmountPaid = AmountPaid;
        this.Balance = Balance;
        this.listener = listener;
    }

    public void setButtonListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        CustomFeesList.ViewHolder viewHolder; // view lookup cache stored in tag
        // Only a null convertView is inflated and looked up. A recycled view already holds its
        // ViewHolder, so findViewById runs once per view rather than once per row.
        if (convertView == null) {
            viewHolder = new CustomFeesList.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.searchitemfees_layout, null);

            viewHolder.textViewClass = convertView.findViewById(R.id.txtstudclass);
            viewHolder.textViewacademicyear = convertView.findViewById(R.id.txtacademicyear);
            viewHolder.textViewtotalfees = convertView.findViewById(R.id.txttotalfees);
            viewHolder.textViewamountpaid = convertView.findViewById(R.id.txtamtpaid);
            viewHolder.textViewbalance = convertView.findViewById(R.id.txtbalance);
            viewHolder.btngotourl = convertView.findViewById(R.id.btngotourl);
            viewHolder.btnviewreceipt = convertView.findViewById(R.id.btnviewreceipt);

            // The click handler does not use position, so a listener set once at inflation stays
            // valid however often the view is recycled for other rows.
            viewHolder.btngotourl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Username and Pwd are read at click time, with an empty string passed as the
                    // default, so the latest stored values are used without rebuilding the list.
                    String ID = PrefUtils.getFromPrefs(context, "__USERNAME__", "");
                    String Pwd = PrefUtils.getFromPrefs(context, "Pwd", "");
                    String redirecturl = "https://portal.campus.example/autologin.aspx?ID=";

                    // Uri.encode percent-escapes each value, so characters such as & or = in the
                    // username or password stay inside their own query parameter.
                    String url = redirecturl+Uri.encode(ID)+"&Pwd="+Uri.encode(Pwd);

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);

                }
            });
            // The receipt button builds exactly the same address as the button above.
            viewHolder.btnviewreceipt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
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
            viewHolder = (CustomFeesList.ViewHolder) convertView.getTag();
        }
        // Text and background are set on every call, including for recycled views, so a reused
        // view never keeps the previous row's values.
        viewHolder.textViewClass.setText(Class[position]);
        viewHolder.textViewacademicyear.setText(AcademicYear[position]);
        viewHolder.textViewtotalfees.setText(Totalfees[position]);
        viewHolder.textViewamountpaid.setText(AmountPaid[position]);
        viewHolder.textViewbalance.setText(Balance[position]);
        if (position % 2 == 1) {
            // Set the background color for alternate row/item
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        } else {
            // Set the background color for alternate row/item
            convertView.setBackgroundColor(Color.parseColor("#d3f1f7"));

        }


        // This matches only the exact text "0" after trimming: " 0 " hides the pay button, while
        // "0.00" or an empty string leaves it visible. Both branches set visibility because a
        // recycled view may carry the previous row's state.
        if(viewHolder.textViewbalance.getText().toString().trim().equals("0")) {
            viewHolder.btngotourl.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.btngotourl.setVisibility(View.VISIBLE);
        }


        // Return the completed view to render on screen
        return convertView;

    }

    public class ViewHolder {

        TextView textViewClass;
        TextView textViewacademicyear;
        TextView textViewtotalfees;
        TextView textViewamountpaid;
        TextView textViewbalance;
        Button btngotourl, btnviewreceipt;

    }
}
