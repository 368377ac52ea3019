/*
 * Stand-in for the ad module and its ad service (an ad service is not rebuilt here): it lets the
 * app's code run and answers as a service with no ad would.
 */
package com.yingyongduoduo.ad.bean;

public class PublicConfigBean {
    public String selfadVersion = "";
    public String zixunVersion = "";
}
