/*
 * Parses the "Attendance" array of per-subject totals into five parallel static arrays, one index
 * per subject and lecture type. parseJSON fills them, and callers read the shared static fields
 * afterwards.
 */
package com.fenreren.asia.mymitapp.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJsonAttendance {

    public static final String JSON_ARRAY = "Attendance";
    public static final String KEY_LectureType = "LectureType";
    public static final String KEY_Subject = "SubjectName";
    public static final String KEY_Present = "Total_Present";
    public static final String KEY_Absent = "Total_Absent";
    /**
     * Present, absent and total counts stay strings; any percentage a caller works out has to
     * convert them first, for example "18" and "20" giving 90%.
     */
    public static final String KEY_TotalLect = "Total_Lectures";
    public static String[] lecturetype;
    public static String[] subject;
    public static String[] present;
    public static String[] absent;
    public static String[] totallect;
    private JSONArray users = null;

    private String json;

    public ParseJsonAttendance(String json){
        this.json = json;
    }

    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);
            // Sizing every array from one length keeps the indexes aligned; an empty array gives
            // zero-length arrays.
            lecturetype = new String[users.length()];
            subject = new String[users.length()];
            present = new String[users.length()];
            absent= new String[users.length()];
            totallect= new String[users.length()];
            for(int i=0;i<users.length();i++){
                // A row missing any of the five keys throws and ends the loop, leaving that slot
                // and every later slot null.
                JSONObject jo = users.getJSONObject(i);
                lecturetype[i] = jo.getString(KEY_LectureType);
                subject[i] = jo.getString(KEY_Subject);
                present[i] = jo.getString(KEY_Present);
                absent[i] = jo.getString(KEY_Absent);
                totallect[i] = jo.getString(KEY_TotalLect);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
