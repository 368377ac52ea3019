/*
 * Click handler on the About screen that opens DeleteAccountDialog only for a logged-in user; with
 * no stored user id it shows a short toast instead and returns.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.ui.dialog.DeleteAccountDialog;

import com.vallerix.net.net.CacheUtils;
import com.vallerix.ykqjlds.activity.AboutActivity;

public final class AboutRedeemListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutRedeemListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String userId = CacheUtils.getLoginData().getUserId();
        // An empty or null user id counts as not logged in.
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(this.activity.activity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
            return;
        }
        new DeleteAccountDialog(this.activity).show();
    }
}
