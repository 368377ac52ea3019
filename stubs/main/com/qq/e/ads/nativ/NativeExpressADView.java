/*
 * Stand-in for the Tencent GDT ad SDK (not served by any registry here; an ad service is not
 * rebuilt): it answers as a service with no ad would.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }
}
