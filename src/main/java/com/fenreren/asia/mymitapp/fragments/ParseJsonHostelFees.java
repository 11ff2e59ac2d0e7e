package com.fenreren.asia.mymitapp.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "HostelFees" array into five parallel static arrays indexed by academic year row.
 * parseJSON fills them, and callers read the shared static fields afterwards.
 */
public class ParseJsonHostelFees {
    public static final String JSON_ARRAY = "HostelFees";
    public static final String KEY_academicyear = "AcademicYear";
    public static final String KEY_TotalFees="TotalFees";
    public static final String KEY_PaidFees = "PaidFees";
    public static final String KEY_Balance = "Balance";
    /**
     * PayableFees is read as its own field and not derived from the other amounts.
     */
    public static final String KEY_PayableFees = "PayableFees";

    public static String[] AcademicYear;
    public static String[] TotalFees;
    public static String[] PaidFees;
    public static String[] Balance;
    public static String[] PayableFees;
    private JSONArray users = null;

    private String json;

    public ParseJsonHostelFees(String json){
        this.json = json;
    }

    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);
            // One length sizes every array, keeping the indexes aligned.
            AcademicYear = new String[users.length()];
            TotalFees = new String[users.length()];
            PaidFees = new String[users.length()];
            Balance = new String[users.length()];
            PayableFees = new String[users.length()];

            for(int i=0;i<users.length();i++){
                JSONObject jo = users.getJSONObject(i);
               // Each row must carry all five keys; a missing key stops the loop and leaves later
               // slots null.
               AcademicYear[i] = jo.getString(KEY_academicyear);
                TotalFees[i] = jo.getString(KEY_TotalFees);
                PaidFees[i] = jo.getString(KEY_PaidFees);
                Balance[i] = jo.getString(KEY_Balance);
                PayableFees[i] = jo.getString(KEY_PayableFees);

            }
        } catch (JSONException e) {
            // A missing "HostelFees" key leaves the previous arrays untouched.
            e.printStackTrace();
        }
    }
}
