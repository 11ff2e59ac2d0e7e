/*
 * Adapter for hostel fee rows built on hostelfeeslayout, reusing recycled views through a
 * ViewHolder kept in the view tag. Each call fills academic year, total, paid, balance and payable
 * fees from five parallel arrays and stripes the row. It shows the pay button unless the balance
 * reads "0". Both buttons are wired once, when a view is first inflated, and open the autologin
 * address built from the stored username and Pwd.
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

public class CustomHostelFees extends ArrayAdapter {
    public View.OnClickListener listener;

    private Activity context;
    private String[] AcademicYear;
    private String[] TotalFees;
    private String[] PaidFees;
    private String[] Balance;
    private String[] PayableFees;

    public CustomHostelFees(Activity context, String[] AcademicYear,
                            String[] TotalFees,
                            String[] PaidFees,
                            String[] Balance,
                            String[] PayableFees,
                            View.OnClickListener listener) {
        // AcademicYear fixes the row count. The other four arrays are read at the same position
        // and must be at least as long.
        super(context, R.layout.searchitemscholarship_layout, AcademicYear);

        this.context = context;
        this.AcademicYear = AcademicYear;
        this.TotalFees = TotalFees;
        this.PaidFees = PaidFees;
        this.Balance = Balance;
        this.PayableFees = PayableFees;
        this.listener = listener;
    }

    public void setButtonListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CustomHostelFees.ViewHolder viewHolder; // view lookup cache stored in tag

        // Inflation and view lookups happen only for a new view. A recycled view returns its
        // cached holder from getTag.
        if (convertView == null) {
            viewHolder = new CustomHostelFees.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.hostelfeeslayout, null);

            viewHolder.textViewacademicyear = convertView.findViewById(R.id.txtacademicyear);
            viewHolder.textViewtotalfees = convertView.findViewById(R.id.txttotalfees);
            viewHolder.textViewPaidFees=convertView.findViewById(R.id.txtpaidfees);
            viewHolder.textViewBalance = convertView.findViewById(R.id.txtbalance);
            viewHolder.textViewPayableFees=convertView.findViewById(R.id.txtpayablefees);
            viewHolder.btngotourl = convertView.findViewById(R.id.btngotourl);
            viewHolder.btnviewreceipt = convertView.findViewById(R.id.btnviewreceipt);


            // The handler ignores position, so it can be attached once and still work unchanged
            // after the view is recycled.
            viewHolder.btngotourl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String ID = PrefUtils.getFromPrefs(context, "__USERNAME__", "");
                    String Pwd = PrefUtils.getFromPrefs(context, "Pwd", "");
                    String redirecturl = "https://portal.campus.example/autologin.aspx?ID=";

                    // Both values are percent-encoded with Uri.encode, so reserved characters stay
                    // inside their own query parameter.
                    String url = redirecturl+Uri.encode(ID)+"&Pwd="+Uri.encode(Pwd);

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);

                }
            });
            // The receipt button opens the same address as the pay button.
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
            viewHolder = (CustomHostelFees.ViewHolder) convertView.getTag();

        }
        // Values are rebound on every call, so a recycled view shows the current row and not the
        // one it last displayed.
        viewHolder.textViewacademicyear.setText(AcademicYear[position]);
        viewHolder.textViewtotalfees.setText(TotalFees[position]);
        viewHolder.textViewPaidFees.setText(PaidFees[position]);
        viewHolder.textViewBalance.setText(Balance[position]);
        viewHolder.textViewPayableFees.setText(PayableFees[position]);
        // Striping follows position parity: position 2 is tinted #d3f1f7 and position 5 is white
        // #FFFFFF.
        if (position % 2 == 1) {
            // Set the background color for alternate row/item
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        } else {
            // Set the background color for alternate row/item
            convertView.setBackgroundColor(Color.parseColor("#d3f1f7"));

        }
        // Only a trimmed Balance of exactly "0" hides the pay button, so "0.0" keeps it visible.
        // Setting VISIBLE in the other branch undoes a GONE left on a recycled view.
        if (viewHolder.textViewBalance.getText().toString().trim().equals("0")) {
            viewHolder.btngotourl.setVisibility(View.GONE);
        } else {
            viewHolder.btngotourl.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    public class ViewHolder {

        TextView textViewacademicyear;
        TextView textViewtotalfees;
        TextView textViewPaidFees;
        TextView textViewBalance;
        TextView textViewPayableFees;
        Button btngotourl, btnviewreceipt;

    }
}
