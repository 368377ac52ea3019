/*
 * Stand-in for the WeChat pay integration's entry screen (a billing service is not rebuilt here):
 * the screen that WeChat returns a payment result to. It reports nothing and closes.
 */
package com.wywl.yaokongqi.jingling.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
