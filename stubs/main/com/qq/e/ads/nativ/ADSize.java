/*
 * Stand-in for the Tencent GDT ad SDK (not served by any registry here; an ad service is not
 * rebuilt): it answers as a service with no ad would.
 */
package com.qq.e.ads.nativ;

/**
 * An ad's size in dp; -1 is the full width, -2 the height the ad needs.
 */
public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
