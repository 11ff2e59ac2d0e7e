/*
 * Keeps the login flag and credentials in its own private preferences file, separate from the
 * default file PrefUtils uses. LoginActivity writes a session through createUserLoginSession after
 * a successful login and checks isUserLoggedIn on start. checkLogin and logoutUser send the user
 * to LoginActivity, and logout clears only this file, so profile fields kept in default
 * preferences remain.
 */
package com.fenreren.asia.mymitapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

public class UserSessionManager {
    // Shared preferences file name
    private static final String PREFER_NAME = "MIT";
    /**
     * Boolean key whose absence counts as logged out.
     */
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";

    // All Shared Preferences Keys
    public static final String KEY_USERNAME = "Username";
    public static final String KEY_PASSWORD = "password";

    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Constructor
    public UserSessionManager(Context context){
        this._context = context;
        // Every instance opens the same named file, so several managers see one shared state.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // One editor is created here and reused by every write, including the clear in logoutUser.
        editor = pref.edit();
    }
    /**
     * Create login session
     * */
    public void createUserLoginSession(String username, String password){
        // Storing login value as TRUE
        editor.putBoolean(IS_USER_LOGIN, true);
        // Storing name in pref
        editor.putString(KEY_USERNAME, username);

        // Storing password in pref
        editor.putString(KEY_PASSWORD, password);
        // commit changes
        editor.commit();
    }

    /**
     * Check login method wil check user login status
     * If false it will redirect user to login page
     * Else won't do anything
     * */
    public boolean checkLogin(){
        // Check login status
        if(!this.isUserLoggedIn()){
            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(_context, LoginActivity.class);
            // NEW_TASK is required when starting an activity from a non-activity context, such as
            // the application context LoginActivity passes in.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Staring Login Activity
            _context.startActivity(i);
            // True means a redirect was started, not that the user is logged in.
            return true;
        }
        return false;
    }
    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        // Values are null when no session has been stored.
        HashMap<String, String> user = new HashMap<String, String>();
        // Username
        user.put(KEY_USERNAME, pref.getString(KEY_USERNAME, null));
        // password
        user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORD, null));

        // return user
        return user;
    }
    /**
     * Clear session details
     * */
    public void logoutUser(){
        // Clearing all user data from Shared Preferences
        pref.edit(); editor.clear(); editor.commit();
        // After logout redirect user to Login Activity
        Intent i = new Intent(_context, LoginActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Staring Login Activity
        _context.startActivity(i);
    }
    /**
     * Quick check for login
     * **/ // Get Login State
    public boolean isUserLoggedIn(){
        // Defaults to false, so a fresh install or a cleared file reads as logged out.
        return pref.getBoolean(IS_USER_LOGIN, false);
    }
}
