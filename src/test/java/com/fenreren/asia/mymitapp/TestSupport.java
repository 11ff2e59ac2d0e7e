package com.fenreren.asia.mymitapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import webservice.CollegeWebService;

/** Runs the app against the stand-in web service, started once in this process. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    static {
        // Runs once, when the class is first loaded, so every test shares one server on PORT. A
        // failure to bind is rethrown unchecked, which fails class initialisation and with it
        // every test.
        try {
            CollegeWebService.start(CollegeWebService.PORT);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void pointAtStandIn() {
        // Robolectric gives each test a fresh application and preferences, so the host is saved
        // again before every test.
        PrefUtils.saveToPrefs(RuntimeEnvironment.getApplication(), PrefUtils.PREFS_HOST, "127.0.0.1");
    }

    /** Idles the main looper until the condition holds: the app's network calls answer on it. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 20 seconds. The condition is checked before any idling, so one that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets the request thread make progress between idles instead of
                // spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Types the ID and password into LoginActivity and presses its button. */
    public static LoginActivity login(String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText1)).setText(id);
        ((EditText) login.findViewById(R.id.editText2)).setText(password);
        // The click only starts the request; callers wait for its outcome, as signIn does.
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    /** Signs in and opens the MainActivity that LoginActivity starts, with its home screen loaded. */
    public static MainActivity signIn(String id, String password) {
        LoginActivity login = login(id, password);
        // Waits until LoginActivity has started another activity. getNextStartedActivity below
        // then takes that intent off the shadow's queue, where peek left it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).getNextStartedActivity();
        // Built from the started intent, so MainActivity receives whatever extras LoginActivity
        // put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // PREFS_CollegeID starts empty in each test's fresh preferences, so a non-empty value
        // means the home answer has been handled.
        waitFor(() -> PrefUtils.getFromPrefs(main, PrefUtils.PREFS_CollegeID, "").length() > 0);
        return main;
    }

    /** Chooses the menu item and waits until its screen has its answer. */
    public static ListView open(MainActivity main, int menuItem) {
        shadowOf(main).clickMenuItem(menuItem);
        // Idle first so that the click's fragment change runs and its progress dialog is shown
        // before waitForProgress looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        waitForProgress();
        return screen(main).getView().findViewById(R.id.listView);
    }

    /** Waits until each progress dialog that the app has shown is dismissed. */
    public static void waitForProgress() {
        // Walks a copy because waitFor idles the looper, which can show further dialogs; this call
        // does not wait for those.
        for (Dialog progress : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (progress instanceof ProgressDialog) {
                waitFor(() -> !progress.isShowing());
            }
        }
    }

    public static Fragment screen(MainActivity main) {
        // The fragment now in content_frame, that is, the screen the menu last put there.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert has been shown in this test.
        return alert == null ? null : shadowOf(alert).getMessage().toString();
    }
}
