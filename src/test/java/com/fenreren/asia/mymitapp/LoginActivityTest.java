package com.fenreren.asia.mymitapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Checks LoginActivity's paths: empty fields, no network, an unreachable service, a wrong
 * password, a good sign-in that saves the student and opens MainActivity, and a saved session that
 * skips the form.
 */
public class LoginActivityTest extends TestSupport {

    @Test
    public void startsWithItsTwoFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", ((EditText) login.findViewById(R.id.editText1)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.editText2)).getText().toString());
    }

    @Test
    public void signInOpensMainActivityAndSavesTheStudent() {
        LoginActivity login = login("S1001", "alpha123");
        // Sign-in finishes asynchronously, so the test waits until the student's name has been
        // saved.
        waitFor(() -> PrefUtils.getFromPrefs(login, PrefUtils.PREFS_LOGIN_NAME_KEY, "").length() > 0);

        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP and NEW_TASK, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertTrue(login.isFinishing());
        assertTrue(new UserSessionManager(login).isUserLoggedIn());
        assertEquals("S1001", PrefUtils.getFromPrefs(login, PrefUtils.PREFS_LOGIN_USERNAME_KEY, ""));
        assertEquals("alpha123", PrefUtils.getFromPrefs(login, PrefUtils.PREFS_LOGIN_PASSWORD, ""));
        assertEquals("Asha Patil", PrefUtils.getFromPrefs(login, PrefUtils.PREFS_LOGIN_NAME_KEY, ""));
        assertEquals("College of Engineering", PrefUtils.getFromPrefs(login, PrefUtils.PREFS_LOGIN_COLLEGENAME_KEY, ""));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = login("S1001", "beta456");
        waitForProgress();

        assertEquals("Incorrect Username or Password", alertMessage());
        assertFalse(new UserSessionManager(login).isUserLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unreachableServiceIsReported() {
        // The host is pointed at an address where the request fails to connect; the alert text
        // must start with the exception's class name.
        PrefUtils.saveToPrefs(RuntimeEnvironment.getApplication(), PrefUtils.PREFS_HOST, "127.0.0.2");
        LoginActivity login = login("S1001", "alpha123");
        waitForProgress();

        assertTrue(alertMessage(), alertMessage().startsWith("java.net.ConnectException"));
        assertFalse(new UserSessionManager(login).isUserLoggedIn());
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        // Each empty field is refused with its own message, and the Student ID is checked first.
        login("", "alpha123");
        assertEquals("Please enter Student ID", alertMessage());
        login("S1001", "");
        assertEquals("Please enter Password", alertMessage());
    }

    @Test
    public void noConnectionIsReported() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector returns false and the login reports it before
        // sending any request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login("S1001", "alpha123");
        assertEquals("Please check your Internet connection.", alertMessage());
    }

    @Test
    public void signedInStudentGoesStraightToMainActivity() {
        // A session saved before launch makes LoginActivity forward to MainActivity and finish
        // without the form being used.
        new UserSessionManager(RuntimeEnvironment.getApplication()).createUserLoginSession("S1001", "alpha123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertTrue(login.isFinishing());
    }
}
