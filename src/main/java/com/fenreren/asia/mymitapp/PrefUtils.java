/*
 * Thin helpers that read and write string values in the app's default SharedPreferences, plus the
 * key names used for them. Login code saves the student ID, password and each profile field
 * through saveToPrefs. Any screen can read them back with getFromPrefs, which falls back to a
 * caller-supplied default.
 */
package com.fenreren.asia.mymitapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {

    /**
     * Key strings must stay stable: readers look values up by the exact string, so renaming a key
     * makes previously saved values unreachable.
     */
    public static final String  PREFS_LOGIN_USERNAME_KEY  ="__USERNAME__";
    public static final String  PREFS_LOGIN_PASSWORD  ="Pwd";
    public static final String  PREFS_CollegeID  ="CollegeID";
    public static final String  PREFS_CourseID  ="CourseID";
    public static final String  PREFS_LOGIN_COLLEGENAME_KEY  ="CollegeName";
    public static final String  PREFS_LOGIN_ADMISSIONLEVELCODE_KEY  ="AdmissionLevelCode";
    public static final String  PREFS_LOGIN_COURSENAME_KEY  ="CourseName";
    public static final String  PREFS_BranchID  ="BranchID";
    public static final String  PREFS_LOGIN_BRANCHNAME_KEY  ="BranchName";
    public static final String  PREFS_LOGIN_ADMISSIONYEAR_KEY  ="AdmissionYear";
    public static final String  PREFS_LOGIN_CURRENTACADEMICYEAR_KEY ="CurrentAcademicYear";
    public static final String  PREFS_HOSTEL ="IsFromHostel";
    public static final String  PREFS_LOGIN_CLASSNAME_KEY ="ClassName";
    public static final String  PREFS_ClassID ="DisClassID";
    public static final String  PREFS_Section ="Section";
    public static final String  PREFS_LOGIN_GENDER_KEY="Gender";
    public static final String  PREFS_LOGIN_DOB_KEY="DOB";
    public static final String  PREFS_LOGIN_NAME_KEY="name";
    public static final String  PREFS_LOGIN_RELIGION_KEY="Religion";
    public static final String  PREFS_LOGIN_NATIONALITY_KEY="Nationality";
    public static final String  PREFS_LOGIN_CATEGORYNAME_KEY="CategoryName";
    public static final String  PREFS_LOGIN_UNIQUEID_KEY="UniqueID";
    public static final String  PREFS_LOGIN_EMAILSTUDENT_KEY="EmailStudent";
    public static final String  PREFS_LOGIN_MOBILESTUDENT_KEY="MobileStudent";

    public static final String  PREFS_ParentEmail ="EmailParent";
    public static final String  PREFS_Parentmobile ="MobileParent";
    public static final String  PREFS_BloodGroup ="BloodGroup";
    public static final String  PREFS_Address ="Address";
    public static final String  PREFS_City ="City";
    public static final String  PREFS_State ="State";
    public static final String  PREFS_Country ="Country";
    /**
     * Holds the service host; when it is absent, LoginActivity falls back to its built-in default.
     */
    public static final String  PREFS_HOST ="WebServiceHost";


	public static void saveToPrefs(Context ctx,String key,String value)
	{
		// Always the default preferences file, which is separate from the session file
		// UserSessionManager writes.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key,value);
		// commit writes synchronously and returns a success flag that is ignored here.
		editor.commit();
	}
	
	public static String getFromPrefs(Context ctx,String key,String valueIfNotPresent)
	{
		// Preset to the default, so a failed read still returns it.
		String toReturn=valueIfNotPresent;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		try {
			// getString throws ClassCastException if the key holds a non-string value; the catch
			// turns that into the default.
			toReturn = sharedPrefs.getString(key, valueIfNotPresent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return toReturn;
	}
}
