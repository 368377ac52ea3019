/*
 * Stand-in for the ad module and its ad service (an ad service is not rebuilt here): it lets the
 * app's code run and answers as a service with no ad would.
 */
package com.yingyongduoduo.ad.bean;

/**
 * A self ad: its picture and the picture's height-to-width ratio.
 */
public class ADBean {
    private String ad_banner;
    private float ad_thumbnailscal;

    public String getAd_banner() {
        return ad_banner;
    }

    public float getAd_thumbnailscal() {
        return ad_thumbnailscal;
    }
}
