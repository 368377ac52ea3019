/*
 * Opens the VIP payment screen from MainActivity after LoginDialog reports a successful login,
 * with no check of whether payment is needed, unlike MainPayCallback.
 */
package app.handler;

import app.ui.dialog.LoginDialog;

import android.content.Intent;

import com.vallerix.ykqjlds.MainActivity;
import com.vallerix.ykqjlds.activity.PayVipActivity;

public final class PayNavigator implements LoginDialog.LoginSuccessListener {
    public final MainActivity activity;

    public PayNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.startActivity(new Intent(this.activity, PayVipActivity.class));
    }
}
