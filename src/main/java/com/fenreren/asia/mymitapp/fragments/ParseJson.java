package com.fenreren.asia.mymitapp.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "LibraryInfo" array of books into four parallel static arrays indexed by book, filled
 * by parseJSON and read afterwards through the shared static fields.
 */
public class ParseJson {
    public static final String JSON_ARRAY = "LibraryInfo";
    /**
     * Keys are case-sensitive: the first three are lowercase while "Qty" is capitalized, and the
     * response must match exactly.
     */
    public static final String KEY_BookName = "bookname";
    public static final String KEY_Author = "author";
    public static final String KEY_Publication = "publication";
    public static final String KEY_Qty="Qty";

    public static String[] bookname;
    public static String[] author;
    public static String[] publication;
    public static String[] Qty;
    private JSONArray users = null;

    private String json;

    public ParseJson(String json){
        this.json = json;
    }

    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);
            bookname = new String[users.length()];
            author = new String[users.length()];
            publication = new String[users.length()];
            // Qty is kept as a string, and numeric JSON values are returned in their string form.
            Qty = new String[users.length()];

            for(int i=0;i<users.length();i++){
                JSONObject jo = users.getJSONObject(i);
                bookname[i] = jo.getString(KEY_BookName);
                author[i] = jo.getString(KEY_Author);
                publication[i] = jo.getString(KEY_Publication);
                Qty[i] = jo.getString(KEY_Qty);
            }
        } catch (JSONException e) {
            // If the array key is missing, the arrays are left holding the previous parse.
            e.printStackTrace();
        }
    }
}
