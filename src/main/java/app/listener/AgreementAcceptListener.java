/*
 * Handles acceptance of the user agreement: records it, opens MainActivity and then backs out of
 * the agreement screen.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.vallerix.net.net.util.SharePreferenceUtils;
import com.vallerix.ykqjlds.MainActivity;
import com.vallerix.ykqjlds.activity.UserAgreementActivity;

public final class AgreementAcceptListener implements View.OnClickListener {
    public final UserAgreementActivity activity;

    public AgreementAcceptListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserAgreementActivity source = this.activity;
        // The isFirstLoad flag is stored as false before navigating, so it is already updated when
        // MainActivity starts.
        SharePreferenceUtils.put("isFirstLoad", Boolean.FALSE);
        source.startActivity(new Intent(source, MainActivity.class));
        source.onBackPressed();
    }
}
