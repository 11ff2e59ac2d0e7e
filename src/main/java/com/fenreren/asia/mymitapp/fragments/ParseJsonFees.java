package com.fenreren.asia.mymitapp.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "FeesDetails" array into five parallel static arrays of class, academic year, total,
 * paid and balance, one index per row. parseJSON fills them and callers then read the shared
 * static fields, which reflect only the latest response.
 */
public class ParseJsonFees {
    public static final String JSON_ARRAY = "FeesDetails";

    public static final String KEY_Class = "Class";
    public static final String KEY_academicyear = "AcademicYear";
    public static final String KEY_TotalFees="TotalFees";
    public static final String KEY_AmountPaid = "AmountPaid";
    public static final String KEY_Balance = "Balance";

    /**
     * The static field named Class holds the "Class" value from each row.
     */
    public static String[] Class;
    public static String[] AcademicYear;
    public static String[] Totalfees;
    public static String[] AmountPaid;
    public static String[] Balance;
    private JSONArray users = null;

    private String json;

    public ParseJsonFees(String json){
        this.json = json;
    }

    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);
            // All five arrays are replaced on every successful array lookup, so no rows from an
            // earlier response survive.
            Class = new String[users.length()];
            AcademicYear = new String[users.length()];
            Totalfees = new String[users.length()];
            AmountPaid = new String[users.length()];
            Balance = new String[users.length()];

            for(int i=0;i<users.length();i++){
                JSONObject jo = users.getJSONObject(i);
                Class[i] = jo.getString(KEY_Class);
                AcademicYear[i] = jo.getString(KEY_academicyear);
                // Fee amounts are stored as text exactly as sent; the balance is read from the
                // response, not worked out from total minus paid.
                Totalfees[i] = jo.getString(KEY_TotalFees);
                AmountPaid[i] = jo.getString(KEY_AmountPaid);
                Balance[i] = jo.getString(KEY_Balance);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
