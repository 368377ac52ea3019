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

import app.common.ApiCaller;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SaveDeviceDialog;

public class DeviceSettingTest extends AppTest {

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

    @Test
    public void renamePlainBlankAndOverAnotherRemoteOfTheSameBrand() throws Exception {
        RemoteControl other = UseRemoteTest.saved(2, "电视", "c2b6g1");
        RemoteControl rc = UseRemoteTest.saved(2, "电视", "c2b6g1");
        ControlActivity control = UseRemoteTest.open(rc);
        DeviceSettingActivity settings = settingsOf(control);
        click(settings.binding.cardEdit);
        SaveDeviceDialog dialog = latestDialog(SaveDeviceDialog.class);
        assertEquals("电视-格力", dialog.titleView.getText().toString());
        assertEquals("客厅", dialog.nameEdit.getText().toString());
        dialog.nameEdit.setText("  卧室 ");
        click(dialog.findViewById(R.id.cardSave));
        assertEquals("格力电视-卧室", settings.binding.tvName.getText().toString());
        assertEquals(settings.remoteId, RemoteControl.findRemoteControlByName("电视", "格力", "卧室").getID());

        String defaultName = ApiCaller.getDefaultName();
        rename(settings, " ");
        assertEquals("格力电视-" + defaultName, settings.binding.tvName.getText().toString());
        settings.onBackPressed();
        waitFor(() -> control.titleView.getText().toString().equals("格力电视-" + defaultName));
        assertFalse(defaultName.equals(ApiCaller.getDefaultName()));

        DeviceSettingActivity again = settingsOf(control);
        rename(again, "客厅");
        ConfirmDialog replace = latestDialog(ConfirmDialog.class);
        click(replace.findViewById(R.id.cardResponse));
        assertNull(RemoteControl.getRemoteControl(other.getID()));
        assertEquals(again.remoteId, RemoteControl.findRemoteControlByName("电视", "格力", "客厅").getID());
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
        shadowOf(control).receiveResult(settings.getIntent(), Activity.RESULT_OK, null);
        waitFor(control::isFinishing);
        assertNull(RemoteControl.getRemoteControl(rc.getID()));
        waitFor(() -> home.binding.emptyView.isShown());
    }

    @Test
    public void pinMovesTheRemoteToTheTopOfTheHomeList() throws Exception {
        UseRemoteTest.saved(2, "电视", "c2b6g1");
        RemoteControl second = UseRemoteTest.saved(1, "空调", "c1b1g1");
        DeviceSettingActivity settings = settingsOf(UseRemoteTest.open(second));
        click(settings.binding.cardFeedback);
        follow(settings, FeedbackActivity.class);
        settings.binding.topSwitch.setChecked(true);
        assertTrue(RemoteControl.getRemoteControl(second.getID()).isTop());
        MainActivity home = launch(MainActivity.class);
        waitFor(() -> home.remoteAdapter.getItemCount() == 2);
        assertEquals(second.getID(), ((RemoteControl) home.remoteList.get(0)).getID());
    }
}
