/*
 * Stores the pin-to-top switch state on the device settings screen and saves it straight to the
 * remote's record when one exists.
 */
package app.listener;

import android.widget.CompoundButton;

import com.vallerix.ykqjlds.activity.DeviceSettingActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;

public final class DeviceTopCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceSettingActivity activity;

    public DeviceTopCheckListener(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.isTop = isChecked;
        // The record is re-read by remoteId; if none exists only isTop changes, and
        // DeviceSaveCallback applies it when the device is saved.
        RemoteControl remoteControl = RemoteControl.getRemoteControl(this.activity.remoteId);
        if (remoteControl != null) {
            remoteControl.setTop(this.activity.isTop);
            RemoteControl.updateRemoteControlIsTop(remoteControl);
        }
        this.activity.updateRemoteName();
    }
}
