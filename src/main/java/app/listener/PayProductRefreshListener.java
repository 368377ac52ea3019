/*
 * Dialog button handler on the VIP payment screen that shows the loading view and asks
 * PayInterface to fetch the product list again.
 */
package app.listener;

import android.content.DialogInterface;

import com.vallerix.net.net.InterfaceManager.PayInterface;
import com.vallerix.ykqjlds.activity.PayVipActivity;

public class PayProductRefreshListener implements DialogInterface.OnClickListener {
    public final PayVipActivity activity;

    public PayProductRefreshListener(PayVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.showLoading();
        PayInterface.getProductList();
    }
}
