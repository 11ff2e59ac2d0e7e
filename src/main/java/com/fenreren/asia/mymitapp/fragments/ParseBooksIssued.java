/*
 * Parses lists of issued library books from one response, either the weekly list or the semester
 * list. Both methods write the same six static arrays, so whichever ran last decides what readers
 * see; the arrays must be read before the other method is called. Each index refers to one book
 * across all six arrays.
 */
package com.fenreren.asia.mymitapp.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseBooksIssued {
    public static final String JSON_ARRAY = "WeeklyBooksIssued";
    public static final String KEY_Bookname = "BookName";
    public static final String KEY_Author = "Author";
    public static final String KEY_IssueDt = "IssueDt";
    public static final String KEY_ExpectedRtDt = "ExpectedRtDt";


    public static final String KEY_ActualRtDt = "ActualRtDt";
    public static final String KEY_Due="Due";

    /**
     * Array key used only by parseJSONSemesterBooks; both arrays share the row keys above.
     */
    public static final String JSON_ARRAY1 = "SemesterBooksIssued";

    public static String[] Bookname;
    public static String[] Author;
    public static String[] IssueDt;
    public static String[] ExpectedRtDt;
    public static String[] ActualRtDt;
    public static String[] Due;
    private JSONArray users = null;

    private String json;

    public ParseBooksIssued(String json){
        this.json = json;
    }

    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            // getJSONArray throws when the weekly key is absent, and the arrays then keep their
            // previous contents.
            users = jsonObject.getJSONArray(JSON_ARRAY);
            Bookname = new String[users.length()];
            Author = new String[users.length()];
            IssueDt = new String[users.length()];
            ExpectedRtDt = new String[users.length()];
            ActualRtDt = new String[users.length()];
            // All six arrays are replaced together, so an older, longer result cannot leave extra
            // rows behind.
            Due = new String[users.length()];

            // Every row needs all six keys, including ActualRtDt and Due; a missing key ends the
            // loop with later slots still null.
            for(int i=0;i<users.length();i++){
                JSONObject jo = users.getJSONObject(i);
                Bookname[i] = jo.getString(KEY_Bookname);
                Author[i] = jo.getString(KEY_Author);
                IssueDt[i] = jo.getString(KEY_IssueDt);
                ExpectedRtDt[i] = jo.getString(KEY_ExpectedRtDt);
                ActualRtDt[i] = jo.getString(KEY_ActualRtDt);
                Due[i] = jo.getString(KEY_Due);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to parseJSON apart from the array key, so a change to the row keys has to be made
     * in both loops.
     */
    public void parseJSONSemesterBooks(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY1);

            Bookname = new String[users.length()];
            Author = new String[users.length()];
            IssueDt = new String[users.length()];
            ExpectedRtDt = new String[users.length()];
            ActualRtDt = new String[users.length()];
            Due = new String[users.length()];

            for(int i=0;i<users.length();i++){
                JSONObject jo = users.getJSONObject(i);
                Bookname[i] = jo.getString(KEY_Bookname);
                Author[i] = jo.getString(KEY_Author);
                IssueDt[i] = jo.getString(KEY_IssueDt);
                ExpectedRtDt[i] = jo.getString(KEY_ExpectedRtDt);
                ActualRtDt[i] = jo.getString(KEY_ActualRtDt);
                Due[i] = jo.getString(KEY_Due);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
