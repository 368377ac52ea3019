/*
 * Drives DeviceSettingActivity opened from a ControlActivity. It covers rename (trimmed, blank to
 * a default name, and a clash replacing another remote of the same brand), delete (with the result
 * passed back to the control screen and the home list), and pin to top. An ActivityController
 * pauses, stops and restarts the control screen around the settings screen as Android would.
 * backAndPress then checks that the control screen reloads its remote and still sends exactly one
 * frame for the power key.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vallerix.ykqjlds.activity.ControlActivity;
import com.vallerix.ykqjlds.activity.DeviceSettingActivity;
import com.vallerix.ykqjlds.activity.FeedbackActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;
import com.wywl.yaokongqi.jingling.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.common.ApiCaller;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SaveDeviceDialog;
import standin.ShadowConsumerIrManager;

public class DeviceSettingTest extends AppTest {

    /**
     * The right container in the control screen's title bar opens the settings screen.
     */
    private static DeviceSettingActivity settingsOf(ControlActivity control) {
        click(control.findViewById(R.id.rightContainer));
        return follow(control, DeviceSettingActivity.class);
    }

    private static void rename(DeviceSettingActivity settings, String name) {
        click(settings.binding.cardEdit);
        SaveDeviceDialog dialog = latestDialog(SaveDeviceDialog.class);
        dialog.nameEdit.setText(name);
        click(dialog.findViewById(R.id.cardSave));
    }

    /**
     * Comes back from the settings screen as Android does and presses power.
     */
    private static void backAndPress(ActivityController<ControlActivity> screen, DeviceSettingActivity settings) {
        // The remote is cleared before the restart, so the wait below only passes once the
        // fragment has loaded it again. Otherwise a stale object would pass at once.
        settings.onBackPressed();
        ControlActivity control = screen.get();
        control.remoteFragment.remote = null;
        screen.restart().start().resume();
        int sent = ShadowConsumerIrManager.transmitted.size();
        waitFor(() -> control.remoteFragment.remote != null);
        click(control.remoteFragment.getView().findViewById(R.id.iv_power));
        // Exactly one frame is sent for the power key after the reload.
        assertEquals(sent + 1, ShadowConsumerIrManager.transmitted.size());
    }

    @Test
    public void renamePlainBlankAndOverAnotherRemoteOfTheSameBrand() throws Exception {
        // other is saved the same way as rc, so renaming rc to 客厅 later clashes with it.
        RemoteControl other = UseRemoteTest.saved(2, "电视", "c2b6g1");
        RemoteControl rc = UseRemoteTest.saved(2, "电视", "c2b6g1");
        ActivityController<ControlActivity> screen = Robolectric.buildActivity(ControlActivity.class, UseRemoteTest.intentFor(rc)).setup();
        ControlActivity control = screen.get();
        DeviceSettingActivity settings = settingsOf(control);
        // The control screen is paused and stopped while settings is in front, as Android does.
        screen.pause().stop();
        click(settings.binding.cardEdit);
        SaveDeviceDialog dialog = latestDialog(SaveDeviceDialog.class);
        assertEquals("电视-格力", dialog.titleView.getText().toString());
        assertEquals("客厅", dialog.nameEdit.getText().toString());
        dialog.nameEdit.setText("  卧室 ");
        click(dialog.findViewById(R.id.cardSave));
        // The padded name is trimmed, and the title joins brand, category and name, and the stored
        // row keeps rc's id.
        assertEquals("格力电视-卧室", settings.binding.tvName.getText().toString());
        assertEquals(settings.remoteId, RemoteControl.findRemoteControlByName("电视", "格力", "卧室").getID());
        backAndPress(screen, settings);

        // A blank name takes the default name; once used, the next call returns a different one.
        String defaultName = ApiCaller.getDefaultName();
        settings = settingsOf(control);
        rename(settings, " ");
        assertEquals("格力电视-" + defaultName, settings.binding.tvName.getText().toString());
        settings.onBackPressed();
        // The control screen's title is updated without a restart.
        waitFor(() -> control.titleView.getText().toString().equals("格力电视-" + defaultName));
        assertFalse(defaultName.equals(ApiCaller.getDefaultName()));

        DeviceSettingActivity again = settingsOf(control);
        screen.pause().stop();
        // 客厅 is taken by other in the same category and brand, so a replace prompt appears.
        // Confirming deletes other and keeps rc's id.
        rename(again, "客厅");
        ConfirmDialog replace = latestDialog(ConfirmDialog.class);
        click(replace.findViewById(R.id.cardResponse));
        java.util.List<RemoteControl> left = RemoteControl.listRemoteControls(0, 20);
        assertEquals(1, left.size());
        assertEquals("客厅", left.get(0).getRemoteName());
        assertEquals(rc.getID(), left.get(0).getID());
        assertNull(RemoteControl.getRemoteControl(other.getID()));
        backAndPress(screen, again);
    }

    @Test
    public void deleteClosesTheRemoteAndTheHomeListDropsIt() throws Exception {
        RemoteControl rc = UseRemoteTest.saved(2, "电视", "c2b6g1");
        MainActivity home = launch(MainActivity.class);
        waitFor(() -> home.remoteAdapter.getItemCount() == 1);
        ControlActivity control = UseRemoteTest.open(rc);
        DeviceSettingActivity settings = settingsOf(control);
        click(settings.binding.cardDelete);
        click(latestDialog(ConfirmDialog.class).findViewById(R.id.cardResponse));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The settings result is handed to the control screen through its shadow, and the control
        // screen then finishes.
        shadowOf(control).receiveResult(settings.getIntent(), Activity.RESULT_OK, null);
        waitFor(control::isFinishing);
        assertNull(RemoteControl.getRemoteControl(rc.getID()));
        // The home screen launched earlier drops the row and shows its empty view without being
        // relaunched.
        waitFor(() -> home.binding.emptyView.isShown());
    }

    @Test
    public void pinMovesTheRemoteToTheTopOfTheHomeList() throws Exception {
        UseRemoteTest.saved(2, "电视", "c2b6g1");
        RemoteControl second = UseRemoteTest.saved(1, "空调", "c1b1g1");
        DeviceSettingActivity settings = settingsOf(UseRemoteTest.open(second));
        // The feedback card must start FeedbackActivity before the pin switch is used.
        click(settings.binding.cardFeedback);
        follow(settings, FeedbackActivity.class);
        // Checking the switch writes isTop to storage at once.
        settings.binding.topSwitch.setChecked(true);
        assertTrue(RemoteControl.getRemoteControl(second.getID()).isTop());
        MainActivity home = launch(MainActivity.class);
        waitFor(() -> home.remoteAdapter.getItemCount() == 2);
        // The later-saved remote comes first because it is pinned.
        assertEquals(second.getID(), ((RemoteControl) home.remoteList.get(0)).getID());
    }
}
