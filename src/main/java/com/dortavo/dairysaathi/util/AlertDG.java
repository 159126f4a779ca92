package com.dortavo.dairysaathi.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows one client message in full: subject as the title, then its time and text.
 */
public class AlertDG {

    public static void showMessageDialog(Activity activity, String time, String subject, String description) {
        new AlertDialog.Builder(activity)
                .setTitle(subject)
                .setMessage(time + "\n\n" + description)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
