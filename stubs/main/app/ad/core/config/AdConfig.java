/*
 * Stand-in for the ad module and its ad service (an ad service is not rebuilt here): it lets the
 * app's code run and answers as a service with no ad would.
 */
package app.ad.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yingyongduoduo.ad.bean.ADBean;
import com.yingyongduoduo.ad.bean.ConfigBean;
import com.yingyongduoduo.ad.bean.PublicConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad configuration. Downloads reach no server and come back empty; the loaders read what
 * start-up stored in the "AppConfig" preferences. Ads are on only when the config names an ad type.
 */
public class AdConfig {
    private static final Gson GSON = new Gson();

    public static String indexPath;
    public static String startPath;
    public static String versionCode;
    public static String umengAppKey;
    public static String umengChannel;
    public static boolean initialized;
    public static String configDir = "";
    public static ConfigBean config = new ConfigBean();
    public static PublicConfigBean publicConfig;
    public static List<ADBean> selfAds = new ArrayList<>();
    public static String zixunJson = "";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
    }

    public static String fetchConfigJson(String url) {
        return "";
    }

    public static String fetchPublicConfigJson(String url) {
        return "";
    }

    public static String fetchSelfAdJson(String url) {
        return "";
    }

    public static String fetchZixunJson(String url) {
        return "";
    }

    public static void loadConfig(Context context) {
        String json = preferences(context).getString("ConfigJson", "");
        ConfigBean loaded = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, ConfigBean.class);
        config = loaded == null ? new ConfigBean() : loaded;
    }

    public static void loadPublicConfig(Context context) {
        String json = preferences(context).getString("publicConfigJson", "");
        publicConfig = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, PublicConfigBean.class);
    }

    public static void loadSelfAd(Context context) {
        String json = preferences(context).getString("SelfadJson", "");
        List<ADBean> loaded = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, new TypeToken<List<ADBean>>() {}.getType());
        selfAds = loaded == null ? new ArrayList<>() : loaded;
    }

    public static void loadZixun(Context context) {
        zixunJson = preferences(context).getString("zixunJson", "");
    }

    /**
     * The ad type the config names, "" when none.
     */
    public static String getAdType() {
        return config.ad_tp_idMap.isEmpty() ? "" : config.ad_tp_idMap.keySet().iterator().next();
    }

    public static String getAdKey() {
        return getAdType();
    }

    public static boolean isAdEnabled() {
        return !TextUtils.isEmpty(getAdType());
    }

    public static boolean isRewardAdEnabled() {
        return isAdEnabled();
    }

    public static List<ADBean> loadAds(Context context, int count) {
        return new ArrayList<>(selfAds.subList(0, Math.min(count, selfAds.size())));
    }

    public static void recordAdClick(Context context, ADBean ad) {
        SharedPreferences preferences = preferences(context);
        preferences.edit().putInt("click_" + ad.getAd_banner(), preferences.getInt("click_" + ad.getAd_banner(), 0) + 1).apply();
    }

    public static void initAds(Context context) {
        loadConfig(context);
        loadPublicConfig(context);
        loadSelfAd(context);
        loadZixun(context);
    }

    public static void initNetwork(Context context) {
    }

    public static void initWebView(Context context) {
    }

    public static void initStats(Context context) {
    }
}
