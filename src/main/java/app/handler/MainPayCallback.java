/*
 * Opens the VIP payment screen after LoginDialog reports a successful login, but only when
 * CacheUtils says payment is needed.
 */
package app.handler;

import app.ui.dialog.LoginDialog;

import android.content.Intent;

import com.vallerix.net.net.CacheUtils;
import com.vallerix.ykqjlds.MainActivity;
import com.vallerix.ykqjlds.activity.PayVipActivity;

public final class MainPayCallback implements LoginDialog.LoginSuccessListener {
    public final MainActivity activity;

    public MainPayCallback(MainActivity activity){this.activity = activity;}

    @Override
    public final void onSuccess() {
        // Otherwise login finishes on the current screen.
        if (!CacheUtils.isNeedPay()) return;
        this.activity.startActivity(new Intent(this.activity, PayVipActivity.class));
    }
}
