/*
 * Shows the notice board for the student's college, course, class, branch and section.
 * onCreateView reads those IDs from preferences, where MainFragment stored them, and getData sends
 * them as query parameters. showJSON has ParseNotice fill its static notice data, then either
 * shows a blinking message when the list is empty or gives that data to a CustomNotice adapter.
 * onResume takes over the back key so that pressing it swaps MainFragment back into the content
 * frame.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenreren.asia.mymitapp.AlertDialogManager;
import com.fenreren.asia.mymitapp.ConnectionDetector;
import com.fenreren.asia.mymitapp.PrefUtils;
import com.fenreren.asia.mymitapp.R;

@SuppressWarnings("ALL")
public class NoticeFragment extends Fragment {

    public static final String JSON_URL = ":6262/webservice.asmx/GetNotice?CollegeID=";

    private ListView listView;

    private ProgressDialog loading;
    View view;
    /**
     * Each value defaults to the empty string, so a missing preference is sent as an empty
     * parameter rather than left out.
     */
    String CollegeID= "",CourseID="",ClassID="",BranchID="",Section="";
    private TextView txtmsg;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    AlertDialogManager alert = new AlertDialogManager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(
                R.layout.fragment_notice, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Notice Board");
        listView = view.findViewById(R.id.listView);
        txtmsg=view.findViewById(R.id.txtmsg);

        // These literal keys must match MainFragment's KEY_ constants; the class ID is read from
        // "DisClassID".
        CollegeID= PrefUtils.getFromPrefs(getActivity(),"CollegeID","");
        CourseID= PrefUtils.getFromPrefs(getActivity(),"CourseID","");
        BranchID = PrefUtils.getFromPrefs(getActivity(),"BranchID","");
        ClassID = PrefUtils.getFromPrefs(getActivity(),"DisClassID","");
        Section  =   PrefUtils.getFromPrefs(getActivity(),"Section","");
        // No connectivity check is made here; a network failure reaches the error listener and
        // shows as a toast.
        getData();
        return view;
    }

    private void getData() {
        loading = ProgressDialog.show(getActivity(), "Please wait....", "Fetching details", false,
                false);
        String url = "http://" + PrefUtils.getFromPrefs(getActivity(), PrefUtils.PREFS_HOST, "203.0.113.10") + JSON_URL+Uri.encode(CollegeID)+"&CourseID="+Uri.encode(CourseID)+"&ClassID="
        +Uri.encode(ClassID)+"&BranchID="+Uri.encode(BranchID)+"&Section="+Uri.encode(Section);
        // Request a string response
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                // A response arriving after the fragment has detached is dropped, because showJSON
                // needs the activity to build the adapter.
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
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    private void showJSON(String json){
        ParseNotice pj = new ParseNotice(json);
        // Parsing has to come first, because the adapter below is built from ParseNotice.notice,
        // which parseJSON fills.
        pj.parseJSON();
        // Empty results are found by exact string comparison, so the same empty array sent with
        // extra spaces does not match and takes the else branch instead.
        if(json.equals( "{\"Notice\":[]}"))
        {
            txtmsg.setVisibility(TextView.VISIBLE);
            // The alpha runs from 0 to 1 over 50 ms after a 20 ms offset, then reverses endlessly,
            // which makes the message blink rapidly.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(50);
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            txtmsg.startAnimation(anim);
        }
        else
        {
            // Hiding the message matters when it was shown by an earlier response.
            txtmsg.setVisibility(TextView.GONE);
            CustomNotice cl = new CustomNotice(getActivity(), ParseNotice.notice);
            listView.setAdapter(cl);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused, or it never receives the back-key events
        // handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs the switch once per press rather than on both the
                // down and up events.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // A new MainFragment replaces the content frame, which reloads its profile
                    // request. Returning true consumes the key so the activity does not also
                    // handle back.
                    Fragment frag = new MainFragment();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.content_frame, frag);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    ft.commit();
                    return true;
                }
                return false;
            }
        });
    }


}
