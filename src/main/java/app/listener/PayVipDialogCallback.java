/*
 * Holds the PayVipActivity for use as a MergeFeatureDialog listener and declares no behaviour of
 * its own.
 */
package app.listener;

import app.ui.dialog.MergeFeatureDialog;

import com.vallerix.ykqjlds.activity.PayVipActivity;

public final class PayVipDialogCallback implements MergeFeatureDialog.MergeFeatureListener {
    public final PayVipActivity activity;

    public PayVipDialogCallback(PayVipActivity activity) {
        this.activity = activity;
    }
}
