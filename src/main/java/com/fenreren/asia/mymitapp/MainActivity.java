/*
 * Hosts the signed-in student's screens in one content frame. onCreate checks the session first,
 * and each options-menu item then swaps a newly built fragment into R.id.content_frame through
 * showFragment. The logout item ends the session and closes the activity instead of showing a
 * screen. Since no transaction is added to the back stack, Back leaves the activity rather than
 * going to the previous screen.
 */
package com.fenreren.asia.mymitapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.fenreren.asia.mymitapp.fragments.AssignmentFragment;
import com.fenreren.asia.mymitapp.fragments.AttendanceFragment;
import com.fenreren.asia.mymitapp.fragments.BooksIssuedFragment;
import com.fenreren.asia.mymitapp.fragments.FeesFragment;
import com.fenreren.asia.mymitapp.fragments.HostelFeesFragment;
import com.fenreren.asia.mymitapp.fragments.LibraryFragment;
import com.fenreren.asia.mymitapp.fragments.MainFragment;
import com.fenreren.asia.mymitapp.fragments.NoticeFragment;
import com.fenreren.asia.mymitapp.fragments.OtherFeesFragment;
import com.fenreren.asia.mymitapp.fragments.TimeTableFragment;

public class MainActivity extends AppCompatActivity {

    UserSessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        session = new UserSessionManager(getApplicationContext());

        // When checkLogin returns true the activity finishes at once and no fragment is added.
        if (session.checkLogin()) {
            finish();
        } else if (savedInstanceState == null) {
            showFragment(new MainFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case that falls through to showFragment assigns this; logout and unknown ids
        // return before it is read.
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.menu_home: fragment = new MainFragment(); break;
            case R.id.menu_notice: fragment = new NoticeFragment(); break;
            case R.id.menu_library: fragment = new LibraryFragment(); break;
            case R.id.menu_attendance: fragment = new AttendanceFragment(); break;
            case R.id.menu_booksissued: fragment = new BooksIssuedFragment(); break;
            case R.id.menu_assignment: fragment = new AssignmentFragment(); break;
            case R.id.menu_timetable: fragment = new TimeTableFragment(); break;
            case R.id.menu_fees: fragment = new FeesFragment(); break;
            case R.id.menu_hostelfees: fragment = new HostelFeesFragment(); break;
            case R.id.menu_otherfees: fragment = new OtherFeesFragment(); break;
            // Logout returns directly so that no fragment transaction runs on an activity that is
            // finishing.
            case R.id.menu_logout:
                session.logoutUser();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        showFragment(fragment);
        return true;
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in the frame rather than stacking the new one on
        // top.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
