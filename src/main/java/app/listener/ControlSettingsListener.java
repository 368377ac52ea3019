/*
 * Opens the device settings screen for the remote shown in ControlActivity, passing the remote
 * object and its id as extras and expecting a result back.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.vallerix.ykqjlds.activity.ControlActivity;
import com.vallerix.ykqjlds.activity.DeviceSettingActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;

public final class ControlSettingsListener implements View.OnClickListener {
    public final ControlActivity activity;

    public ControlSettingsListener(ControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RemoteControl remoteControl = this.activity.remoteControl;
        Intent intent = new Intent(this.activity, DeviceSettingActivity.class);
        intent.putExtra("remoteControl", remoteControl);
        intent.putExtra("remoteControlId", this.activity.remoteId);
        // The result comes back to ControlActivity under request code 101.
        this.activity.startActivityForResult(intent, 101);
    }
}
