/*
 * Turns a JSON object holding an "Assignment" array into four parallel static arrays, so the same
 * index refers to the same assignment in each. Callers construct it with the response text, call
 * parseJSON, and then read the static fields, which hold only the most recent parse and are shared
 * by every instance.
 */
package com.fenreren.asia.mymitapp.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseAssignment {

    public static final String JSON_ARRAY = "Assignment";
    public static final String KEY_Fileurl = "Fileurl";
    public static final String KEY_Filename = "FileName";
    public static final String KEY_extension = "Ext";
    public static final String KEY_title = "Title";

    public static String[] fileurl;
    public static String[] filename;
    public static String[] extension;
    public static String[] title;

    private JSONArray users = null;

    private String json;

    public ParseAssignment(String json){
        this.json = json;
    }

    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);
            // All four arrays are sized from one length, which keeps the indexes aligned; an empty
            // array yields four zero-length arrays.
            fileurl = new String[users.length()];
            filename = new String[users.length()];
            extension= new String[users.length()];
            title= new String[users.length()];

            for(int i=0;i<users.length();i++){
                // Each row must have all four keys; a missing one throws and stops the loop,
                // leaving the rest of the slots null.
                JSONObject jo = users.getJSONObject(i);
                fileurl[i] = jo.getString(KEY_Fileurl);
                filename[i] = jo.getString(KEY_Filename);
                extension[i] = jo.getString(KEY_extension);
                title[i] = jo.getString(KEY_title);
            }
        } catch (JSONException e) {
            // If the "Assignment" key itself is missing, the exception comes before any array is
            // replaced, so the previous parse's data stays in place.
            e.printStackTrace();
        }
    }
}
