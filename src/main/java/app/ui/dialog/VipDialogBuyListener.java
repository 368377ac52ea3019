/*
 * Login-success callback for NewUserDialog: it closes that dialog and opens PayVipActivity with
 * the dialog's own context.
 */
package app.ui.dialog;

import android.content.Intent;

import com.vallerix.ykqjlds.activity.PayVipActivity;

/**
 * VIP对话框购买监听器
 * 处理登录成功后的购买操作，关闭对话框并跳转到支付页面
 */
public final class VipDialogBuyListener implements LoginDialog.LoginSuccessListener {
    /** 关联的VIP对话框实例 */
    public final NewUserDialog vipDialog;

    /**
     * 构造VIP对话框购买监听器
     * @param vipDialog 关联的VIP对话框
     */
    public VipDialogBuyListener(NewUserDialog vipDialog) {
        this.vipDialog = vipDialog;
    }

    @Override
    public void onSuccess() {
        // Called by LoginDialog on a login success, or by RegisterLoginDialog through the bridge,
        // each time before the LoginDialog is dismissed.
        vipDialog.dismiss();
        vipDialog.context.startActivity(new Intent(vipDialog.context, PayVipActivity.class));
    }
}
