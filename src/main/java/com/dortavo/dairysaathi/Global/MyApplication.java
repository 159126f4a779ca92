/*
 * Sets up process-wide state at start: keeps itself as the static instance, opens the preference
 * store, then writes the current date under DATE, overwriting any earlier value on each launch.
 */
package com.dortavo.dairysaathi.Global;

import android.app.Application;
import android.content.Context;

import com.dortavo.dairysaathi.util.LocaleHelper;

public class MyApplication extends Application {

    private static MyApplication mContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        SharedPrefrence.init(this);
        SharedPrefrence.setDate(SharedPrefrence.DATE, GlobalFunction.getCurrentDate());
    }

    public static MyApplication getInstance() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
