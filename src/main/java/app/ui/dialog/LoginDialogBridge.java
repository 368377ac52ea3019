/*
 * Carries a LoginDialog to a RegisterLoginDialog, whose success handler casts its listener to this
 * type to reach the login dialog's listener and dismiss it.
 */
package app.ui.dialog;

/**
 * 登录对话框与注册登录对话框之间的桥接器
 * 持有登录对话框，供注册登录成功后通知登录对话框的监听器并关闭登录对话框
 */
public final class LoginDialogBridge implements RegisterLoginDialog.RegisterLoginListener {
    /** 关联的登录对话框实例 */
    public final LoginDialog loginDialog;

    /**
     * 构造桥接器实例
     * @param loginDialog 关联的登录对话框
     */
    public LoginDialogBridge(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

}
