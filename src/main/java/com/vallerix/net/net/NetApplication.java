package com.vallerix.net.net;

import android.app.Application;

import com.vallerix.net.net.util.SharePreferenceUtils;

/**
 * Application base of the network and account module. It opens the preferences before the app's
 * own onCreate runs, so that the app can read them from its first line on.
 */
public class NetApplication extends Application {
    public static NetApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharePreferenceUtils.initSharePreference(this);
    }
}
