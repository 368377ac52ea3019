/*
 * OnShowListener that, once a SaveDeviceDialog is on screen, asks the input method to show the
 * soft keyboard for that dialog's name field, reading the context and the field from the dialog at
 * show time.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * SaveDeviceDialog的对话框显示监听器
 * 在对话框显示时自动弹出软键盘
 */
public final class ShowKeyboardListener implements DialogInterface.OnShowListener {
    /** 关联的对话框实例 */
    public final SaveDeviceDialog saveDeviceDialog;

    /**
     * 对话框显示时的回调方法
     * 获取输入法管理器并为输入框显示软键盘
     * @param dialog 显示的对话框接口
     */
    @Override
    public void onShow(DialogInterface dialog) {
        // Both are read when onShow runs, so the dialog must have set them before it is shown.
        Context context = saveDeviceDialog.context;
        AppCompatEditText nameEdit = saveDeviceDialog.nameEdit;
        // 获取输入法管理器
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // 为输入框显示软键盘
        if (imm != null) {
            // SHOW_IMPLICIT is a non-forced request, so the system may decline to show the
            // keyboard.
            imm.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public ShowKeyboardListener(SaveDeviceDialog saveDeviceDialog) {
        this.saveDeviceDialog = saveDeviceDialog;
    }

}
