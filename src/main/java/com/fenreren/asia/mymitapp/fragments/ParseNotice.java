/*
 * Turns a reply whose "Notice" array holds objects, each with a "Notice" string, into the static
 * notice array, one entry per object in array order.
 */
package com.fenreren.asia.mymitapp.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseNotice {
    public static final String JSON_ARRAY = "Notice";
    public static final String KEY_Notice = "Notice";

    /**
     * Static, so callers read it after parseJSON returns; every parse that gets past reading the
     * array replaces it.
     */
    public static String[] notice;
    private JSONArray users = null;

    private String json;

    public ParseNotice(String json){
        this.json = json;
    }

    public void parseJSON(){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);
            notice = new String[users.length()];

            for(int i=0;i<users.length();i++){
                JSONObject jo = users.getJSONObject(i);
                notice[i] = jo.getString(KEY_Notice);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
