package com.fenreren.asia.mymitapp.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "ViewReceipts" array of fee payments into five parallel static arrays indexed by
 * receipt. Call parseJSON after construction, then read the static fields, which are shared and
 * hold only the latest parse.
 */
public class ParseFeesReceipts {
    public static final String JSON_ARRAY = "ViewReceipts";
    public static final String KEY_ModeofPayment = "ModeofPayment";
    public static final String KEY_YearName = "YearName";


    public static final String KEY_TotalAmtReceived = "TotalAmtReceived";


    public static final String KEY_ReceivedDt = "ReceivedDt";
    public static final String KEY_PaymentID = "PaymentID";


    public static String[] ModeofPayment;
    /**
     * Some field names differ from their JSON keys: AcademicYear is read from "YearName" and
     * AmtReceived from "TotalAmtReceived".
     */
    public static String[] AcademicYear;
    public static String[] AmtReceived;
    public static String[] ReceivedDt;
    public static String[] PaymentID;
    private JSONArray users = null;

    private String json;

    public ParseFeesReceipts(String json){
        this.json = json;
    }

    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);
            // All arrays are sized from one length, so a single index refers to one receipt in
            // each.
            ModeofPayment = new String[users.length()];
            AcademicYear = new String[users.length()];
            AmtReceived = new String[users.length()];
            ReceivedDt = new String[users.length()];
            PaymentID = new String[users.length()];

            for(int i=0;i<users.length();i++){
                // Amounts and dates are kept as the server's strings; callers must convert them
                // before any arithmetic.
                JSONObject jo = users.getJSONObject(i);
                ModeofPayment[i] = jo.getString(KEY_ModeofPayment);
                AcademicYear[i] = jo.getString(KEY_YearName);
                AmtReceived[i] = jo.getString(KEY_TotalAmtReceived);
                ReceivedDt[i] = jo.getString(KEY_ReceivedDt);
                PaymentID[i] = jo.getString(KEY_PaymentID);
            }
        } catch (JSONException e) {
            // A row missing any key stops the loop, leaving the remaining slots null.
            e.printStackTrace();
        }
    }

}
