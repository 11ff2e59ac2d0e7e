/*
 * Reports whether external storage is mounted: only the MEDIA_MOUNTED state returns true, so
 * read-only or removed storage returns false.
 */
package com.fenreren.asia.mymitapp.fragments;

import android.os.Environment;

public class CheckForSDCard {
    //Check If SD Card is present or not method
    public boolean isSDCardPresent() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
