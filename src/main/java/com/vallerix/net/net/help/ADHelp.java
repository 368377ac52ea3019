package com.vallerix.net.net.help;

import com.vallerix.net.net.NetApplication;

import app.ad.core.config.AdConfig;

public final class ADHelp {
    /**
     * Reloads the ad module's self ads and news from what the config stored locally.
     */
    public static void InitLocal() {
        AdConfig.loadSelfAd(NetApplication.instance);
        AdConfig.loadZixun(NetApplication.instance);
    }
}
