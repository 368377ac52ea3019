/*
 * Result listener for the test confirm dialog that keeps a reference to the test-button activity
 * it was created with.
 */
package app.listener;

import app.ui.dialog.TestConfirmDialog;

import com.vallerix.ykqjlds.activity.TestButtonActivity;

public class TestButtonCallback implements TestConfirmDialog.TestResultListener {

    public final TestButtonActivity activity;

    public TestButtonCallback(TestButtonActivity activity) {
        this.activity = activity;
    }

}
