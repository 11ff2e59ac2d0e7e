/*
 * Runs the app from sign-in to the requested screens and reports what each one shows instead of
 * asserting. The result of signing in decides the path: with no started activity, only the login
 * screen is reported; otherwise MainActivity is built from the intent LoginActivity started. Each
 * requested screen is reached by calling the activity's menu callbacks directly. The main looper
 * and any progress dialog are drained before the view tree is printed and drawn. A screen that
 * starts another activity ends the run.
 */
package com.fenreren.asia.mymitapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on this machine (see README): starts the stand-in web service, signs in on
 * LoginActivity with -Dstudent and -Dpassword, then opens each menu title of -Dscreens (split by
 * commas) in turn, printing the text of each screen it reaches and saving it as target/screens/N.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher extends TestSupport {
    /**
     * Numbers the PNG files; it is incremented before use, so the first one is 1.png.
     */
    private int shown;

    @Test
    public void run() throws Exception {
        LoginActivity login = login(System.getProperty("student", ""), System.getProperty("password", ""));
        waitForProgress();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // No started activity means sign-in did not go through, so the login screen, along with
        // any alert, is reported and the run stops.
        if (started == null) {
            show("Login", login);
            return;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        waitForProgress();
        show("Home", main);
        for (String title : System.getProperty("screens", "").split(",")) {
            if (title.trim().isEmpty()) {
                continue;
            }
            // PopupMenu only supplies an empty Menu for the activity to inflate into. Titles match
            // ignoring case and surrounding spaces, so " fees " selects "Fees". A title that
            // matches nothing selects nothing, and the current screen is reported again under that
            // title.
            Menu menu = new PopupMenu(main, main.getWindow().getDecorView()).getMenu();
            main.onCreateOptionsMenu(menu);
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getTitle().toString().equalsIgnoreCase(title.trim())) {
                    main.onOptionsItemSelected(menu.getItem(i));
                }
            }
            // Runs the fragment commit that showFragment posted, so the new screen exists before
            // its request is waited for.
            shadowOf(Looper.getMainLooper()).idle();
            waitForProgress();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Any activity started from the menu is built as LoginActivity, reported, and ends the
            // run.
            if (started != null) {
                show(title.trim(), Robolectric.buildActivity(LoginActivity.class, started).setup().get());
                return;
            }
            show(title.trim(), main);
        }
    }

    private void show(String title, Activity activity) throws Exception {
        // Runs pending main-thread work so that views filled by callbacks show their text.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder("== " + title + "\n");
        collect(root, text);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, so it is excluded here; only a real alert
        // that is still showing is reported.
        if (alert != null && alert.isShowing() && !(alert instanceof ProgressDialog)) {
            text.append("Alert: ").append(shadowOf(alert).getTitle()).append(": ").append(shadowOf(alert).getMessage()).append('\n');
        }
        File png = new File("target/screens/" + (++shown) + ".png");
        png.getParentFile().mkdirs();
        // The bitmap matches the decor view's size, which the w360dp-h640dp qualifier above sets.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.print(text.append("(saved ").append(png).append(")\n"));
    }

    private static void collect(View view, StringBuilder text) {
        // Views that are not VISIBLE are skipped along with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Password fields are printed as asterisks, so their typed text never reaches the
            // output.
            boolean password = (((TextView) view).getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
            text.append(password ? "********" : ((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
