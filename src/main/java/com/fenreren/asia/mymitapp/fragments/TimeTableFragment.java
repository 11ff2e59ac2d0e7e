/*
 * Fetches the timetable for the student's saved college, class and section and lists each day,
 * start time and subject.
 */
package com.fenreren.asia.mymitapp.fragments;

public class TimeTableFragment extends WebListFragment {

    String title() {
        return "Time Table";
    }

    String method() {
        return "GetTimeTable?" + studentClass();
    }

    void showJSON(String json) {
        ParseTimeTable pj = new ParseTimeTable(json);
        pj.parseJSON();
        CustListTimeTable cl = new CustListTimeTable(getActivity(), ParseTimeTable.day, ParseTimeTable.startime, ParseTimeTable.subject);
        listView.setAdapter(cl);
    }
}
