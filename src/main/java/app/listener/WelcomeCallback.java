/*
 * Privacy dialog listener that keeps a reference to the welcome activity it was created with.
 */
package app.listener;

import app.ui.dialog.PrivacyDialog;

import com.vallerix.ykqjlds.activity.WelcomeActivity;

public class WelcomeCallback implements PrivacyDialog.PrivacyListener {

    public final WelcomeActivity activity;

    public WelcomeCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

}
