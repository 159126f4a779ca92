/*
 * Formats dates and times for display and for the server. It gives the current date and time in
 * the server's formats, and turns server yyyy-MM-dd dates and HH:mm:ss times into display forms.
 * Every conversion goes through one private parse-then-format helper fixed to Locale.US.
 */
package com.dortavo.dairysaathi.Global;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Toasts and the date and time formats shared by the screens. Server dates are yyyy-MM-dd and
 * server times HH:mm:ss; a value that does not parse is returned as it came.
 */
public class GlobalFunction {

    /**
     * Every message uses LENGTH_SHORT.
     */
    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII whatever the device language, so the string always
        // matches the server's yyyy-MM-dd form.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getTodayDate() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
    }

    // 2024-03-05 -> 05 Mar 2024
    public static String formattedDate(String date) {
        return convert(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    // 2024-03-05 -> 05 Mar
    public static String formattedDateDDMM(String date) {
        return convert(date, "yyyy-MM-dd", "dd MMM");
    }

    // 2024-03-05 14:30:00 (or 2024-03-05) -> 05 Mar 2024
    public static String formattedDateFromString(String date) {
        return formattedDate(date == null ? null : date.split(" ")[0]);
    }

    // 14:30:00 -> 02:30 PM
    public static String getFormattedTime(String time) {
        return convert(time, "HH:mm:ss", "hh:mm a");
    }

    /**
     * A null value gives an empty string. parse reads from the start and ignores trailing text, so
     * 2024-03-05 14:30 still parses as a date. It is also lenient, so 2024-02-30 comes out as 01
     * Mar 2024 instead of failing.
     */
    private static String convert(String value, String from, String to) {
        if (value == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(value));
        } catch (ParseException e) {
            return value;
        }
    }
}
