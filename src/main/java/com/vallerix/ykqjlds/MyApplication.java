/*
 * Sets up process-wide services when the application is created. In order, onCreate initializes
 * the ActiveAndroid database with the app's model classes, runs the analytics pre-init on first
 * load, prepares shared preferences and fills AdConfig. AdConfig receives cache paths, the version
 * code and manifest metadata before its init calls run. Finally, if an ad app id is stored in
 * preferences, the ad SDK is started. The instance is kept in a static field for global access.
 */
package com.vallerix.ykqjlds;

import app.common.ApiCaller;
import app.ad.core.config.AdConfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.commonsdk.UMConfigure;
import com.vallerix.net.net.NetApplication;
import com.vallerix.net.net.util.PublicUtil;
import com.vallerix.net.net.util.SharePreferenceUtils;
import com.vallerix.ykqjlds.bean.Brand;
import com.vallerix.ykqjlds.bean.Category;
import com.vallerix.ykqjlds.bean.City;
import com.vallerix.ykqjlds.bean.IRProtocol;
import com.vallerix.ykqjlds.bean.RemoteControl;
import com.vallerix.ykqjlds.bean.RemoteIndex;
import com.vallerix.ykqjlds.bean.StbOperator;

import java.io.File;

public class MyApplication extends NetApplication implements
        Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate, so getContext returns null until the application has been created.
     */
    public static MyApplication instance;

    public static MyApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Configuration.Builder builder = new Configuration.Builder(this);
        // ActiveAndroid is initialized with exactly these model classes.
        builder.addModelClasses(RemoteControl.class,
                Category.class,
                Brand.class,
                City.class, StbOperator.class, RemoteIndex.class, IRProtocol.class);
        ActiveAndroid.initialize(builder.create());
        // isFirstLoad defaults to true when absent, so a fresh install runs the analytics pre-init
        // with the app key and channel read from manifest metadata.
        if ((boolean) SharePreferenceUtils.get("isFirstLoad", true)) {
            UMConfigure.preInit(this, PublicUtil.metadata(this, "UMENG_APPKEY"), PublicUtil.metadata(this, "UMENG_CHANNEL"));
        }
        SharePreferenceUtils.initSharePreference(this);

        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            vmPolicyBuilder.detectFileUriExposure();
        }

        // Both ad page paths sit under the app's cache directory.
        AdConfig.indexPath = getCacheDir() + File.separator + "index.html";
        AdConfig.startPath = getCacheDir() + File.separator + "start.html";

        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);

            String versionCode;
            try {
                // If the version lookup fails, an empty string is stored instead of leaving the
                // field unset.
                versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = "";
            }
            AdConfig.versionCode = versionCode;
            // The analytics key and channel come from the manifest metadata fetched above. If that
            // lookup throws, these fields stay unchanged and only the stack trace is printed.
            AdConfig.umengAppKey = appInfo.metaData.getString("UMENG_APPKEY");
            AdConfig.umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AdConfig.initialized = true;
        AdConfig.initAds(this);
        AdConfig.initNetwork(this);
        AdConfig.initWebView(this);
        AdConfig.initStats(this);

        // 初始化并配置广点通
        SharedPreferences preferences = getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        // Both ad initializations run only when a non-empty app_id is stored in the private
        // AppConfig preferences. With an empty or missing value, both are skipped.
        String appId = preferences.getString("app_id", "");
        if (!TextUtils.isEmpty(appId)) {
            ApiCaller.initAdAppId(getApplicationContext(), appId);
            GDTAdSdk.init(this, appId);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
