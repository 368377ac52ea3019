package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.constants.FeatureEnum;
import com.vallerix.ykqjlds.activity.AboutActivity;
import com.wywl.yaokongqi.jingling.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.LoginDialog;
import app.ui.dialog.RegisterLoginDialog;

public class AccountTest extends AppTest {

    @Test
    public void registerAndLoginThenLoginWithAWrongAndARightPassword() {
        AboutActivity activity = launch(AboutActivity.class);
        boolean[] done = new boolean[1];
        LoginDialog login = new LoginDialog(activity);
        login.listener = () -> done[0] = true;
        login.show();
        click(login.findViewById(R.id.tvRegisterAndLogin));
        RegisterLoginDialog register = latestDialog(RegisterLoginDialog.class);
        register.phoneInput.setText("alice");
        register.passwordInput.setText("secret");
        register.confirmPasswordInput.setText("other");
        click(register.findViewById(R.id.tvRegisterAndLogin));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        register.confirmPasswordInput.setText("secret");
        click(register.findViewById(R.id.tvRegisterAndLogin));
        waitFor(() -> done[0]);
        assertFalse(login.isShowing());
        assertEquals("alice", CacheUtils.getUserPassword().getUserName());
        assertTrue(CacheUtils.isNeedPay());
        assertFalse(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL));

        LoginDialog again = new LoginDialog(activity);
        again.show();
        again.usernameInput.setText("alice");
        again.passwordInput.setText("wrong");
        click(again.findViewById(R.id.tvLogin));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        again.passwordInput.setText("secret");
        click(again.findViewById(R.id.tvLogin));
        waitFor(() -> !again.isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
