/*
 * Base class for screens that fetch one list over HTTP and show it. onCreateView inflates
 * layout(), sets the action bar title to title(), looks up listView and then calls getData.
 * getData sends a GET for method() and passes the reply body to showJSON. Subclasses supply title,
 * method and showJSON, and may override layout. The pref, student and studentClass helpers build
 * query strings from saved preferences.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenreren.asia.mymitapp.PrefUtils;
import com.fenreren.asia.mymitapp.R;

/**
 * A screen that fetches one list from the web service and shows it, as NoticeFragment does.
 */
@SuppressWarnings("ALL")
public abstract class WebListFragment extends Fragment {

    /**
     * Package-private so that subclasses can use them in showJSON; both are set before the request
     * is sent.
     */
    ListView listView;
    View view;
    private ProgressDialog loading;

    // the action bar's title
    abstract String title();

    // the web service's method with its query, such as GetAttendance?StudentID=...
    abstract String method();

    /**
     * Receives the raw reply body on the main thread, and only while the fragment still has an
     * activity.
     */
    abstract void showJSON(String json);

    /**
     * A layout that replaces this one must still contain R.id.listView.
     */
    int layout() {
        return R.layout.fragment_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(layout(), container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title());
        listView = view.findViewById(R.id.listView);
        // The request goes out each time the view is created, so a recreated view fetches its data
        // again.
        getData();
        return view;
    }

    private void getData() {
        // The dialog cannot be cancelled by the user; both listeners below dismiss it.
        loading = ProgressDialog.show(getActivity(), "Please wait....", "Fetching details", false,
                false);
        String url = "http://" + PrefUtils.getFromPrefs(getActivity(), PrefUtils.PREFS_HOST, "203.0.113.10")
                + ":6262/webservice.asmx/" + method();
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                // The dialog is dismissed before the check so it never stays up. A detached
                // fragment has a null activity, and its reply is dropped instead of reaching views
                // that are gone.
                if (getActivity() == null) return;
                showJSON(response);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is made for each fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    // a saved value, encoded for the query
    String pref(String key) {
        // A missing key gives an empty value, such as "StudentID=". Uri.encode escapes characters
        // like & and =, so "A&B" becomes "A%26B" and cannot split the query.
        return Uri.encode(PrefUtils.getFromPrefs(getActivity(), key, ""));
    }

    // the signed-in student, as LoginActivity saved it
    String student() {
        return "StudentID=" + pref(PrefUtils.PREFS_LOGIN_USERNAME_KEY);
    }

    // the student's college, class and section, as MainFragment saved them
    String studentClass() {
        // With saved values 1, 5 and A, this gives CollegeID=1&ClassID=5&Section=A.
        return "CollegeID=" + pref(PrefUtils.PREFS_CollegeID) + "&ClassID=" + pref(PrefUtils.PREFS_ClassID)
                + "&Section=" + pref(PrefUtils.PREFS_Section);
    }
}
