/*
 * Shows the books issued to the student, with two buttons that switch between the weekly and the
 * semester list. Both lists come from the same reply, so switching makes no second request.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.view.View;

import com.fenreren.asia.mymitapp.R;

public class BooksIssuedFragment extends WebListFragment {

    String title() {
        return "Books Issued";
    }

    String method() {
        return "GetBooksIssued?" + student();
    }

    /**
     * Uses a layout that also holds the two buttons; it must still contain R.id.listView, because
     * the base class looks that view up.
     */
    int layout() {
        return R.layout.fragment_booksissued;
    }

    void showJSON(final String json) {
        // The weekly list is shown first, the same one the weekly button gives.
        showBooks(json, false);
        view.findViewById(R.id.btnweekly).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showBooks(json, false);
            }
        });
        view.findViewById(R.id.btnsemester).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showBooks(json, true);
            }
        });
    }

    /**
     * Each call parses the whole reply again into ParseBooksIssued's static arrays and sets a new
     * adapter, so the buttons work in any order and any number of times.
     */
    private void showBooks(String json, boolean semester) {
        ParseBooksIssued pj = new ParseBooksIssued(json);
        if (semester) {
            pj.parseJSONSemesterBooks();
        } else {
            pj.parseJSON();
        }
        CustomBooksIssued cl = new CustomBooksIssued(getActivity(), ParseBooksIssued.Bookname, ParseBooksIssued.Author,
                ParseBooksIssued.IssueDt, ParseBooksIssued.ExpectedRtDt, ParseBooksIssued.ActualRtDt, ParseBooksIssued.Due);
        listView.setAdapter(cl);
    }
}
