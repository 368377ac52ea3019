/*
 * A centered two-choice dialog: the constructor inflates the layout and binds the views, the
 * chained setters then replace the message and button texts, and a ConfirmListener receives the
 * outcome. Every handled click first dismisses the dialog, then the confirm card calls onConfirm
 * and the cancel card calls onCancel, while the close icon only dismisses with no callback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wywl.yaokongqi.jingling.R;

import app.util.DisplayUtils;

/**
 * 确认对话框
 * 提供确认和取消两个操作按钮，支持自定义按钮文本和消息内容
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /** 上下文对象 */
    public Context context;

    /** 消息文本视图 */
    public TextView messageView;

    /** 确认按钮文本视图 */
    public TextView okButton;

    /** 关闭按钮图标视图 */
    public ImageView closeButton;

    /** 取消按钮文本视图 */
    public TextView cancelButton;

    /** 消息内容 */
    public String message;

    /** 确认按钮文本 */
    public String confirmText;

    /** 取消按钮文本 */
    public String cancelText;

    /** 确认对话框监听器 */
    public ConfirmListener listener;
    /**
     * 构造确认对话框
     * @param context 上下文
     */
    public ConfirmDialog(@NonNull Context context) {
        // All setup happens here, so the views exist and the setters can be called right after
        // construction.
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_confirm);
        // Touching outside does not close it; the back key can still cancel it, and that path
        // calls neither listener method.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // Width is 90% of the screen width, e.g. a 1080 px screen gives (int) 972.0 = 972 px,
            // and the height follows the content.
            attributes.width = (int) (DisplayUtils.getScreenWidth(this.context) * 0.9);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Only reached when attributes is non-null, which can only happen when window was
            // non-null.
            window.setAttributes(attributes);
        }

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.cardResponse).setOnClickListener(this);
        findViewById(R.id.cardUnResponse).setOnClickListener(this);
        okButton=(TextView) findViewById(R.id.tvOk);
        closeButton=(ImageView) findViewById(R.id.ivClose);
        cancelButton=(TextView) findViewById(R.id.tvCancel);
        messageView=(TextView)findViewById(R.id.tvMsg);
        // message, confirmText and cancelText are read here in the constructor, while they are
        // still unset, so the layout's default texts always show; assigning the fields afterwards
        // changes nothing on screen, so the setters below write the views as well.
        if (!TextUtils.isEmpty(message))
            messageView.setText(message);
        if (!TextUtils.isEmpty( confirmText)) okButton.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText))  cancelButton.setText(cancelText);

    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, so a listener that opens another dialog is not
        // affected by this one closing afterwards.
        dismiss();
        // ivClose matches no case, so clicking it only dismisses.
        switch (v.getId()) {
            case R.id.cardResponse:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.cardUnResponse:
                if (listener != null)  listener.onCancel();
                break;
        }
    }

    /**
     * Returns this for chaining, e.g. new ConfirmDialog(ctx).setMessage(m).setListener(l).show().
     */
    public ConfirmDialog setMessage(String message) {
        this.message = message;
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        okButton.setText(confirmText);
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        cancelButton.setText(cancelText);
        return this;
    }

    /**
     * A null listener is allowed; the cards then only dismiss the dialog.
     */
    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 确认对话框监听器接口
     * 用于处理确认和取消操作的回调
     */
    public interface ConfirmListener {
        /**
         * Both callbacks run after the dialog has already been dismissed.
         */
        void onConfirm();
        void onCancel();
    }
}
