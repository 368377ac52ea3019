/*
 * Stand-in for the ad module and its ad service (an ad service is not rebuilt here): it lets the
 * app's code run and answers as a service with no ad would.
 */
package com.yingyongduoduo.ad.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ad ids by ad type ("appId,posId"): splash (kp) and interstitial (tp).
 */
public class ConfigBean {
    public Map<String, String> ad_kp_idMap = new LinkedHashMap<>();
    public Map<String, String> ad_tp_idMap = new LinkedHashMap<>();
}
