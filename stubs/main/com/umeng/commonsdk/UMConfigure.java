/*
 * Stand-in for the Umeng analytics SDK. The served com.umeng.umsdk:common 9.8.9 cannot start under
 * Robolectric: its bytecode fails verification once instrumented ("Expecting a stackmap frame" in
 * UMConfigure.preInit). Analytics are a service that is not rebuilt here: this records the keys and
 * sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        preInit(context, key, channelName);
    }
}
