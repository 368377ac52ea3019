/*
 * Shows a full-screen splash screen that asks for privacy consent on first launch and otherwise
 * starts login and configuration loading, then opens MainActivity. prepareConfigs runs one task on
 * a single background thread. It sets up analytics and crash reporting, fetches ad, public,
 * self-ad and news JSON from up to three hosts each, caches every non-empty result in the
 * "AppConfig" preferences, loads it into AdConfig, and then starts the ad SDKs with the splash ad
 * id. The main-thread handler is the only way out: message 2 is an 8-second fallback, message 1 is
 * posted by goToMain, and both open MainActivity and finish this screen.
 */
package com.vallerix.ykqjlds.activity;

import app.common.ApiCaller;
import app.ads.core.AdHelper;
import app.ad.core.config.AdConfig;
import app.ads.core.listener.AdCallback;
import app.listener.WelcomeCallback;
import app.ui.dialog.PrivacyDialog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.wywl.yaokongqi.jingling.R;
import com.yingyongduoduo.ad.bean.ConfigBean;
import com.yingyongduoduo.ad.bean.PublicConfigBean;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.InterfaceManager.WelecomeInterface;
import com.vallerix.net.net.event.LoginEvent;
import com.vallerix.net.net.util.PublicUtil;
import com.vallerix.net.net.util.SharePreferenceUtils;
import com.vallerix.ykqjlds.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends AppCompatActivity {

    public static final int NO_ACTION = 0x000;
    /**
     * Replaced in onCreate by the stored "isFirstLoad" preference; the true initializer only
     * matters before that.
     */
    public boolean firstLoad = true;
    /**
     * A single thread makes the fetch-and-load steps in prepareConfigs run strictly in order; it
     * is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Counts failed splash ad attempts for this screen and is never reset, so the retry limit in
     * onAdFail covers the whole screen's lifetime.
     */
    public int adFailCount;
    public RelativeLayout adContainer;
    /**
     * Bound to the main looper, so startActivity and finish run on the UI thread whoever posts the
     * message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: { //进入主页
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    WelcomeActivity.this.finish();
                    break;
                }
                // Fallback posted by prepareConfigs, so the user reaches the main screen even if
                // loading or the ad stalls.
                case 2: {  //8秒超时，进入主界面
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    WelcomeActivity.this.finish();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One helper is reused for every retry in adListener and is destroyed in onDestroy.
     */
    public AdHelper splashAd = new AdHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Needed for loginEventBus to receive LoginEvent; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The default of true means a fresh install, with no stored flag, takes the privacy dialog
        // path.
        firstLoad = (Boolean) SharePreferenceUtils.get("isFirstLoad", Boolean.valueOf(true));

        adContainer = findViewById(R.id.ad_layout); //广告容器

        // On first launch only the dialog is shown here; autoLogin and prepareConfigs are not
        // called from this branch.
        if (firstLoad) {
            PrivacyDialog d = new PrivacyDialog(this);
            d.listener = new WelcomeCallback(this);
            d.show();
        } else {
            autoLogin();
            prepareConfigs();   //异步加载配置并初始化广告
        }
    }

    /**
     * With no cached user name it only loads configs; otherwise it logs in with the cached name
     * and password.
     */
    public final void autoLogin() {  //自动登录
        String username = CacheUtils.getUserPassword().getUserName();
        if (TextUtils.isEmpty(username)) {
            WelecomeInterface.loadConfigs();
        } else {
            WelecomeInterface.login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
        }
    }

    public final void prepareConfigs() {
        AdHelper.startTime = 0;
        if (null != handler) {
            // 8 * 1000 = 8000 ms. onAdLoaded cancels this message, and goToMain replaces it with
            // message 1.
            handler.sendEmptyMessageDelayed(2, 8 * 1000);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //初始化友盟统计
                UMConfigure.init(WelcomeActivity.this, PublicUtil.metadata(WelcomeActivity.this, "UMENG_APPKEY"),
                        PublicUtil.metadata(WelcomeActivity.this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                //Bugly
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

                //广告配置，主地址取不到时依次尝试备用地址
                SharedPreferences configSp = WelcomeActivity.this.getSharedPreferences("AppConfig", Activity.MODE_PRIVATE);
                // Each later host is tried only when the one before it returned an empty string.
                // The result is stored only if it is non-empty, so a launch with all hosts failing
                // keeps the previously cached JSON, and loadConfig still runs.
                String configJson = AdConfig.fetchConfigJson(String.format("http://203.0.113.10/yaokongqi/%s/", AdConfig.configDir) + "config.json");
                if (configJson.isEmpty()) {
                    configJson = AdConfig.fetchConfigJson(String.format("http://storage.example/yaokongqi/%s/", AdConfig.configDir) + "config.json");
                }
                if (configJson.isEmpty()) {
                    configJson = AdConfig.fetchConfigJson(String.format("http://mirror.example/yaokongqi%s/", AdConfig.configDir) + "config.json");
                }
                if (!configJson.isEmpty()) {
                    SharedPreferences.Editor editor = configSp.edit();
                    editor.putString("ConfigJson", configJson);
                    editor.apply();
                }
                AdConfig.loadConfig(WelcomeActivity.this);

                //公共配置
                SharedPreferences publicSp = WelcomeActivity.this.getSharedPreferences("AppConfig", Activity.MODE_PRIVATE);
                // Same three-host fallback and store-only-if-non-empty rule as the ad config.
                String publicJson = AdConfig.fetchPublicConfigJson("http://203.0.113.10/yaokongqi/publicconfig.json");
                if (publicJson.isEmpty()) {
                    publicJson = AdConfig.fetchPublicConfigJson("http://storage.example/yaokongqi/publicconfig.json");
                }
                if (publicJson.isEmpty()) {
                    publicJson = AdConfig.fetchPublicConfigJson("http://mirror.example/yaokongqipublicconfig.json");
                }
                if (!publicJson.isEmpty()) {
                    SharedPreferences.Editor editor = publicSp.edit();
                    editor.putString("publicConfigJson", publicJson);
                    editor.apply();
                }
                AdConfig.loadPublicConfig(WelcomeActivity.this);

                //自家广告，版本变化时才重新拉取
                SharedPreferences selfAdSp = WelcomeActivity.this.getSharedPreferences("AppConfig", Activity.MODE_PRIVATE);
                PublicConfigBean publicConfig = AdConfig.publicConfig;
                // Stays empty unless the splash ad id lookup further down finds an entry.
                String psAdId = "";
                // Refetched only when the public config names a version that differs from the
                // stored "selfadVersion". The version is saved together with the JSON, so if all
                // hosts fail the old version remains and the fetch is tried again on the next
                // launch. For example, stored "3" and published "4" triggers a fetch.
                if (null != publicConfig && !"".equals(publicConfig.selfadVersion)
                        && !AdConfig.publicConfig.selfadVersion.equals(selfAdSp.getString("selfadVersion", ""))) {
                    String selfAdJson = AdConfig.fetchSelfAdJson("http://203.0.113.10/yaokongqi/selfad/selfad.json");
                    if (selfAdJson.isEmpty()) {
                        selfAdJson = AdConfig.fetchSelfAdJson("http://storage.example/yaokongqi/selfad/selfad.json");
                    }
                    if (selfAdJson.isEmpty()) {
                        selfAdJson = AdConfig.fetchSelfAdJson("http://mirror.example/yaokongqiselfad/selfad.json");
                    }
                    if (!selfAdJson.isEmpty()) {
                        SharedPreferences.Editor editor = selfAdSp.edit();
                        editor.putString("SelfadJson", selfAdJson);
                        editor.putString("selfadVersion", AdConfig.publicConfig.selfadVersion);
                        editor.apply();
                    }
                }
                AdConfig.loadSelfAd(WelcomeActivity.this);

                //资讯，版本变化时才重新拉取
                SharedPreferences zixunSp = WelcomeActivity.this.getSharedPreferences("AppConfig", Activity.MODE_PRIVATE);
                // Read again because loadSelfAd ran in between.
                publicConfig = AdConfig.publicConfig;
                String zixunJson;
                // Uses the same version rule as the self-ad block, applied to the stored
                // "zixunVersion".
                if (null != publicConfig && !TextUtils.isEmpty(publicConfig.zixunVersion)
                        && !AdConfig.publicConfig.zixunVersion.equals(zixunSp.getString("zixunVersion", ""))) {
                    zixunJson = AdConfig.fetchZixunJson("http://203.0.113.10/yaokongqi/zixun/zixun.json");
                    if (zixunJson.isEmpty()) {
                        zixunJson = AdConfig.fetchZixunJson("http://storage.example/yaokongqi/zixun/zixun.json");
                    }
                    if (zixunJson.isEmpty()) {
                        zixunJson = AdConfig.fetchZixunJson("http://mirror.example/yaokongqizixun/zixun.json");
                    }
                    if (!TextUtils.isEmpty(zixunJson)) {
                        SharedPreferences.Editor editor = zixunSp.edit();
                        editor.putString("zixunJson", zixunJson);
                        editor.putString("zixunVersion", AdConfig.publicConfig.zixunVersion);
                        editor.apply();
                    }
                } else {
                    // When no refetch is needed, the empty value sends the code to the bundled
                    // asset below.
                    zixunJson = "";
                }
                //没有拉取到新资讯时，使用内置的 zixun.json
                if (TextUtils.isEmpty(zixunJson)) {
                    String localJson = "";
                    try {
                        InputStream stream = WelcomeActivity.this.getResources().getAssets().open("zixun.json");
                        // The buffer is sized from available(), and the bytes are decoded with the
                        // platform default charset.
                        byte[] bytes = new byte[stream.available()];
                        stream.read(bytes);
                        localJson = new String(bytes);
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If the asset cannot be read, the cache is left as it was.
                    if (!TextUtils.isEmpty(localJson)) {
                        SharedPreferences.Editor editor = zixunSp.edit();
                        editor.putString("zixunJson", localJson);
                        editor.putString("zixunVersion", "");
                        editor.apply();
                    }
                }
                AdConfig.loadZixun(WelcomeActivity.this);

                ConfigBean config = AdConfig.config;
                // The splash entry is looked up in ad_kp_idMap under the key returned by
                // AdConfig.getAdKey.
                if (null != config && null != config.ad_kp_idMap) {
                    String key = AdConfig.getAdKey();
                    psAdId = AdConfig.config.ad_kp_idMap.get(key);
                }
                boolean hasAdId = false;
                if (!TextUtils.isEmpty(psAdId)) {
                    // The value must split into exactly two parts with a non-empty first part.
                    // "abc,def" gives kpId "abc". "abc" alone, "abc,def,ghi", and "abc," (split
                    // drops the trailing empty part, leaving length 1) all leave hasAdId false.
                    String[] s = psAdId.split(",");
                    if (s.length == 2 && !TextUtils.isEmpty(s[0])) {
                        String kpId = s[0];
                        hasAdId = true;
                        // The same id is given to both ad SDK initializers and saved as "app_id"
                        // in the preferences.
                        ApiCaller.setupSdk(WelcomeActivity.this.getApplicationContext(), kpId);
                        GDTAdSdk.init(WelcomeActivity.this, kpId);
                        SharedPreferences sp = WelcomeActivity.this.getSharedPreferences("AppConfig", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("app_id", kpId);
                        editor.apply();
                    }
                }

                if (!hasAdId)
                    Log.e("AppConfig", "获取广告APP_ID 为Null，请检查广告相关配置");


                // The ad view and navigation must be handled on the UI thread, so the last step is
                // posted back there.
                WelcomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //先判断广告配置是否是开启状态
                        if (AdConfig.isAdEnabled()) {
                            splashAd.show(WelcomeActivity.this, adContainer, null, adListener);
                        } else {
                            goToMain();
                        }
                    }
                });
            }
        });
    }

    public AdCallback adListener = new AdCallback() {
        @Override
        public void onAdLoaded() {
            if (null != handler) {
                // Once an ad loads, the 8-second fallback is cancelled, so the ad may stay longer;
                // the screen then leaves through onAdClose or onAdFail.
                handler.removeMessages(2);
            }
        }

        @Override
        public void onAdFail(String msg) {
            // Failures 1 to 3 retry the same ad; the fourth goes to the main screen. The 8-second
            // fallback stays pending during retries.
            adFailCount += 1;
            if (adFailCount < 4)
                splashAd.show(WelcomeActivity.this, adContainer, null, adListener);
            else
                goToMain();
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
        }

        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "onAdClick");
        }

        @Override
        public void onAdClose() {
            goToMain();
        }

    };

    /**
     * Removing both messages before posting message 1 after 500 ms leaves only one pending launch,
     * even when an ad close and a failure both end up here.
     */
    public final void goToMain() {
        if (null != handler) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEventBus(LoginEvent event) {
        // A failed login only shows a toast; navigation to the main screen still goes ahead.
        if (!event.isSucceed()) { //更新失效令牌失败
            Toast.makeText(WelcomeActivity.this, "登录失败， 请退出应用重新进入！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets the running config task finish rather than interrupting it.
        executor.shutdown();
        if (null != handler) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            // Also clears any remaining callbacks, so nothing opens MainActivity after this screen
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (null != splashAd) {
            splashAd.destroy();
        }
        EventBus.getDefault().unregister(this);
    }
}
