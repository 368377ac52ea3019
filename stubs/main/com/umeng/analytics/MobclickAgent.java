/*
 * Stand-in for the Umeng analytics SDK. The served com.umeng.umsdk:common 9.8.9 cannot start under
 * Robolectric: its bytecode fails verification once instrumented ("Expecting a stackmap frame" in
 * UMConfigure.preInit). Analytics are a service that is not rebuilt here: this records the keys and
 * sends nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    public static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
