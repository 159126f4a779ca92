/*
 * Stores a language code and builds a Context whose resources use it. onAttach reads the stored
 * code, falling back to the device's default language. setLocale saves a new code before building.
 * Both return the new Context from updateResources, and callers must use it, because the given
 * Context's configuration is copied rather than changed.
 */
package com.dortavo.dairysaathi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the language the driver chose in the app. It keeps its own preferences file, because
 * Application.attachBaseContext runs before SharedPrefrence.init.
 */
public class LocaleHelper {

    private static final String PREFS = "locale_helper";
    private static final String SELECTED_LANGUAGE = "selected_language";

    public static Context onAttach(Context context) {
        return updateResources(context, getLanguage(context));
    }

    public static String getLanguage(Context context) {
        return prefs(context).getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static Context setLocale(Context context, String language) {
        // commit writes synchronously, so the choice is stored before the new Context is built and
        // before any later getLanguage call.
        prefs(context).edit().putString(SELECTED_LANGUAGE, language).commit();
        return updateResources(context, language);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // This also changes the process-wide default Locale, which affects formatting anywhere in
        // the app.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
