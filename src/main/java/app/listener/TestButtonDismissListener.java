/*
 * When a dialog on the button-test screen is dismissed, resets the menu selection to index 0 and
 * redraws the menu button to match.
 */
package app.listener;

import android.content.DialogInterface;

import com.vallerix.ykqjlds.activity.TestButtonActivity;

public final class TestButtonDismissListener implements DialogInterface.OnDismissListener {
    public final TestButtonActivity activity;

    public TestButtonDismissListener(TestButtonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.menuIndex = 0;
        this.activity.updateMenuButton();
    }
}
