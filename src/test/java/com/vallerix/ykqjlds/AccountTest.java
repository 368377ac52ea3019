/*
 * Exercises registration, login, automatic re-login, account deletion and feature restore by
 * driving real activities and dialogs under Robolectric. It checks toasts, the state in
 * CacheUtils, and the accounts, tokens and orders maps of the AccountServer held in server. Tests
 * launch screens, click views and then poll with waitFor, because server answers arrive later.
 * loggedIn is the shared setup that registers alice before screens that need a session. Checks
 * read the latest toast, so ShadowToast is reset wherever several identical toasts must be told
 * apart.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.constants.FeatureEnum;
import com.vallerix.ykqjlds.activity.AboutActivity;
import com.wywl.yaokongqi.jingling.R;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.vallerix.net.net.InterfaceManager.WelecomeInterface;
import com.vallerix.net.net.util.SharePreferenceUtils;
import com.vallerix.ykqjlds.activity.PayVipActivity;
import com.vallerix.ykqjlds.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.DeleteAccountDialog;
import app.ui.dialog.LoginDialog;
import app.ui.dialog.MergeFeatureDialog;
import app.ui.dialog.RegisterLoginDialog;
import standin.AccountServer;

public class AccountTest extends AppTest {

    @Test
    public void registerAndLoginThenLoginWithAWrongAndARightPassword() {
        AboutActivity activity = launch(AboutActivity.class);
        // A lambda can capture only effectively final locals, so the flag lives in a one-element
        // array that the listener sets.
        boolean[] done = new boolean[1];
        LoginDialog login = new LoginDialog(activity);
        login.listener = () -> done[0] = true;
        login.show();
        click(login.findViewById(R.id.tvRegisterAndLogin));
        RegisterLoginDialog register = latestDialog(RegisterLoginDialog.class);
        register.phoneInput.setText("alice");
        register.passwordInput.setText("secret");
        // A confirmation that does not match is refused with a toast, and the register dialog
        // stays open.
        register.confirmPasswordInput.setText("other");
        click(register.findViewById(R.id.tvRegisterAndLogin));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        register.confirmPasswordInput.setText("secret");
        click(register.findViewById(R.id.tvRegisterAndLogin));
        // Registering from the login dialog also logs in, so the login dialog's listener fires and
        // the dialog closes.
        waitFor(() -> done[0]);
        assertFalse(login.isShowing());
        assertEquals("alice", CacheUtils.getUserPassword().getUserName());
        // A new account has no paid features, so paying is needed and REMOTE_CONTROL stays locked.
        assertTrue(CacheUtils.isNeedPay());
        assertFalse(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL));

        LoginDialog again = new LoginDialog(activity);
        again.show();
        click(again.findViewById(R.id.tvLogin));
        // The empty user name is caught first, before the password is looked at.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        again.usernameInput.setText("alice");
        again.passwordInput.setText("wrong");
        click(again.findViewById(R.id.tvLogin));
        // The server answers the wrong password, so the test polls for the toast, and the dialog
        // stays open for another try.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        again.passwordInput.setText("secret");
        click(again.findViewById(R.id.tvLogin));
        waitFor(() -> !again.isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers and logs in as alice through the account module, as the register dialog does.
     */
    static void loggedIn() {
        WelecomeInterface.registerLogin("alice", "secret");
        // The password appearing in the cache marks the login as finished.
        waitFor(() -> "secret".equals(CacheUtils.getUserPassword().getPassword()));
    }

    @Test
    public void startUpLogsTheStoredUserInAgain() {
        AccountServer.Account account = new AccountServer.Account();
        account.userId = "U7";
        account.password = "pw";
        server.accounts.put("bob", account);
        CacheUtils.setUserNamePassword("bob", "pw");
        // The stored credentials match the seeded account, and isFirstLoad false makes start-up
        // take the path that logs the stored user in.
        SharePreferenceUtils.put("isFirstLoad", false);
        launch(WelcomeActivity.class);
        waitFor(() -> "U7".equals(CacheUtils.getLoginData().getUserId()));
        // Exactly one token is issued, because start-up logs in once.
        assertEquals(1, server.tokens.size());
    }

    @Test
    public void anExpiredTokenLogsInAgainAtMostTwice() {
        loggedIn();
        PayVipActivity pay = launch(PayVipActivity.class);
        // Waits until the product list has loaded and a product is selected before any pay click.
        waitFor(() -> pay.selectedProduct != null);
        pay.binding.inputEdit.setText("13800138000");
        for (int attempt = 1; attempt <= 3; attempt++) {
            // Clearing the tokens makes the session expire, so each pay click meets an invalid
            // token.
            server.tokens.clear();
            ShadowToast.reset();
            click(pay.aliPayButton);
            waitFor(() -> "登录失效，请返回重新操作！".equals(ShadowToast.getTextOfLatestToast()));
            // The first two expiries each bring one re-login that issues a new token; the third
            // brings none.
            if (attempt <= 2) {
                waitFor(() -> server.tokens.size() == 1);
            }
        }
        // Gives pending work 20 polling rounds to run, then checks that no re-login and no order
        // happened.
        int[] rounds = new int[1];
        waitFor(() -> ++rounds[0] == 20);
        assertTrue(server.tokens.isEmpty());
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void deleteAccountNeedsLoginAPasswordAndAConfirmation() {
        AboutActivity about = launch(AboutActivity.class);
        click(about.binding.cardLayout);
        // Deleting the account needs a session first.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        loggedIn();
        click(about.binding.cardLayout);
        DeleteAccountDialog dialog = latestDialog(DeleteAccountDialog.class);
        click(dialog.findViewById(R.id.tvLogin));
        // An empty password is refused before the confirmation dialog appears.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        dialog.passwordInput.setText("secret");
        click(dialog.findViewById(R.id.tvLogin));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with the positive button sends the deletion.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> !dialog.isShowing());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // The server account is gone, and the cached user name and user id are cleared.
        assertFalse(server.accounts.containsKey("alice"));
        assertTrue(TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName()));
        assertTrue(TextUtils.isEmpty(CacheUtils.getLoginData().getUserId()));
    }

    @Test
    public void restoreByOrderRefusesEmptyAndUnknownAndAPaidOneClosesThePayScreen() {
        AboutActivity about = launch(AboutActivity.class);
        click(about.binding.cardMergeFeature);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        loggedIn();
        click(about.binding.cardMergeFeature);
        MergeFeatureDialog dialog = latestDialog(MergeFeatureDialog.class);
        click(dialog.findViewById(R.id.tvLogin));
        assertEquals("单号不能为空", ShadowToast.getTextOfLatestToast());
        dialog.orderInput.setText("YK404");
        click(dialog.findViewById(R.id.tvLogin));
        // The server refuses an unknown order number, and the dialog stays open.
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        AccountServer.Order order = new AccountServer.Order();
        order.orderNo = "YK77";
        order.productId = "forever";
        order.payStatus = "PAID";
        // A PAID order for the product "forever" is seeded, so restoring it grants REMOTE_CONTROL.
        server.orders.put(order.orderNo, order);
        PayVipActivity pay = launch(PayVipActivity.class);
        // Clicking the pay screen's title opens the same restore dialog.
        click(pay.binding.titleView);
        MergeFeatureDialog fromPay = latestDialog(MergeFeatureDialog.class);
        fromPay.orderInput.setText("YK77");
        click(fromPay.findViewById(R.id.tvLogin));
        // A successful restore closes the pay screen.
        waitFor(pay::isFinishing);
        assertEquals("恢复会员成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL));
    }
}
