/*
 * Shows the signed-in student's profile on the welcome screen. onCreateView checks connectivity
 * and, if online, getData asks the web service for the student's details; the Volley callback
 * hands the body to showJSON, which fills the text views and photo and stores several IDs in
 * preferences. onCreateView must run first, because getData and showJSON use the views, the stored
 * root view and the ProgressDialog it sets up. The stored IDs are read back later by
 * NoticeFragment under the same key strings to build its query. Offline, an alert is shown and the
 * five label views are hidden instead.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.fenreren.asia.mymitapp.UserSessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class MainFragment extends Fragment {
    /**
     * The txt fields receive values in showJSON; the lbl fields are touched only to hide them when
     * offline.
     */
    private TextView txtname, txtcourse, txtclass, txtbranch, lbl1, lbl2, lbl3, lbl4, lbl5, txtuniqueid;

    ConnectionDetector cd;
    /**
     * Result of the connectivity check; read only once, in onCreateView.
     */
    Boolean isInternetPresent = false;
    AlertDialogManager alert = new AlertDialogManager();

    public static final String KEY_NAME = "name";
    public static final String KEY_COURSENAME = "CourseName";
    public static final String KEY_CLASSNAME = "ClassName";
    public static final String KEY_BRANCHNAME = "BranchName";
    /**
     * These KEY_ constants serve both as JSON field names in the response and as preference keys,
     * so renaming one changes what the server must send and what other screens read back.
     */
    public static final String KEY_StudentImg = "ImgStud", KEY_CollegeID = "CollegeID";
    /**
     * KEY_ClassID maps to "DisClassID", and NoticeFragment reads that exact literal from
     * preferences to fill its ClassID parameter.
     */
    public static final String KEY_UNIQUEID = "UniqueID",KEY_ClassID="DisClassID",KEY_CourseID="CourseID",KEY_BranchID="BranchID",KEY_Section="Section",KEY_Category="CategoryName";

    //JSON Array
    public static final String JSON_ARRAY = "StudentPersonalDetails";

    ProgressDialog progress;
        /**
         * Kept after inflation so showJSON can still look up the photo view when the response
         * arrives later.
         */
        View view;

    UserSessionManager session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(
                R.layout.fragment_welcome, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("My Campus App");

        txtuniqueid = view.findViewById(R.id.txtUniqueID);
        txtname = view.findViewById(R.id.txtName);
        txtcourse = view.findViewById(R.id.txtcourse);
        txtclass = view.findViewById(R.id.txtstudclass);
        txtbranch = view.findViewById(R.id.txtbranch);

        lbl1 = view.findViewById(R.id.txt1);
        lbl2 = view.findViewById(R.id.txt2);
        lbl3 = view.findViewById(R.id.txt3);
        lbl4 = view.findViewById(R.id.txt4);
        lbl5 = view.findViewById(R.id.txt5);

        cd = new ConnectionDetector(getActivity());

        //fetch data
        isInternetPresent = cd.isConnectingToInternet();

        // One request per view creation; nothing retries it if the device comes online afterwards.
        if (isInternetPresent) {
            getData();
        }
        else {
            alert.showAlertDialog(getActivity(), "No Internet Connection",
                    "Please check your Internet connection.", false);
            // Hiding the labels keeps headings from showing next to value slots that will never be
            // filled.
            lbl1.setVisibility(TextView.GONE);
            lbl2.setVisibility(TextView.GONE);
            lbl3.setVisibility(TextView.GONE);
            lbl4.setVisibility(TextView.GONE);
            lbl5.setVisibility(TextView.GONE);
        }
        return view;
    }

    private void getData() {
        // Passing false for cancelable means the user cannot dismiss this dialog; it stays up
        // until one of the two callbacks below dismisses it.
        progress = ProgressDialog.show(getActivity(), "Please wait....", "Fetching details", false,
                false);

        // The student ID is the stored login username; if none is stored it is the empty string
        // and the request still goes out with an empty StudentID.
        String StudentID = PrefUtils.getFromPrefs(getActivity(), "__USERNAME__", "");
        // Host comes from preferences with a fixed fallback, on port 6262; Uri.encode escapes the
        // ID, so for example "A B" is sent as "A%20B".
        String url = "http://" + PrefUtils.getFromPrefs(getActivity(), PrefUtils.PREFS_HOST, "203.0.113.10") + ":6262/webservice.asmx/GetStudentDetails?StudentID=" + Uri.encode(StudentID);
        // Request a string response
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before the detach check, so it is closed even when the
                // result is dropped.
                progress.dismiss();
                // The response can arrive after the fragment has left its activity; getActivity is
                // then null and showJSON, which needs it for preferences, is skipped.
                if (getActivity() == null) return;
                showJSON(response);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created on each call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    private void showJSON(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
            // Only the first element is used; an empty array throws JSONException here, which is
            // caught below and leaves the screen unchanged.
            JSONObject collegeData = result.getJSONObject(0);
            // getString throws if any key is missing, so one absent field aborts the whole update,
            // including the preference writes. Numeric JSON values come back in their string form.
            String uniqueid = collegeData.getString(KEY_UNIQUEID);
            String name = collegeData.getString(KEY_NAME);
            String Coursename = collegeData.getString(KEY_COURSENAME);
            String ClassName = collegeData.getString(KEY_CLASSNAME);
            String BranchName = collegeData.getString(KEY_BRANCHNAME);
            String studentimg =collegeData.getString(KEY_StudentImg);
            String CollegeID =collegeData.getString(KEY_CollegeID);
            String ClassID =collegeData.getString(KEY_ClassID);
            String CourseID =collegeData.getString(KEY_CourseID);
            String BranchID =collegeData.getString(KEY_BranchID);
            String Section=collegeData.getString(KEY_Section);
            String CategoryName=collegeData.getString(KEY_Category);

            // These are written for other screens to read; they overwrite whatever a previous
            // login stored.
            PrefUtils.saveToPrefs(getActivity(),KEY_CollegeID,CollegeID);
            PrefUtils.saveToPrefs(getActivity(), KEY_CourseID,CourseID);
            PrefUtils.saveToPrefs(getActivity(), KEY_ClassID,ClassID);
            PrefUtils.saveToPrefs(getActivity(), KEY_BranchID,BranchID);
            PrefUtils.saveToPrefs(getActivity(),KEY_Section,Section);
            PrefUtils.saveToPrefs(getActivity(),KEY_Category,CategoryName);

            txtuniqueid.setText(uniqueid);
            txtname.setText(name);
            txtcourse.setText(Coursename);
            txtclass.setText(ClassName);
            txtbranch.setText(BranchName);

            ImageView image = view.findViewById(R.id.imgstudent);
            // An empty image string selects the placeholder; otherwise the text is treated as
            // Base64 image data.
            if (!studentimg.equals("")) {
                byte[] imageAsBytes = Base64.decode(studentimg.getBytes(), Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not a decodable image, which
                // leaves the ImageView empty.
                image.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
            } else {
                image.setImageResource(R.drawable.photonot);
            }
        } catch (JSONException e) {
            // Parse failures are only logged, so the views keep their layout defaults.
            e.printStackTrace();
        }
    }

}
