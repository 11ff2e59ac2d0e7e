/*
 * Lists the library's books with author, publication and quantity. The query sends only the saved
 * CollegeID, so every student of a college gets the same list.
 */
package com.fenreren.asia.mymitapp.fragments;

import com.fenreren.asia.mymitapp.PrefUtils;

public class LibraryFragment extends WebListFragment {

    String title() {
        return "Library";
    }

    String method() {
        return "GetLibraryInfo?CollegeID=" + pref(PrefUtils.PREFS_CollegeID);
    }

    void showJSON(String json) {
        ParseJson pj = new ParseJson(json);
        pj.parseJSON();
        CustomList cl = new CustomList(getActivity(), ParseJson.bookname, ParseJson.author, ParseJson.publication, ParseJson.Qty);
        listView.setAdapter(cl);
    }
}
