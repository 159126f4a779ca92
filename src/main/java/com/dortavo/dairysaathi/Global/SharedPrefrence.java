/*
 * Wraps one app-private SharedPreferences store named after the package, with static string
 * getters and setters keyed by the constants below. init must run before any other call, because
 * every method dereferences mSharedPrefrence; MyApplication.onCreate does this first. The
 * accessors with different names all read or write plain strings by key, so any of them works with
 * any key.
 */
package com.dortavo.dairysaathi.Global;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefrence {
    /**
     * Null until init runs; it is public, so other code can also reach the store directly.
     */
    public static SharedPreferences mSharedPrefrence;

    public static final String ADMIN_ID = "admin_id";
    public static final String LOGIN_USER_ID = "login_user_id";
    /**
     * Used as a preference key name, passed to getAuthenticate and setAuthenticate like the other
     * constants, not as a stored value.
     */
    public static final String AUTHENTICATE = "654dc6361d018a8badc44be7032f8df8";
    public static final String LOGIN_TYPE = "login_type";
    public static final String NAME = "name";
    public static final String DATE = "date";
    /**
     * These two key strings equal the literal keys "unit" and "per_unit_packing" that
     * Common.getUnits reads.
     */
    public static final String Unit = "unit";
    public static final String PerUnitPacking = "per_unit_packing";
    public static final String Route_list = "route_list";
    public static final String Route_ID = "route_id";
    public static final String Route_position = "route_position";
    public static final String Price = "price";


    /**
     * Only the first call opens the store; later calls, with any context, keep the existing
     * instance.
     */
    public static void init(Context context) {
        if (mSharedPrefrence == null)
            mSharedPrefrence = context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE);
    }

    public static String getLoginUserId(String key, String defaultValue) {
        return mSharedPrefrence.getString(key, defaultValue);
    }

    /**
     * commit writes synchronously and blocks until the write finishes; every setter here does the
     * same, unlike removeKey.
     */
    public static void setLoginUserId(String key, String data) {
        SharedPreferences.Editor editor = mSharedPrefrence.edit();
        editor.putString(key, data);
        editor.commit();
    }

    public static String getAuthenticate(String key, String defaultValue) {
        return mSharedPrefrence.getString(key, defaultValue);
    }

    public static void setAuthenticate(String key, String data) {
        SharedPreferences.Editor editor = mSharedPrefrence.edit();
        editor.putString(key, data);
        editor.commit();
    }

    public static String getLoginType(String key, String defaultValue) {
        return mSharedPrefrence.getString(key, defaultValue);
    }

    public static void setLoginType(String key, String data) {
        SharedPreferences.Editor editor = mSharedPrefrence.edit();
        editor.putString(key, data);
        editor.commit();
    }

    public static String getName(String key, String defaultValue) {
        return mSharedPrefrence.getString(key, defaultValue);
    }

    public static void setName(String key, String data) {
        SharedPreferences.Editor editor = mSharedPrefrence.edit();
        editor.putString(key, data);
        editor.commit();
    }

    /**
     * Removes every key at once, including the date written at startup and any route, unit and
     * login values.
     */
    public static void clearSharedPrefrence() {
        mSharedPrefrence.edit().clear().commit();
    }

    public static String getAdminId(String key, String defaultValue) {
        return mSharedPrefrence.getString(key,defaultValue);
    }

    public static void setAdminId(String key, String value){
        SharedPreferences.Editor editor=mSharedPrefrence.edit();
        editor.putString(key, value);
        editor.commit();

    }

    public static  String getDate(String key, String defaultValue) {
        return mSharedPrefrence.getString(key,defaultValue);
    }

    public static void setDate(String key, String value){
        SharedPreferences.Editor editor=mSharedPrefrence.edit();
        editor.putString(key, value);
        editor.commit();

    }


    public static void setProductUnit(String key, String unit) {
        SharedPreferences.Editor editor = mSharedPrefrence.edit();
        editor.putString(key, unit);
        editor.commit();
    }

    /**
     * The second parameter is the default returned when the key is absent, not a unit value.
     */
    public static String getProductUnit(String key, String unit) {
        return mSharedPrefrence.getString(key, unit);
    }

    /**
     * Uses apply, so the removal shows in memory at once but reaches disk asynchronously, with no
     * result reported.
     */
    public static void removeKey(String key) {
        SharedPreferences.Editor editor = mSharedPrefrence.edit();
        editor.remove(key);
        editor.apply();
    }



}
