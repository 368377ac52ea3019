/*
 * Robolectric tests of the VIP purchase screen run against the in-memory AccountServer, which
 * AppTest exposes as its server field. payScreen logs in and waits until a product is selected.
 * The tests then check the product cards and the order in which the pay checks refuse. They also
 * run a full purchase, in which the test flips the server's order to PAID while the screen keeps
 * asking for its status.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.constants.FeatureEnum;
import com.vallerix.ykqjlds.activity.PayVipActivity;
import com.wywl.yaokongqi.jingling.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.ConfirmDialog;
import standin.AccountServer;

public class PayTest extends AppTest {

    /**
     * Returns only once selectedProduct is set, so callers get a screen whose product list has
     * already loaded.
     */
    private static PayVipActivity payScreen() {
        AccountTest.loggedIn();
        PayVipActivity pay = launch(PayVipActivity.class);
        waitFor(() -> pay.selectedProduct != null);
        return pay;
    }

    @Test
    public void theProductsShowTheFirstIsSelectedAndATapSelectsAnother() {
        PayVipActivity pay = payScreen();
        // The server lists month, year and forever in that order, yet the first card holds forever
        // at 128. Prices are doubles, so 128 prints as "128.0元".
        assertEquals("128.0元", pay.priceView1.getText().toString());
        assertEquals("68.0元", pay.priceView2.getText().toString());
        assertEquals("9.9元", pay.priceView3.getText().toString());
        assertEquals("年度会员", pay.monthText2.getText().toString());
        assertTrue(pay.monthContainer1.isSelected());
        // Forever sits on the first card and starts selected.
        assertEquals("forever", pay.selectedProduct.getId());
        click(pay.monthContainer3);
        assertTrue(pay.monthContainer3.isSelected());
        assertFalse(pay.monthContainer1.isSelected());
        assertEquals("month", pay.selectedProduct.getId());
        assertEquals(View.VISIBLE, pay.wechatPayButton.getVisibility());
        assertEquals(View.VISIBLE, pay.aliPayButton.getVisibility());
    }

    @Test
    public void noProductsOffersARetryAndEachPayCheckRefusesInOrder() {
        // A copy is kept before the list is emptied, so that one product can be put back for the
        // retry.
        java.util.List<java.util.Map<String, Object>> onSale = new java.util.ArrayList<>(server.products);
        server.products.clear();
        AccountTest.loggedIn();
        PayVipActivity pay = launch(PayVipActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Only the first entry, month, comes back. Just one card is filled and the second stays
        // GONE.
        server.products.add(onSale.get(0));
        click(retry.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> pay.selectedProduct != null);
        assertEquals(View.GONE, pay.monthContainer2.getVisibility());
        // Cleared by hand so that the last check, 请选择商品, is reached once the network and phone
        // checks pass.
        pay.selectedProduct = null;

        ConnectivityManager manager = (ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the network check answers before the phone checks; the saved
        // NetworkInfo is put back afterwards.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(pay.aliPayButton);
        assertEquals("请链接网络", ShadowToast.getTextOfLatestToast());
        shadowOf(manager).setActiveNetworkInfo(network);
        click(pay.aliPayButton);
        waitForSnackbar(pay, "请输入联系号码");
        pay.binding.inputEdit.setText("12345");
        click(pay.aliPayButton);
        waitForSnackbar(pay, "请输入正确的手机号码");
        pay.binding.inputEdit.setText("13800138000");
        click(pay.aliPayButton);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // None of the refused taps reached the server's pay call, so no order exists.
        assertTrue(server.orders.isEmpty());

        // alice already exists, so this login fails with 密码错误. The open pay screen is expected to
        // close after that failure.
        com.vallerix.net.net.InterfaceManager.WelecomeInterface.registerLogin("alice", "wrong");
        waitFor(pay::isFinishing);
    }

    @Test
    public void anUnpaidOrderKeepsPollingUntilATestMarksItPaid() {
        PayVipActivity pay = payScreen();
        pay.binding.inputEdit.setText("13800138000");
        click(pay.wechatPayButton);
        waitFor(() -> !server.orders.isEmpty());
        AccountServer.Order order = server.orders.values().iterator().next();
        assertEquals("forever", order.productId);
        // The app polls orderStatus. Two queries show it keeps asking while the order is UNPAID,
        // and the purchase stays marked as in progress.
        waitFor(() -> order.queries >= 2);
        assertTrue(pay.paying.get());
        assertFalse(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL));

        // The next orderStatus query settles the order. Forever gets a REMOTE_CONTROL feature with
        // expireTime 0, which SessionTest shows unlocks with no end date; month would get 31 days
        // and year 366.
        order.payStatus = "PAID";
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog done = latestDialog(ConfirmDialog.class);
        assertEquals("购买成功", done.messageView.getText().toString());
        assertFalse(pay.paying.get());
        assertTrue(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL));
        click(done.findViewById(R.id.cardResponse));
        assertTrue(pay.isFinishing());

        // Once the user is VIP, the home header says VIP用户 and reopening the pay screen warns
        // before another purchase.
        MainActivity home = launch(MainActivity.class);
        assertEquals("VIP用户", home.headerBinding.tvUserType.getText().toString());
        launch(PayVipActivity.class);
        assertEquals("已是VIP会员，请慎重购买！", latestDialog(ConfirmDialog.class).messageView.getText().toString());
    }
}
