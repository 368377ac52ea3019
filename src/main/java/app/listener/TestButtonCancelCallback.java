/*
 * Confirm-dialog listener for the button-test screen where cancelling backs out of the screen and
 * confirming does nothing.
 */
package app.listener;

import app.ui.dialog.ConfirmDialog;

import com.vallerix.ykqjlds.activity.TestButtonActivity;

public class TestButtonCancelCallback implements ConfirmDialog.ConfirmListener {
    public final TestButtonActivity activity;

    public TestButtonCancelCallback(TestButtonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.onBackPressed();
    }

    @Override
    public void onConfirm() {
    }
}
