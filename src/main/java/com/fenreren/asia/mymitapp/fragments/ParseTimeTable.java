/*
 * Turns a reply's "TimeTable" array into three parallel static arrays. Index i of day, startime
 * and subject all come from the i-th object, read from its Day, StartTime and SubjectName keys.
 * TimeTableFragment reads the arrays after calling parseJSON.
 */
package com.fenreren.asia.mymitapp.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseTimeTable {
    public static final String JSON_ARRAY = "TimeTable";
    public static final String KEY_Day = "Day";
    public static final String KEY_StartTime = "StartTime";
    public static final String KEY_Subject = "SubjectName";

    /**
     * These three always have the same length after a parse, so a list adapter can use one
     * position in all of them.
     */
    public static String[] day;
    public static String[] startime;
    public static String[] subject;
    private JSONArray users = null;

    private String json;

    public ParseTimeTable(String json){
        this.json = json;
    }

    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);
            // All three arrays are sized from one array length before the loop; a reply with two
            // entries gives three arrays of length 2.
            day = new String[users.length()];
            startime = new String[users.length()];
            subject = new String[users.length()];

            for(int i=0;i<users.length();i++){
                JSONObject jo = users.getJSONObject(i);
                day[i] = jo.getString(KEY_Day);
                startime[i] = jo.getString(KEY_StartTime);
                subject[i] = jo.getString(KEY_Subject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
