/*
 * Fetches the student's fee records and lists each one with its class, academic year, total,
 * amount paid and balance; the adapter's last argument is passed as null.
 */
package com.fenreren.asia.mymitapp.fragments;

public class FeesFragment extends WebListFragment {

    String title() {
        return "Fees";
    }

    String method() {
        return "GetFeesDetails?" + student();
    }

    void showJSON(String json) {
        ParseJsonFees pj = new ParseJsonFees(json);
        pj.parseJSON();
        CustomFeesList cl = new CustomFeesList(getActivity(), ParseJsonFees.Class, ParseJsonFees.AcademicYear,
                ParseJsonFees.Totalfees, ParseJsonFees.AmountPaid, ParseJsonFees.Balance, null);
        listView.setAdapter(cl);
    }
}
