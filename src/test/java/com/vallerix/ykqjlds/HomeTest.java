/*
 * Exercises MainActivity, the home screen, with its remote list, cards, drawer, login and dialogs.
 * The remote list loads in pages of 20, marks the last-used row and opens ControlActivity. Each
 * card, drawer entry and menu item starts its screen with the expected extras. Logging in through
 * the account server changes the drawer header. Back first closes the drawer and then shows the
 * exit dialog. The VIP reminder stays hidden on first launch, shows once on a later resume, and
 * shows again only after dashangDate is reset.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerix.net.net.util.SharePreferenceUtils;
import com.vallerix.ykqjlds.activity.AboutActivity;
import com.vallerix.ykqjlds.activity.BrandActivity;
import com.vallerix.ykqjlds.activity.CategoryActivity;
import com.vallerix.ykqjlds.activity.ControlActivity;
import com.vallerix.ykqjlds.activity.FeedbackActivity;
import com.vallerix.ykqjlds.activity.HelpActivity;
import com.vallerix.ykqjlds.activity.PayVipActivity;
import com.vallerix.ykqjlds.activity.ShareActivity;
import com.vallerix.ykqjlds.activity.UserAgreementActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;
import com.vallerix.ykqjlds.bean.event.MainNotifyEvent;
import com.wywl.yaokongqi.jingling.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.ad.dialog.ExitAdDialog;
import app.databinding.CommonItemBinding;
import app.ui.adapter.SelectionAdapter;
import app.ui.dialog.LoginDialog;
import app.ui.dialog.NewUserDialog;
import standin.AccountServer;

public class HomeTest extends AppTest {

    /**
     * The row is scrolled into view first, because the RecyclerView only creates holders for rows
     * on screen, and waitFor repeats until the holder exists.
     */
    private static CommonItemBinding row(MainActivity home, int position) {
        RecyclerView list = home.binding.recyclerView;
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (CommonItemBinding) ((SelectionAdapter.BindingViewHolder<?>) list.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void pagesOfTwentyLoadMoreAppendsThenStopsAndARowOpensItsRemote() throws Exception {
        // With 25 remotes, the first page holds 20, one load-more adds the last 5, and a second
        // load-more finds nothing.
        for (int i = 0; i < 25; i++) {
            UseRemoteTest.saved(2, "电视", "c2b6g1");
        }
        // This is the remote at index 1 in list order, the same one row(home, 1) shows.
        long second = RemoteControl.listRemoteControls(1, 1).get(0).getID();
        // No remote id is -1, so no row starts marked as last used.
        MainActivity.lastRemoteId = -1;
        MainActivity home = launch(MainActivity.class);
        waitFor(() -> home.remoteAdapter.getItemCount() == 20);
        assertTrue(home.binding.refreshLayout.isShown());
        assertFalse(home.binding.emptyView.isShown());
        assertEquals("格力电视-客厅", row(home, 0).tvName.getText().toString());
        assertEquals(View.GONE, row(home, 1).tvUsed.getVisibility());

        // autoLoadMore returns true when it starts a load. Once the list reaches 25 and the footer
        // has closed, it returns false.
        assertTrue(home.binding.refreshLayout.autoLoadMore());
        waitFor(() -> home.remoteAdapter.getItemCount() == 25);
        waitFor(() -> !home.binding.refreshLayout.getState().isOpening);
        assertFalse(home.binding.refreshLayout.autoLoadMore());

        click(row(home, 1).cardView);
        ControlActivity control = follow(home, ControlActivity.class);
        // The row's id goes into KEY_REMOTE_ID and is also stored as lastRemoteId.
        assertEquals(second, control.getIntent().getLongExtra("KEY_REMOTE_ID", 0));
        assertEquals(second, MainActivity.lastRemoteId);
        // Posting MainNotifyEvent makes the home list redraw, so the used mark moves to row 1 and
        // leaves row 0.
        EventBus.getDefault().post(new MainNotifyEvent());
        waitFor(() -> row(home, 1).tvUsed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(home, 0).tvUsed.getVisibility());
    }

    @Test
    public void noRemotesShowsTheEmptyView() {
        MainActivity home = launch(MainActivity.class);
        waitFor(() -> home.binding.emptyView.isShown());
        assertFalse(home.binding.refreshLayout.isShown());
        // The empty list brings up no AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
    }

    @Test
    public void eachCardAndDrawerEntryOpensItsScreen() {
        MainActivity home = launch(MainActivity.class);
        List<View> views = Arrays.asList(home.binding.cardTV, home.binding.cardKongTiao, home.binding.cardHezi,
                home.binding.cardMore, home.binding.ivAddDevice, home.binding.rlAdd, home.binding.ivHelp,
                home.headerBinding.cardQuestion, home.headerBinding.cardUserHelp, home.headerBinding.cardUserAgreement,
                home.headerBinding.cardPrivacy, home.headerBinding.cardShare, home.headerBinding.cardAbout);
        List<Class<?>> screens = Arrays.asList(BrandActivity.class, BrandActivity.class, BrandActivity.class,
                CategoryActivity.class, CategoryActivity.class, CategoryActivity.class, HelpActivity.class,
                FeedbackActivity.class, HelpActivity.class, UserAgreementActivity.class,
                UserAgreementActivity.class, ShareActivity.class, AboutActivity.class);
        // Each started intent adds one digit: categoryId, else type, else 0. TV gives 2, air
        // conditioner 1 and box 4, then six zeros up to cardUserHelp, agreement type 1, privacy
        // type 2, and share and about 0, giving 2140000001200.
        String extras = "";
        for (int i = 0; i < views.size(); i++) {
            click(views.get(i));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
            extras += next.getIntExtra("categoryId", next.getIntExtra("type", 0));
        }
        assertEquals("2140000001200", extras);

        shadowOf(home).clickMenuItem(R.id.action_feedback);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The add-device menu item is passed straight to onOptionsItemSelected as a RoboMenuItem
        // and must be handled.
        assertTrue(home.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_add_device)));
        assertEquals(CategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertEquals("未登录", home.headerBinding.tvUserId.getText().toString());
        assertEquals("立即加入", home.headerBinding.tvVipButton.getText().toString());
        click(home.headerBinding.vipCardView);
        LoginDialog login = latestDialog(LoginDialog.class);
        // The account is added to the account server after the login dialog opens and before login
        // is pressed.
        AccountServer.Account account = new AccountServer.Account();
        account.userId = "U1";
        account.password = "pw";
        server.accounts.put("bob", account);
        login.usernameInput.setText("bob");
        login.passwordInput.setText("pw");
        click(login.findViewById(R.id.tvLogin));
        follow(home, PayVipActivity.class);
        // The header is re-read by hand here before its text is checked.
        home.refreshUserInfo();
        assertEquals("用户名:bob", home.headerBinding.tvUserId.getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenAsksAndTheExitButtonQuits() {
        ExitAdDialog.nativeAds = null;
        MainActivity home = launch(MainActivity.class);
        // The drawer opens without animation, and the first back must only close it, with no exit
        // dialog.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // Robolectric draws nothing, so the drawer's slide is stepped here as drawing would.
        waitFor(() -> {
            home.binding.drawerLayout.computeScroll();
            return !home.binding.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitAdDialog);

        home.onBackPressed();
        ExitAdDialog exit = latestDialog(ExitAdDialog.class);
        // The button that finishes depends on exitOnQuit, as AdDialogTest checks for both cases.
        click(exit.exitOnQuit ? exit.quitButton : exit.lookButton);
        assertTrue(home.isFinishing());
    }

    @Test
    public void theVipReminderNeverOnFirstLaunchThenOnceADayAndBuyAsksForLogin() {
        // On the first launch, firstInstall gets stored and no reminder appears.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewUserDialog);
        assertFalse(((String) SharePreferenceUtils.get("firstInstall", "")).isEmpty());

        // After firstInstall is overwritten, the next resume shows the reminder.
        SharePreferenceUtils.put("firstInstall", "2001010000");
        controller.pause().resume();
        NewUserDialog reminder = latestDialog(NewUserDialog.class);
        click(reminder.findViewById(R.id.ivClose));
        // After the reminder is closed, another resume shows no new dialog, so the latest is still
        // the closed one.
        controller.pause().resume();
        assertSame(reminder, ShadowDialog.getLatestDialog());

        // Resetting dashangDate lets the next resume show a new reminder.
        SharePreferenceUtils.put("dashangDate", "20000101");
        controller.pause().resume();
        Dialog next = latestDialog(NewUserDialog.class);
        assertNotSame(reminder, next);
        // Buy with no one logged in opens the login dialog.
        click(next.findViewById(R.id.cardBuy));
        assertTrue(latestDialog(LoginDialog.class).isShowing());
    }
}
