/*
 * Base dialog that keeps one lazily created ProgressDialog, letting subclasses show and hide it
 * around asynchronous requests.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.wywl.yaokongqi.jingling.R;

/**
 * 加载对话框
 * 提供进度圈显示功能，用于在网络请求等异步操作时显示加载状态
 */
public class LoadingDialog extends Dialog {
    /**
     * 构造加载对话框
     * @param context 上下文
     */
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme2);
    }

    public void dismissProgress() {

            // Does nothing when no progress dialog has been created yet.
            if (progressDialog!=null)
        progressDialog .dismiss();
    }

    /** 进度对话框实例 */
    public ProgressDialog progressDialog;

    public void showProgress() {
        // Created on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        // A visible indicator is dismissed and shown again, so repeated calls still leave a single
        // one on screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }
}
