/*
 * Signs a student in against a SOAP web service, then caches the student's profile locally. A tap
 * handled by getNames checks connectivity and that both fields are filled. It then hands host, ID
 * and password to MyAsyncTask, which calls the service on a background thread. On the reply "true"
 * the task records the session, saves the credentials, starts getData and opens MainActivity; any
 * other reply becomes an alert. getData fetches profile JSON with Volley from the same host, and
 * showJSON copies each field into the default preferences, while onCreate skips all of this when
 * UserSessionManager already reports a login.
 */
package com.fenreren.asia.mymitapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LoginActivity extends AppCompatActivity {


    private EditText userNameET;
    private EditText passWordET;
    TextView textViewVersionInfo;
    UserSessionManager session;
    /**
     * Rewritten from ConnectionDetector on every getNames call; it stays false until the first
     * tap.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Created in MyAsyncTask.onPreExecute and dismissed in its post-execute runnable, so it is set
     * only once a task has started.
     */
    ProgressDialog progress;
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Static, so one value is shared by every LoginActivity instance; the post-execute runnable
     * dismisses the dialog and then does nothing else when this is true.
     */
    static boolean errored = false;
    /**
     * Built during field initialisation on the thread that constructs the activity, the main
     * thread, so runnables posted to it run there.
     */
    private Handler mHandler = new Handler();

    /**
     * These KEY_ names are the JSON property names expected in each record of the JSON_ARRAY
     * array; showJSON maps each onto a PrefUtils key, and some names differ, for example YearName
     * is stored under CurrentAcademicYear and StudentMob under MobileStudent.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_UNIQUEID = "UniqueID";
    public static final String KEY_DOB = "DOB";
    public static final String KEY_ADMISSIONLEVELCODE = "AdmissionLevelCode";
    public static final String KEY_GENDER = "Gender";
    public static final String KEY_IsStudentFromHostel = "IsFromHostel";
    public static final String KEY_COURSENAME = "CourseName";
    public static final String KEY_CLASSNAME = "ClassName";
    public static final String KEY_BRANCHNAME = "BranchName";
    public static final String KEY_CATEGORYNAME = "CategoryName";
    public static final String KEY_EMAILSTUDENT = "EmailStudent";
    public static final String KEY_CURRENTACADEMICYEAR = "YearName";
    public static final String KEY_COLLEGENAME = "CollegeName";
    public static final String KEY_RELIGION = "Religion";
    public static final String KEY_NATIONALITY = "Nationality";
    public static final String KEY_MOBILESTUDENT = "StudentMob";
    public static final String KEY_BloodGroup = "BloodGroup";
    public static final String KEY_Parentmobile = "MobileParent";
    public static final String KEY_ParentEmail = "EmailParent";
    public static final String KEY_Address = "Address";
    public static final String KEY_City = "City";
    public static final String KEY_State = "State";
    public static final String KEY_Country = "Country";
    public static final String JSON_ARRAY = "StudentPersonalDetails";


    @Override
        protected void onCreate(Bundle savedInstanceState) {
            // requestWindowFeature must run before setContentView, because Android rejects window
            // features once content has been set; the inner braces only group these two calls.
            super.onCreate(savedInstanceState); {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.activity_login);

            }
            textViewVersionInfo = findViewById(R.id.textview_version_info);
            userNameET = findViewById(R.id.editText1);
            passWordET = findViewById(R.id.editText2);
            // Uses the application context, so the session manager holds no reference to this
            // activity.
            session = new UserSessionManager(getApplicationContext());

            // An existing session skips the login form entirely; finish() removes this activity so
            // Back from MainActivity does not return to it.
            if (session.isUserLoggedIn()) {
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        }

    /**
     * Its public void (View) signature is the form a layout onClick attribute needs. Connectivity
     * is checked first, so an offline tap only shows an alert and never validates or sends the
     * fields.
     */
    public void getNames(View v) {
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            // Validation stops at the first empty field, so an empty ID is reported even when the
            // password is empty too.
            if (userNameET.getText().length() == 0 || userNameET.getText().toString().equals("")) {
                alert.showAlertDialog(LoginActivity.this, "Login failed..", "Please enter Student ID", false);
            }else if (passWordET.getText().length() == 0 || passWordET.getText().toString() == "") {
                alert.showAlertDialog(LoginActivity.this, "Login failed..", "Please enter Password", false);

            } else {
                String editTextUsername = userNameET.getText().toString();
                String editTextPassword = passWordET.getText().toString();
                // Order matters: doInBackground reads index 0 as host, 1 as student ID and 2 as
                // password. With no saved host, the built-in default host string is used.
                String[] params = {PrefUtils.getFromPrefs(this, PrefUtils.PREFS_HOST, "203.0.113.80"), editTextUsername, editTextPassword};
                isInternetPresent = cd.isConnectingToInternet();
                // A fresh task is built on every tap because an AsyncTask instance can execute
                // only once.
                new MyAsyncTask().execute(params);
            }
        } else {
            alert.showAlertDialog(LoginActivity.this, "No Internet Connection", "Please check your Internet connection.", false);
        }
    }

    /**
     * Reads the student ID that the post-execute step has just saved, so it must run after that
     * save.
     */
    private void getData() {
        String StudentID = PrefUtils.getFromPrefs(this, PrefUtils.PREFS_LOGIN_USERNAME_KEY, "");

        //Creating a string request
        String url = "http://" + PrefUtils.getFromPrefs(this, PrefUtils.PREFS_HOST, "203.0.113.80") + ":6262/webservice.asmx/GetStudentDetails?StudentID="+Uri.encode(StudentID);
        // A StringRequest built with only a URL uses GET, and Volley delivers both callbacks on
        // the main thread.
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw body goes to showJSON, which parses it and writes the fields to
                        // preferences.
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On network or HTTP failure only a toast appears; showJSON is never
                        // called, so previously stored profile values stay.
                        Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        //Creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    /**
     * Every field starts as an empty string, so something is always saved for each key, even when
     * parsing fails.
     */
    private void showJSON(String response) {
        String uniqueid = "";
        String name = "";
        String dob = "";
        String Admissionlevelcode = "";
        String Gender = "";
        String IsStudentFromHostel = "";
        String Coursename = "";
        String ClassName = "";
        String BranchName = "";
        String Categoryname = "";
        String Emailstudent = "";
        String Currentacademicyear = "";
        String Collegename = "";
        String Religion = "";
        String Nationality = "";
        String MobileStudent = "";
        String Bloodgrp = "";
        String MobileParent = "";
        String EmailParent = "";
        String Address = "";
        String City = "";
        String State = "";
        String Country = "";
        try {
            // Expects an object holding a StudentPersonalDetails array and uses only its first
            // element; an empty array or a missing key throws JSONException.
            JSONObject jsonObject = new JSONObject(response);
            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
            JSONObject collegeData = result.getJSONObject(0);
            uniqueid = collegeData.getString(KEY_UNIQUEID);
            name = collegeData.getString(KEY_NAME);
            dob = collegeData.getString(KEY_DOB);
            Admissionlevelcode = collegeData.getString(KEY_ADMISSIONLEVELCODE);
            Gender = collegeData.getString(KEY_GENDER);
            Coursename = collegeData.getString(KEY_COURSENAME);
            ClassName = collegeData.getString(KEY_CLASSNAME);
            BranchName = collegeData.getString(KEY_BRANCHNAME);
            Categoryname = collegeData.getString(KEY_CATEGORYNAME);
            Emailstudent = collegeData.getString(KEY_EMAILSTUDENT);
            Currentacademicyear = collegeData.getString(KEY_CURRENTACADEMICYEAR);
            Collegename = collegeData.getString(KEY_COLLEGENAME);
            Religion = collegeData.getString(KEY_RELIGION);
            Nationality = collegeData.getString(KEY_NATIONALITY);
            MobileStudent = collegeData.getString(KEY_MOBILESTUDENT);
            IsStudentFromHostel  = collegeData.getString(KEY_IsStudentFromHostel);
            Bloodgrp  = collegeData.getString(KEY_BloodGroup);
            MobileParent = collegeData.getString(KEY_Parentmobile);
            EmailParent = collegeData.getString(KEY_ParentEmail);
            Address = collegeData.getString(KEY_Address);
            City = collegeData.getString(KEY_City);
            State = collegeData.getString(KEY_State);
            Country = collegeData.getString(KEY_Country);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each save commits synchronously to the default preferences, so these 23 writes each
        // block the main thread until stored.
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_UNIQUEID_KEY, uniqueid);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_NAME_KEY, name);

        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_DOB_KEY, dob);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_ADMISSIONLEVELCODE_KEY, Admissionlevelcode);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_GENDER_KEY, Gender);
        // Saved under PREFS_HOSTEL, whose string is the same IsFromHostel used as the JSON key.
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_HOSTEL, IsStudentFromHostel);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_COURSENAME_KEY, Coursename);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_CLASSNAME_KEY, ClassName);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_BRANCHNAME_KEY, BranchName);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_CATEGORYNAME_KEY, Categoryname);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_EMAILSTUDENT_KEY, Emailstudent);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_CURRENTACADEMICYEAR_KEY, Currentacademicyear);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_COLLEGENAME_KEY, Collegename);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_RELIGION_KEY, Religion);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_NATIONALITY_KEY, Nationality);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_LOGIN_MOBILESTUDENT_KEY, MobileStudent);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_ParentEmail, EmailParent);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_Parentmobile, MobileParent);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_BloodGroup, Bloodgrp);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_Address, Address);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_City, City);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_State, State);
        PrefUtils.saveToPrefs(this, PrefUtils.PREFS_Country, Country);
    }

    /**
     * Runs the studentLogin SOAP call off the main thread. doInBackground takes host, ID and
     * password and returns the reply as a string, which onPostExecute then interprets on the main
     * thread.
     */
    class MyAsyncTask extends AsyncTask<String, Void, String> {

        /**
         * Assigned in doInBackground from the host passed in params[0].
         */
        public String SOAP_ADDRESS;
        public String SOAP_ACTION = "http://tempuri.org/studentLogin";
        public String OPERATION_NAME = "studentLogin";
        public String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

        public String ID;
        /**
         * Holds the SOAP result, or the exception's text when the call fails; both paths reach
         * onPostExecute as a string.
         */
        Object response = null;
        private HttpTransportSE httpTransport;
        private SoapObject request;
        private SoapSerializationEnvelope envelope;

        @Override
        protected String doInBackground(String... params) {
            // Uses the same port and .asmx path as getData, so login and profile fetch always
            // target the same host.
            SOAP_ADDRESS = "http://" + params[0] + ":6262/webservice.asmx";
            request = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);
            PropertyInfo unamePI = new PropertyInfo();
            PropertyInfo passPI = new PropertyInfo();

            // StudentID and password are the parameter names sent in the request body and must
            // match the service operation's parameters.
            unamePI.setName("StudentID");
            unamePI.setValue(params[1]);
            unamePI.setType(String.class);
            request.addProperty(unamePI);

            passPI.setName("password");
            passPI.setValue(params[2]);
            passPI.setType(String.class);
            request.addProperty(passPI);
            // SOAP 1.1 with dotNet set, which makes ksoap2 encode parameters in the form ASP.NET
            // web services expect.
            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE(SOAP_ADDRESS);
            try {
                // The action and operation name must match what the service declares; a mismatch
                // surfaces as an exception here.
                httpTransport.call(SOAP_ACTION, envelope);
                response = envelope.getResponse();


            } catch (Exception exception) {
                // Any failure, including an unreachable host or a SOAP fault, becomes the
                // exception's class name and message, which the alert later shows.
                response = exception.toString();
            }
            // onPostExecute branches on this string being exactly "true" or "false"; anything else
            // is treated as an error message.
            return response.toString();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(final String result) {
            super.onPostExecute(result);

            // onPostExecute already runs on the main thread; posting to mHandler defers the work
            // to a later message on that same thread.
            mHandler.post(new Runnable() {
                public void run() {
                    // The dialog closes before any branch, so it goes away on success, rejection
                    // and error alike.
                    progress.dismiss();
                    if (errored) return;
                    if (result.equals("true")) {
                        // Credentials are re-read from the fields at this point, not taken from
                        // the params the task was given.
                        ID = userNameET.getText().toString();
                        String User_name = userNameET.getText().toString();
                        String Pass_word = passWordET.getText().toString();
                        // The session flag and credentials go to the session file. The ID and
                        // password are also stored in default preferences, where getData reads the
                        // ID back.
                        session.createUserLoginSession(User_name, Pass_word);
                        PrefUtils.saveToPrefs(LoginActivity.this, PrefUtils.PREFS_LOGIN_USERNAME_KEY, ID);
                        PrefUtils.saveToPrefs(LoginActivity.this, PrefUtils.PREFS_LOGIN_PASSWORD, Pass_word);
                        // getData only queues the profile request; MainActivity starts and this
                        // activity finishes without waiting for the reply.
                        getData();
                        Intent intObj = new Intent(LoginActivity.this, MainActivity.class);
                        intObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intObj);
                        finish();

                    } else if (result.equals("false")) {
                        // A plain "false" from the service means the credentials were rejected.
                        alert.showAlertDialog(LoginActivity.this, "Login failed..", "Incorrect Username or Password", false);
                    } else {
                        // Any other reply, such as exception text from doInBackground, is shown
                        // verbatim.
                        alert.showAlertDialog(LoginActivity.this, "Login failed..", result, false);
                    }
                }
            });
        }

        @Override
        protected void onPreExecute() {
            // The indeterminate dialog shows on the main thread before doInBackground starts, kept
            // in the activity field so the post-execute runnable can dismiss it.
            progress = ProgressDialog.show(LoginActivity.this, "Please Wait", "Login in Progress", true);
        }

    }
}
