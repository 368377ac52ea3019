/*
 * Holds a login answer and reads typed values from its config map. getConfig returns the default
 * when the map or the key is missing, and getConfigBoolean and getDownloadUrl both build on it.
 */
package com.vallerix.net.net.common.vo;

import java.util.List;
import java.util.Map;

/**
 * The login answer: the user, its token, the server's configs and the user's paid features.
 */
public class LoginVO {
    private String userId;
    private String token;
    private Map<String, String> configs;
    private List<UserFeatureVO> userFeatures;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }

    public void setConfigs(Map<String, String> configs) {
        this.configs = configs;
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }

    public String getConfig(String key, String defaultValue) {
        String value = configs == null ? null : configs.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getConfigBoolean(String key, boolean defaultValue) {
        // Boolean.parseBoolean is true only for "true" in any letter case. A stored "yes" gives
        // false, and a missing key with default true becomes "true" and so gives true.
        return Boolean.parseBoolean(getConfig(key, String.valueOf(defaultValue)));
    }

    public String getDownloadUrl() {
        return getConfig("app_download_url", "");
    }
}
