/*
 * Positive-button handler for the account deletion confirmation: it shows the owning
 * DeleteAccountDialog's progress indicator and sends the entered password to the deletion request,
 * whose result later reaches that dialog as a DeleteUserEvent.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.vallerix.net.net.InterfaceManager.WelecomeInterface;

/**
 * 账户注销点击监听器
 * 处理账户注销确认对话框的点击事件，触发注销接口调用
 */
public class AccountLogoutClickListener implements DialogInterface.OnClickListener{
    /** 关联的删除账户对话框 */
    public final DeleteAccountDialog dialog;
    /** 注销时输入的密码 */
    public final String password;

    /**
     * 构造账户注销点击监听器
     * @param deleteAccountDialog 关联的删除账户对话框
     * @param password 注销时输入的密码
     */
    public AccountLogoutClickListener(DeleteAccountDialog deleteAccountDialog, String password) {
        this.dialog = deleteAccountDialog;
        this.password = password;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the DeleteAccountDialog field, because the parameter named dialog is the
        // confirming AlertDialog; the progress shown here is hidden in
        // DeleteAccountDialog.deleteUserEvent.
        this.dialog.showProgress();
        WelecomeInterface.deleteAccount(password);
    }
}
