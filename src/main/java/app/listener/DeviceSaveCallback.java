/*
 * Handles the save and cancel buttons of the device save dialog. On save it applies the trimmed
 * name, looks for a stored remote with the same category, brand and name, and either rewrites the
 * current record at once or first asks in a ConfirmDialog whether to replace the match. A rewrite
 * deletes the row at remoteId, creates a new one and stores the returned id in remoteId before
 * refreshing the name on screen.
 */
package app.listener;

import android.text.TextUtils;
import android.widget.TextView;

import app.common.ApiCaller;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SaveDeviceDialog;

import com.vallerix.ykqjlds.activity.DeviceSettingActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;

public class DeviceSaveCallback implements SaveDeviceDialog.OnSaveListener {
    public final DeviceSettingActivity activity;

    public DeviceSaveCallback(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSave() {
        DeviceSettingActivity source = this.activity;
        RemoteControl remoteControl = source.remoteControl;
        // With no remote loaded, save has no effect.
        if (remoteControl != null) {
            remoteControl.setRemoteName(source.actionDialog.nameEdit.getText().toString().trim());
            // The lookup uses the new name already set on the object, so this same device under an
            // unchanged name also reaches the confirm branch.
            RemoteControl existing = RemoteControl.findRemoteControlByName(this.activity.remoteControl.getCategoryName(),
                    this.activity.remoteControl.getBrandName(), this.activity.remoteControl.getRemoteName());
            if (existing == null) {
                // Saving replaces the record: the old row is deleted and saved again under its id.
                RemoteControl.deleteRemoteControlById(source.remoteId);
                source.remoteControl.setTop(source.isTop);
                // An empty name falls back to the default name and sets needsReset.
                if (TextUtils.isEmpty(source.remoteControl.getRemoteName())) {
                    source.needsReset = true;
                    source.remoteControl.setRemoteName(ApiCaller.getDefaultName());
                }
                // createRemoteControl returns the new row id, which replaces remoteId so later
                // edits and deletes target the new row.
                source.remoteId = RemoteControl.createRemoteControl(source.remoteControl);
                source.updateRemoteName();
            } else {
                // a device with the same name exists: ask whether to replace it
                ConfirmDialog dialog = new ConfirmDialog(this.activity);
                dialog.message = "\u5df2\u5b58\u5728\u540c\u540d\u8bbe\u5907\uff0c\u662f\u5426\u66ff\u6362\uff1f";
                // Each text is kept on the dialog and also pushed to its view when that view
                // already exists, so it shows whether or not the views have been created yet.
                TextView tvMessage = dialog.messageView;
                if (tvMessage != null) {
                    tvMessage.setText("\u5df2\u5b58\u5728\u540c\u540d\u8bbe\u5907\uff0c\u662f\u5426\u66ff\u6362\uff1f");
                }
                dialog.confirmText = "\u786e\u8ba4";
                TextView tvConfirm = dialog.okButton;
                if (tvConfirm != null) {
                    tvConfirm.setText("\u786e\u8ba4");
                }
                dialog.cancelText = "\u6682\u4e0d";
                TextView tvCancel = dialog.cancelButton;
                if (tvCancel != null) {
                    tvCancel.setText("\u6682\u4e0d");
                }
                dialog.listener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // This removes the same-named record and this device's own old row, which
                        // are the same when the name is unchanged.
                        RemoteControl.deleteRemoteControl(existing);
                        RemoteControl.deleteRemoteControlById(source.remoteId);
                        source.remoteControl.setTop(source.isTop);
                        if (TextUtils.isEmpty(source.remoteControl.getRemoteName())) {
                            source.needsReset = true;
                            source.remoteControl.setRemoteName(ApiCaller.getDefaultName());
                        }
                        // Same rewrite as the direct path, run only after the user confirms.
                        source.remoteId = RemoteControl.createRemoteControl(source.remoteControl);
                        source.updateRemoteName();
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                // Back press and outside touches cannot dismiss the dialog; cancel changes no
                // record, though the new name stays set on the in-memory remote.
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    public void onCancel() {
        // Cancel only closes the dialog; no record is changed.
        this.activity.actionDialog.dismiss();
    }
}
