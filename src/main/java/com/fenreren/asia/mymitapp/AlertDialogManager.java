/*
 * Builds and shows an alert with a title, a message and one OK button; the button has no listener,
 * so tapping it only closes the dialog.
 */
package com.fenreren.asia.mymitapp;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogManager {
    /**
     * Shows a simple alert with an OK button
     * status true shows the info icon, false the alert icon, null none
     * */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null);
        // A null status skips setIcon, so the dialog has no icon, and the ternary only ever sees a
        // non-null Boolean, so unboxing it cannot throw.
        if (status != null) {
            builder.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
        }
        builder.show();
    }
}
