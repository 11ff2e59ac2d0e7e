package com.fenreren.asia.mymitapp.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "OtherFees" array into two parallel static arrays, one holding each fee's description
 * and one its amount. parseJSON fills them and callers then read the shared fields.
 */
public class ParseJsonOtherFees {
    public static final String JSON_ARRAY = "OtherFees";
    /**
     * Each row's description uses the key "OtherFees", the same name as the outer array.
     */
    public static final String KEY_OtherFees = "OtherFees";
    public static final String KEY_Fees = "FeesAmount";


    public static String[] Description;
    public static String[] Fees;
    private JSONArray users = null;

    private String json;

    public ParseJsonOtherFees(String json){
        this.json = json;
    }

    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);
            // Both arrays take the same length, so Description[i] and Fees[i] describe the same
            // fee.
            Description = new String[users.length()];
            Fees = new String[users.length()];

            for(int i=0;i<users.length();i++){
                JSONObject jo = users.getJSONObject(i);
                Description[i] = jo.getString(KEY_OtherFees);
                Fees[i] = jo.getString(KEY_Fees);

            }
        } catch (JSONException e) {
            // A row missing either key ends the loop, leaving the later slots null.
            e.printStackTrace();
        }
    }
}
