/*
 * Declining the user agreement just finishes the agreement screen, without storing anything or
 * opening MainActivity.
 */
package app.listener;

import android.view.View;

import com.vallerix.ykqjlds.activity.UserAgreementActivity;

public final class AgreementDeclineListener implements View.OnClickListener {
    public final UserAgreementActivity activity;

    public AgreementDeclineListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
