/*
 * Fetches the signed-in student's attendance and shows one row per entry, passing
 * ParseJsonAttendance's five static arrays in the order lecture type, subject, present, absent and
 * total.
 */
package com.fenreren.asia.mymitapp.fragments;

public class AttendanceFragment extends WebListFragment {

    String title() {
        return "Attendance";
    }

    String method() {
        return "GetAttendance?" + student();
    }

    void showJSON(String json) {
        ParseJsonAttendance pj = new ParseJsonAttendance(json);
        pj.parseJSON();
        CustomAttendance cl = new CustomAttendance(getActivity(), ParseJsonAttendance.lecturetype, ParseJsonAttendance.subject,
                ParseJsonAttendance.present, ParseJsonAttendance.absent, ParseJsonAttendance.totallect);
        listView.setAdapter(cl);
    }
}
