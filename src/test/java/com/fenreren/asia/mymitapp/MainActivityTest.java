package com.fenreren.asia.mymitapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenreren.asia.mymitapp.fragments.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends TestSupport {

    @Test
    public void homeShowsTheStudentAndSavesTheirClass() {
        MainActivity main = signIn("S1001", "alpha123");
        View home = screen(main).getView();

        assertEquals("My Campus App", main.getSupportActionBar().getTitle());
        assertEquals("ENG2024-017", text(home, R.id.txtUniqueID));
        assertEquals("Asha Patil", text(home, R.id.txtName));
        assertEquals("B.E.", text(home, R.id.txtcourse));
        assertEquals("T.E.", text(home, R.id.txtstudclass));
        assertEquals("Computer Engineering", text(home, R.id.txtbranch));
        // the 32 pixel photo decoded from ImgStud
        ImageView photo = home.findViewById(R.id.imgstudent);
        assertEquals(32, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        // These preferences are written from the home screen's answer. signIn polls
        // PREFS_CollegeID, so a non-empty value there is what lets the test reach these lines.
        assertEquals("1", PrefUtils.getFromPrefs(main, PrefUtils.PREFS_CollegeID, ""));
        assertEquals("11", PrefUtils.getFromPrefs(main, PrefUtils.PREFS_CourseID, ""));
        assertEquals("113", PrefUtils.getFromPrefs(main, PrefUtils.PREFS_ClassID, ""));
        assertEquals("1102", PrefUtils.getFromPrefs(main, PrefUtils.PREFS_BranchID, ""));
        assertEquals("A", PrefUtils.getFromPrefs(main, PrefUtils.PREFS_Section, ""));
        assertEquals("Open", PrefUtils.getFromPrefs(main, PrefUtils.PREFS_LOGIN_CATEGORYNAME_KEY, ""));
    }

    @Test
    public void homeShowsThePlaceholderForAStudentWithNoPhoto() {
        MainActivity main = signIn("S2002", "beta456");
        ImageView photo = screen(main).getView().findViewById(R.id.imgstudent);
        // The shadow records which resource a drawable was created from, so this shows that the
        // placeholder photonot was set rather than a decoded image.
        assertEquals(R.drawable.photonot, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homeWithoutConnectionHidesTheLabels() {
        // The session is written directly instead of through LoginActivity. The network is removed
        // before MainActivity is built, so its startup sees a signed-in user but no connection.
        new UserSessionManager(RuntimeEnvironment.getApplication()).createUserLoginSession("S1001", "alpha123");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Without a connection the activity shows this alert. alertMessage reads the most recent
        // AlertDialog and would give null if none had been shown.
        assertEquals("Please check your Internet connection.", alertMessage());
        for (int label : new int[] {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5}) {
            assertEquals(View.GONE, screen(main).getView().findViewById(label).getVisibility());
        }
    }

    @Test
    public void noticeBoardShowsTheStudentsNoticesAndBackReturnsHome() {
        MainActivity main = signIn("S1001", "alpha123");
        ListView notices = open(main, R.id.menu_notice);

        assertEquals("Notice Board", main.getSupportActionBar().getTitle());
        // S1001 has two rows. getView with a null convertView inflates a fresh row, and the
        // expected text keeps its leading space as the app shows it.
        assertEquals(2, notices.getAdapter().getCount());
        assertEquals(" Unit test 2 starts on 5 January in hall 3.",
                text(notices.getAdapter().getView(0, null, notices), R.id.txtnotice));
        // With notices present the empty-list message stays hidden; noticeBoardWithNoNoticesSaysSo
        // checks the opposite case.
        assertEquals(View.GONE, screen(main).getView().findViewById(R.id.txtmsg).getVisibility());

        // Back is sent to the fragment's view, not to the activity. The looper is then idled so
        // that the fragment change it causes runs before the check.
        screen(main).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(main) instanceof MainFragment);
        // From the home screen, back on the activity finishes it rather than showing another
        // screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noticeBoardWithNoNoticesSaysSo() {
        MainActivity main = signIn("S2002", "beta456");
        open(main, R.id.menu_notice);

        View message = screen(main).getView().findViewById(R.id.txtmsg);
        assertEquals(View.VISIBLE, message.getVisibility());
        // A set animation shows that the empty-list message is animated, not only made visible.
        assertNotNull(message.getAnimation());
    }

    @Test
    public void logOutEndsTheSessionAndTheAppAsksAgain() {
        MainActivity main = signIn("S1001", "alpha123");
        shadowOf(main).clickMenuItem(R.id.menu_logout);

        assertTrue(main.isFinishing());
        // Logging out clears the session, so the checks below see a signed-out app.
        assertFalse(new UserSessionManager(main).isUserLoggedIn());
        assertStartsLogin(shadowOf(main).getNextStartedActivity());
        // A LoginActivity started after logout stays open, while a new MainActivity finishes at
        // once and sends the user to login.
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertStartsLogin(shadowOf(again).getNextStartedActivity());
    }

    /**
     * The flags are compared with equality, so an intent carrying any flag beyond CLEAR_TOP and
     * NEW_TASK fails as well.
     */
    private static void assertStartsLogin(Intent started) {
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void screensLeftBeforeTheirAnswersLetThemGo() {
        MainActivity main = signIn("S1001", "alpha123");
        // The four items are chosen back to back without waiting, so the first three screens are
        // replaced while their requests are still pending.
        for (int item : new int[] {R.id.menu_home, R.id.menu_notice, R.id.menu_library, R.id.menu_timetable}) {
            shadowOf(main).clickMenuItem(item);
        }
        // Idling delivers the late answers to screens already left. An exception from one of them
        // would surface here or in waitForProgress and fail the test, and the title must end on
        // the last choice.
        shadowOf(Looper.getMainLooper()).idle();
        waitForProgress();
        assertEquals("Time Table", main.getSupportActionBar().getTitle());
    }
}
