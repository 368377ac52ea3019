/*
 * Shows the settings for one saved remote, read from the intent as "remoteControl" and
 * "remoteControlId". The name card and top switch reflect the remote, with switch changes going to
 * DeviceTopCheckListener. Edit opens SaveDeviceDialog with DeviceSaveCallback. Delete asks through
 * ConfirmDialog, then deletes by id and leaves with RESULT_OK. When anything was edited, the back
 * button posts MainRefreshEvent with the remote, and ControlActivity then updates its title.
 */
package com.vallerix.ykqjlds.activity;

import app.common.ApiCaller;
import app.databinding.DeviceSettingBinding;
import app.listener.DeviceSaveCallback;
import app.listener.DeviceTopCheckListener;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SaveDeviceDialog;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.ykqjlds.base.BaseActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;
import com.vallerix.ykqjlds.bean.event.MainRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class DeviceSettingActivity extends BaseActivity<DeviceSettingBinding> {
    /**
     * Set only through updateRemoteName; it decides whether back posts MainRefreshEvent.
     */
    public boolean edited = false;
    public RemoteControl remoteControl;
    public long remoteId;
    /**
     * When true, back also calls ApiCaller.refresh, and then only if edited is set as well.
     */
    public boolean needsReset = false;
    /**
     * The switch's starting state; false when no remote was passed.
     */
    public boolean isTop;
    public SaveDeviceDialog actionDialog;

    @Override
    public void initViews() {
        if (getIntent() != null) {
            remoteControl = (RemoteControl) getIntent().getSerializableExtra("remoteControl");
            // A missing id gives 0, and that 0 is what the delete uses.
            remoteId = getIntent().getLongExtra("remoteControlId", 0);
        }

        initBackButton();
        setTitle("");
        if (titleView != null) {
            titleView.setText("设备设置");
        }

        if (remoteControl != null) {
            binding.tvName.setText(remoteControl.getFullName());
            isTop = remoteControl.isTop();
        }

        binding.cardDelete.setOnClickListener(this);
        binding.cardEdit.setOnClickListener(this);
        binding.cardFeedback.setOnClickListener(this);
        // The listener is attached before setChecked, so a remote already on top fires it once on
        // open, because the switch changes from off to on.
        binding.topSwitch.setOnCheckedChangeListener(new DeviceTopCheckListener(this));
        binding.topSwitch.setChecked(isTop);
    }

    /**
     * Called by the save callback path and after a delete; it marks the screen edited and re-reads
     * the displayed name.
     */
    public final void updateRemoteName() {
        edited = true;
        if (remoteControl != null) {
            binding.tvName.setText(remoteControl.getFullName());
        }
    }

    @Override
    public void onBackPressed() {
        if (edited) {
            if (needsReset) {
                ApiCaller.refresh();
            }
            // The event carries the possibly renamed remote, whose full name becomes
            // ControlActivity's title.
            EventBus.getDefault().post(new MainRefreshEvent().setRemoteControl(remoteControl));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //编辑
            case R.id.cardEdit:
                // The edit dialog reads the remote's category, brand and name, so a missing remote
                // stops here with a toast.
                if (remoteControl == null) {
                    Toast.makeText(activity, "摇控器不存在或已删除", Toast.LENGTH_SHORT).show();
                    return;
                }
                addDetailDialog();
                break;
            case R.id.cardDelete:
                // 删除
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.listener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (remoteControl != null) {
                            // Deletes by remoteId, not through the object; with no remote object,
                            // confirming does nothing.
                            RemoteControl.deleteRemoteControlById(remoteId);
                            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                            // Reused here to set edited, so back then posts MainRefreshEvent.
                            updateRemoteName();
                            // The result is set before onBackPressed finishes the activity, so the
                            // caller receives RESULT_OK.
                            setResult(RESULT_OK);
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                // Each text is stored in the dialog's field and also written to its view when the
                // view already exists, which covers either state of the dialog.
                if (confirmDialog.closeButton != null) {
                    confirmDialog.closeButton.setVisibility(View.GONE);
                }
                confirmDialog.message = "是否确认删除此设备？";
                if (confirmDialog.messageView != null) {
                    confirmDialog.messageView.setText("是否确认删除此设备？");
                }
                confirmDialog.confirmText = "删除";
                if (confirmDialog.okButton != null) {
                    confirmDialog.okButton.setText("删除");
                }
                confirmDialog.cancelText = "暂不";
                if (confirmDialog.cancelButton != null) {
                    confirmDialog.cancelButton.setText("暂不");
                }
                confirmDialog.show();
                break;
            //反馈意见
            case R.id.cardFeedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Requires a non-null remoteControl, which onClick checks. The title joins the category and
     * brand names with "-", and the editable name starts as the remote's own name.
     */
    private void addDetailDialog() {
        actionDialog = new SaveDeviceDialog(this);
        actionDialog.title = remoteControl.getCategoryName() + "-" + remoteControl.getBrandName();
        actionDialog.name = remoteControl.getRemoteName();
        actionDialog.listener = new DeviceSaveCallback(this);
        actionDialog.display();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is requested again on each resume.
        adHelper.showAd(binding.adLinearLayout, this);
    }

    @Override
    public boolean needsAdHelper() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting;
    }

}
