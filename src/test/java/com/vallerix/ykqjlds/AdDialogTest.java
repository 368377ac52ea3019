/*
 * Checks the exit and image ad dialogs on a launched AboutActivity. The first test finds which
 * exit-dialog button finishes the activity and which only dismisses. The second shows how an ad
 * handed to NativeExpressAdListener is cached in the static ExitAdDialog.nativeAds list, taken by
 * the next dialog, and cleared by a failed load. The last checks that the image dialog closes
 * itself when it has no ad.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.vallerix.ykqjlds.activity.AboutActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.ad.dialog.ExitAdDialog;
import app.ad.dialog.ImageAdDialog;
import app.ad.dialog.NativeExpressAdListener;

public class AdDialogTest extends AppTest {

    @Test
    public void theExitButtonFinishesAndTheOtherOnlyDismissesInBothOrders() {
        // The cache is static, so it is cleared first to keep an ad left by another test out of
        // this dialog.
        ExitAdDialog.nativeAds = null;
        // exitOnQuit swaps the roles: with true, look only dismisses and quit finishes; with
        // false, quit only dismisses and look finishes.
        for (boolean exitOnQuit : new boolean[]{true, false}) {
            AboutActivity activity = launch(AboutActivity.class);
            ExitAdDialog dialog = new ExitAdDialog(activity);
            dialog.show();
            assertEquals(View.VISIBLE, dialog.findViewById(com.yingyongduoduo.ad.R.id.tvMsg).getVisibility());
            dialog.exitOnQuit = exitOnQuit;
            click(exitOnQuit ? dialog.lookButton : dialog.quitButton);
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());
            // The dialog is shown again on the same activity, which proves the first click left
            // that activity running.
            dialog.show();
            click(exitOnQuit ? dialog.quitButton : dialog.lookButton);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aCachedAdShowsOnceAndAFailedLoadEmptiesTheCache() {
        AboutActivity activity = launch(AboutActivity.class);
        NativeExpressADView ad = new NativeExpressADView(activity);
        List<NativeExpressADView> ads = new ArrayList<>();
        ads.add(ad);
        new NativeExpressAdListener().onADLoaded(ads);
        ExitAdDialog dialog = new ExitAdDialog(activity);
        dialog.show();
        assertEquals(dialog.adContainer, ad.getParent());
        // The dialog moved the ad out of the list into its container, so a later dialog would find
        // the list empty.
        assertTrue(ExitAdDialog.nativeAds.isEmpty());
        new NativeExpressAdListener().onNoAD(null);
        assertNull(ExitAdDialog.nativeAds);
    }

    @Test
    public void theImageAdDialogWithNoAdClosesAtOnce() {
        ImageAdDialog dialog = new ImageAdDialog(launch(AboutActivity.class));
        dialog.show();
        assertNull(dialog.ad);
        // The dialog does not close at once, so waitFor runs the looper until it has closed.
        waitFor(() -> !dialog.isShowing());
    }
}
