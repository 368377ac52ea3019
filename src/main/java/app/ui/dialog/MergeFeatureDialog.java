/*
 * Centered dialog that takes an order number and asks the server to restore membership from it. A
 * non-empty entry shows progress and calls mergeFeatureFromOrder; the outcome returns on the main
 * thread as a MergeFeatureEvent, whose handler hides progress and either shows the failure message
 * or, on success, toasts, finishes the activity reached through the listener and closes. The
 * listener interface has no methods and only serves as a holder that the handler casts.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.InterfaceManager.WelecomeInterface;
import com.vallerix.net.net.event.MergeFeatureEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.listener.PayVipDialogCallback;
import app.util.DisplayUtils;

/**
 * 合并功能对话框
 * 提供订单号输入和合并功能，用于通过订单恢复会员
 */
public class MergeFeatureDialog extends LoadingDialog implements View.OnClickListener {
    /** 上下文对象 */
    public Context context;
    /** 订单号输入框 */
    public AppCompatEditText orderInput;
    /** 合并功能监听器 */
    public MergeFeatureListener listener;

    /**
     * 合并功能监听器接口
     * 用于处理合并功能的回调
     */
    public interface MergeFeatureListener {

    }

    public MergeFeatureDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Registered here and released in onDetachedFromWindow, so results are handled only while
        // this instance is subscribed.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_merge_feature);

        Window window = getWindow();
        WindowManager.LayoutParams wl = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            wl = window.getAttributes();
        }
        if (wl!=null){
            wl.width=(int)(DisplayUtils.getScreenWidth(this.context)*0.95);
            window.setAttributes(wl);
        }


        orderInput = findViewById(R.id.etName);
        // Text selection is enabled only above API 25 (N_MR1); on 25 and below it is explicitly
        // disabled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            orderInput.setTextIsSelectable(true);
        } else {
            orderInput.setTextIsSelectable(false);
        }
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mergeFeatureEvent(MergeFeatureEvent event) {
        dismissProgress();
        if (event != null) {
            if (!event.isSuccess()) Toast.makeText(context, event.getMsg()+"", Toast.LENGTH_SHORT).show();
            else {
                if (listener != null) {
                    // A non-null listener must be a PayVipDialogCallback, otherwise this cast
                    // throws ClassCastException.
                    PayVipDialogCallback callback = (PayVipDialogCallback) listener;
                    Toast.makeText(callback.activity.activity, "恢复会员成功", Toast.LENGTH_SHORT).show();
                    // The activity is finished before this dialog is dismissed.
                    callback.activity.finish();
                }
                // Success dismisses even when no listener is set, while failure leaves the dialog
                // open for another try.
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        String order;
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tvLogin:
                //合并
                order = orderInput.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected here.
                if (TextUtils.isEmpty(order)){
                    // The error is shown both on the field and as a toast.
                    orderInput.setError("单号不能为空");
                    Toast.makeText(context, "单号不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    showProgress();
                    // The result arrives as a MergeFeatureEvent handled in mergeFeatureEvent.
                    WelecomeInterface.mergeFeatureFromOrder(order);
                }
                break;
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

}
