package com.vallerix.net.net.common.vo;

/**
 * A feature the user paid for; expireTime 0 never expires.
 */
public class UserFeatureVO {
    private String feature;
    private long expireTime;

    public String getFeature() {
        return feature;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean isValid(long now) {
        return expireTime == 0 || expireTime > now;
    }
}
