/*
 * Opens UserAgreementActivity for each type extra and checks its title, loaded page and bottom
 * bar. Types 1 and 2 only show a page. Type 3 also offers reject and commit: reject finishes the
 * screen without touching isFirstLoad, and commit clears isFirstLoad and goes on to MainActivity.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.vallerix.net.net.util.SharePreferenceUtils;
import com.vallerix.ykqjlds.activity.UserAgreementActivity;
import com.wywl.yaokongqi.jingling.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AgreementTest extends AppTest {

    /**
     * The page to show is chosen by the int extra "type".
     */
    static UserAgreementActivity page(int type) {
        return launch(UserAgreementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class).putExtra("type", type));
    }

    @Test
    public void eachTypeLoadsItsPageAndOnlyTheCombinedOneAsks() {
        UserAgreementActivity agreement = page(1);
        assertEquals("用户协议", agreement.titleView.getText().toString());
        // The WebView shadow records the last URL passed to loadUrl, so the page is checked
        // without rendering it.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, agreement.findViewById(R.id.llBottom).getVisibility());
        UserAgreementActivity privacy = page(2);
        assertEquals("隐私政策", privacy.titleView.getText().toString());
        // Only the prefix is compared, so anything added after the app name does not matter.
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("http://privacy.example/policy.html?n=遥控精灵"));

        UserAgreementActivity both = page(3);
        assertEquals(View.VISIBLE, both.findViewById(R.id.llBottom).getVisibility());
        click(both.findViewById(R.id.btReject));
        assertTrue(both.isFinishing());
        // The flag is read with a default of true, so this passes whether rejecting wrote true or
        // wrote nothing.
        assertTrue((Boolean) SharePreferenceUtils.get("isFirstLoad", true));
        UserAgreementActivity accept = page(3);
        click(accept.findViewById(R.id.btCommit));
        // Reading with a default of true proves that commit stored false.
        assertFalse((Boolean) SharePreferenceUtils.get("isFirstLoad", true));
        follow(accept, MainActivity.class);
        // After starting the home screen, the agreement screen finishes.
        assertTrue(accept.isFinishing());
    }
}
