/*
 * Robolectric tests of the first launch. The welcome screen shows a PrivacyDialog until the user
 * agrees; agreeing stores isFirstLoad false and moves on to MainActivity. Declining closes the
 * app, and the dialog's two links open the agreement screen with a type extra.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vallerix.net.net.util.SharePreferenceUtils;
import com.vallerix.ykqjlds.activity.UserAgreementActivity;
import com.vallerix.ykqjlds.activity.WelcomeActivity;
import com.wywl.yaokongqi.jingling.R;

import org.junit.Test;

import app.ui.dialog.PrivacyDialog;

public class StartupTest extends AppTest {

    @Test
    public void firstRunAgreeReachesHomeAndLaterRunsSkipTheDialog() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        PrivacyDialog privacy = latestDialog(PrivacyDialog.class);
        click(privacy.findViewById(R.id.btOpen));
        assertFalse((Boolean) SharePreferenceUtils.get("isFirstLoad", true));
        MainActivity home = follow(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
        // Passes if the home view contains the text 我的遥控器 or shows its empty view.
        assertTrue(AppTest.texts(home.binding.getRoot()).contains("我的遥控器") || home.binding.emptyView.isShown());

        WelcomeActivity second = launch(WelcomeActivity.class);
        // On the second run isFirstLoad is already false, so no privacy dialog is showing.
        assertFalse(privacyShowing());
        follow(second, MainActivity.class);
    }

    /**
     * The latest dialog may still be the one from the first run, so it counts only if it is also
     * showing.
     */
    private static boolean privacyShowing() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof PrivacyDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void declineClosesTheAppAndLinksOpenTheAgreementPages() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        PrivacyDialog privacy = latestDialog(PrivacyDialog.class);
        click(privacy.findViewById(R.id.tvUserAgreement));
        // The user agreement link passes type 1 and the privacy link passes type 2.
        assertEquals(1, shadowOf(welcome).getNextStartedActivity().getIntExtra("type", 0));
        click(privacy.findViewById(R.id.tvPrivacy));
        assertEquals(2, shadowOf(welcome).getNextStartedActivity().getIntExtra("type", 0));
        click(privacy.findViewById(R.id.btClose));
        assertTrue(welcome.isFinishing());
        // Declining keeps isFirstLoad true; since true is also the default read here, an unset
        // value would pass as well.
        assertTrue((Boolean) SharePreferenceUtils.get("isFirstLoad", true));
    }
}
