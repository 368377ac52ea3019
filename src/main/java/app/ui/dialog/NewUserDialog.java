/*
 * Membership offer dialog. Its buy card checks for a stored user name: without one it opens a
 * LoginDialog whose success listener, a VipDialogBuyListener, later closes this dialog and opens
 * PayVipActivity; with one it closes and opens PayVipActivity at once. The close icon only
 * dismisses.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.ykqjlds.activity.PayVipActivity;

import app.util.DisplayUtils;

/**
 * 新用户对话框
 * 显示VIP购买选项，引导用户购买VIP功能
 */
public class NewUserDialog extends Dialog implements View.OnClickListener {
    /** 上下文对象 */
    public Context context;

    /** VIP描述文本视图 */
    public TextView vipDesView;

    /** 名称文本视图 */
    public TextView nameView;

    /** 图标视图 */
    public ImageView iconView;

    /**
     * 构造新用户对话框
     * @param context 上下文
     */
    public NewUserDialog(Context context) {
        // Unlike most dialogs in this package, the constructor does no setup; layout and sizing
        // wait for onCreate.
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound in onCreate, so they are null until the dialog is created or first shown.
        setContentView(R.layout.dialog_new_user);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null)
        {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 90% of the screen width, e.g. 1080 px gives 972 px; the height is left as the
            // window's default.
            attributes.width = (int) (DisplayUtils.getScreenWidth(context) * 0.9);
            window.setAttributes(attributes);
        }
        vipDesView = findViewById(R.id.tvVipDes);
        nameView = findViewById(R.id.tvName);
        iconView = findViewById(R.id.icon);
        findViewById(R.id.cardBuy).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardBuy:
                //buy
                String account = CacheUtils.getUserPassword().getUserName();
                // TextUtils.isEmpty treats both null and "" as not logged in.
                if (TextUtils.isEmpty(account)) {
                    //未登录
                    final LoginDialog loginDialog = new LoginDialog(getContext());
                    loginDialog.listener = new VipDialogBuyListener(this);
                    loginDialog.show();
                } else {
                    // Dismissed before the activity starts, in the same order as
                    // VipDialogBuyListener.
                    dismiss();
                    context.startActivity(new Intent(context, PayVipActivity.class));
                }

                break;
            case R.id.ivClose:
                dismiss();
                break;
        }

    }

}
