/*
 * Fetches the student's other fees and lists each description with its amount; the adapter's last
 * argument is passed as null.
 */
package com.fenreren.asia.mymitapp.fragments;

public class OtherFeesFragment extends WebListFragment {

    String title() {
        return "Other Fees";
    }

    String method() {
        return "GetOtherFees?" + student();
    }

    void showJSON(String json) {
        ParseJsonOtherFees pj = new ParseJsonOtherFees(json);
        pj.parseJSON();
        CustomOtherFeess cl = new CustomOtherFeess(getActivity(), ParseJsonOtherFees.Description, ParseJsonOtherFees.Fees, null);
        listView.setAdapter(cl);
    }
}
