/*
 * Fetches the student's hostel fees and lists each academic year with its total, paid, balance and
 * payable amounts; the adapter's last argument is passed as null.
 */
package com.fenreren.asia.mymitapp.fragments;

public class HostelFeesFragment extends WebListFragment {

    String title() {
        return "Hostel Fees";
    }

    String method() {
        return "GetHostelFees?" + student();
    }

    void showJSON(String json) {
        ParseJsonHostelFees pj = new ParseJsonHostelFees(json);
        pj.parseJSON();
        CustomHostelFees cl = new CustomHostelFees(getActivity(), ParseJsonHostelFees.AcademicYear, ParseJsonHostelFees.TotalFees,
                ParseJsonHostelFees.PaidFees, ParseJsonHostelFees.Balance, ParseJsonHostelFees.PayableFees, null);
        listView.setAdapter(cl);
    }
}
