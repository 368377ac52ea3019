/*
 * Stores the session in preferences as Gson JSON strings and reads it back. getLoginData is the
 * central method: it parses "loginData", falls back to an empty LoginVO, and fills missing configs
 * from the separately saved "configs" key. isNeedPay and canUse both work on that rebuilt object.
 * Every read parses the JSON again; nothing is kept in memory.
 */
package com.vallerix.net.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallerix.net.net.common.vo.LoginVO;
import com.vallerix.net.net.common.vo.UserFeatureVO;
import com.vallerix.net.net.common.vo.UserPassword;
import com.vallerix.net.net.constants.FeatureEnum;
import com.vallerix.net.net.util.SharePreferenceUtils;

import java.util.List;
import java.util.Map;

/**
 * The session, kept in preferences: the user and password, the login answer and the server's
 * configs. Only what the server said unlocks a feature.
 */
public final class CacheUtils {
    private static final Gson GSON = new Gson();

    public static LoginVO getLoginData() {
        String json = (String) SharePreferenceUtils.get("loginData", "");
        // An empty string means nothing was saved. Gson can still return null, and the next check
        // covers that case.
        LoginVO loginVO = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, LoginVO.class);
        if (loginVO == null) {
            loginVO = new LoginVO();
        }
        // Configs saved by setConfigs are used only when the saved login answer has none; configs
        // inside loginData take precedence.
        if (loginVO.getConfigs() == null) {
            String configs = (String) SharePreferenceUtils.get("configs", "");
            if (!TextUtils.isEmpty(configs)) {
                // The TypeToken keeps the Map<String, String> type, so Gson builds string values.
                loginVO.setConfigs(GSON.fromJson(configs, new TypeToken<Map<String, String>>() {}.getType()));
            }
        }
        return loginVO;
    }

    public static void setLoginData(LoginVO loginVO) {
        SharePreferenceUtils.put("loginData", GSON.toJson(loginVO));
    }

    public static UserPassword getUserPassword() {
        // Missing values are read as empty strings, not null.
        return new UserPassword((String) SharePreferenceUtils.get("userName", ""),
                (String) SharePreferenceUtils.get("password", ""));
    }

    public static void setUserNamePassword(String userName, String password) {
        SharePreferenceUtils.put("userName", userName);
        SharePreferenceUtils.put("password", password);
    }

    public static void setConfigs(Map<String, String> configs) {
        SharePreferenceUtils.put("configs", GSON.toJson(configs));
    }

    /**
     * Payment is needed unless the server's config says "needPay" is false.
     */
    public static boolean isNeedPay() {
        // Only the exact string "false" turns payment off; any other value, such as "FALSE" or
        // "0", keeps it on.
        return !"false".equals(getLoginData().getConfig("needPay", "true"));
    }

    /**
     * True only while the logged-in user holds the feature and it has not expired.
     */
    public static boolean canUse(FeatureEnum feature) {
        List<UserFeatureVO> features = getLoginData().getUserFeatures();
        if (features != null) {
            for (UserFeatureVO userFeature : features) {
                // Matches on the enum's name string. An entry with that name that fails isValid at
                // the current time is skipped, and a later entry with the same name can still
                // match.
                if (feature.name().equals(userFeature.getFeature()) && userFeature.isValid(System.currentTimeMillis())) {
                    return true;
                }
            }
        }
        return false;
    }
}
