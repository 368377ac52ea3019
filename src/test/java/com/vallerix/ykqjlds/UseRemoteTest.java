/*
 * Robolectric tests open ControlActivity on saved remotes, press keys and count the infrared
 * frames recorded by ShadowConsumerIrManager. saved writes a remote's binary from the assets and
 * its database row. intentFor packs the remote and its id into the extras, and open launches the
 * screen with them. The tests cover the TV pad, the air-conditioner panel and its state texts, the
 * cases where nothing is sent, the trial expiry dialog, and a remote whose binary is gone.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vallerix.ykqjlds.activity.ControlActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;
import com.wywl.yaokongqi.jingling.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import app.ui.control.AirConditionerFragment;
import app.ui.dialog.NewUserDialog;
import app.util.StorageUtils;
import standin.ShadowConsumerIrManager;

public class UseRemoteTest extends AppTest {

    /**
     * A saved remote whose binary is in place, as the add-device flow leaves it.
     */
    static RemoteControl saved(int categoryId, String categoryName, String map) throws Exception {
        // The asset bin/irda_<map>.bin is copied to remote_<map>.ir under BIN_DIR; for map c2b6g1
        // that gives remote_c2b6g1.ir.
        File bin = new File(StorageUtils.BIN_DIR + "remote_" + map + ".ir");
        // mkdirs creates the folder when it is missing and does nothing when it is already there.
        bin.getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("bin/irda_" + map + ".bin");
             FileOutputStream out = new FileOutputStream(bin)) {
            out.write(in.readAllBytes());
        }
        RemoteControl rc = new RemoteControl();
        rc.setCategoryId(categoryId);
        rc.setCategoryName(categoryName);
        rc.setBrandName("格力");
        rc.setRemoteMap(map);
        rc.setRemoteName("客厅");
        RemoteControl.createRemoteControl(rc);
        return rc;
    }

    /**
     * The screen gets both the serialized remote and its database id; one test drops the id to
     * show the keys then stay silent.
     */
    static Intent intentFor(RemoteControl rc) {
        Bundle extras = new Bundle();
        extras.putSerializable("remoteControl", rc);
        extras.putLong("KEY_REMOTE_ID", rc.getID());
        return new Intent(RuntimeEnvironment.getApplication(), ControlActivity.class).putExtras(extras);
    }

    static ControlActivity open(RemoteControl rc) {
        ControlActivity control = launch(ControlActivity.class, intentFor(rc));
        waitFor(() -> true);
        return control;
    }

    @Test
    public void tvKeysSendTheirOwnPatterns() throws Exception {
        ControlActivity control = open(saved(2, "电视", "c2b6g1"));
        View pad = control.remoteFragment.getView();
        click(pad.findViewById(R.id.iv_power));
        click(pad.findViewById(R.id.iv_up));
        // Each key press gives one transmission at a 38000 Hz carrier, and power and up send
        // different patterns.
        assertEquals(2, ShadowConsumerIrManager.transmitted.size());
        assertEquals(38000, (int) ShadowConsumerIrManager.frequencies.get(0));
        assertFalse(Arrays.equals(ShadowConsumerIrManager.transmitted.get(0), ShadowConsumerIrManager.transmitted.get(1)));
    }

    @Test
    public void acPanelKeysChangeTheStateAndItsTexts() throws Exception {
        ControlActivity control = open(saved(1, "空调", "c1b1g1"));
        AirConditionerFragment ac = control.acFragment;
        View panel = ac.getView();
        click(panel.findViewById(R.id.iv_power));
        // Powering on shows the panel in its starting state, 25℃ and 制冷.
        assertEquals(View.VISIBLE, ac.panel.getVisibility());
        assertEquals("25℃", ac.temperatureText.getText().toString());
        assertEquals("制冷", ac.modeText.getText().toString());
        for (int i = 0; i < 6; i++) {
            click(panel.findViewById(R.id.iv_plus));
        }
        // Six presses from 25 would reach 31, but the text stops at 30℃, so the temperature is
        // capped there.
        assertEquals("30℃", ac.temperatureText.getText().toString());
        click(panel.findViewById(R.id.tvMode));
        assertEquals("制热", ac.modeText.getText().toString());
        click(panel.findViewById(R.id.tvModeWindSpeed));
        // Wind speed moves to 高风 while the direction stays 定向 until its own key is pressed.
        assertEquals("高风", ac.windSpeedText.getText().toString());
        assertEquals("定向", ac.windDirText.getText().toString());
        click(panel.findViewById(R.id.tvModeWindDirection));
        assertEquals("扫风", ac.windDirText.getText().toString());
        click(panel.findViewById(R.id.iv_power));
        assertEquals("-", ac.modeText.getText().toString());
        assertEquals(View.INVISIBLE, ac.panel.getVisibility());
        // Every press sent a frame, including the one at the cap: power, six plus, mode, speed,
        // direction and power again make 1+6+1+1+1+1 = 11.
        assertEquals(11, ShadowConsumerIrManager.transmitted.size());
    }

    @Test
    public void keysSendNothingUntilARemoteIsLoadedAndAnAcPanelSendsForAnyCategory() throws Exception {
        RemoteControl gone = saved(2, "电视", "c2b6g1");
        // The row is deleted while its binary file stays, so the screen opens on a remote it
        // cannot load.
        RemoteControl.deleteRemoteControlById(gone.getID());
        click(open(gone).remoteFragment.getView().findViewById(R.id.iv_power));
        Intent noId = intentFor(saved(1, "空调", "c1b1g1"));
        // Without KEY_REMOTE_ID the air-conditioner remote does not send either, even though the
        // serialized remote is still in the extras.
        noId.removeExtra("KEY_REMOTE_ID");
        ControlActivity ac = launch(ControlActivity.class, noId);
        waitFor(() -> true);
        click(ac.acFragment.getView().findViewById(R.id.iv_power));
        assertEquals(0, ShadowConsumerIrManager.transmitted.size());
        // With category id 2, the name 空调 and the TV binary, the air-conditioner panel still sends
        // one frame.
        ControlActivity tvAsAc = open(saved(2, "空调", "c2b6g1"));
        click(tvAsAc.acFragment.getView().findViewById(R.id.iv_power));
        assertEquals(1, ShadowConsumerIrManager.transmitted.size());
    }

    @Test
    public void afterTheTrialOnlyTheVipDialogShows() throws Exception {
        // writeFileIfAbsent keeps a file that already exists, so the old stamp is removed first.
        new File(StorageUtils.FREE_FILE).delete();
        // A trial start stamp two minutes old (120000 ms) already counts as past the trial.
        StorageUtils.writeFileIfAbsent(new File(StorageUtils.FREE_FILE), String.valueOf(System.currentTimeMillis() - 120000));
        ControlActivity control = open(saved(2, "电视", "c2b6g1"));
        click(control.remoteFragment.getView().findViewById(R.id.iv_power));
        assertExpiryDialog();
        ControlActivity ac = open(saved(1, "空调", "c1b1g1"));
        click(ac.acFragment.getView().findViewById(R.id.iv_power));
        assertExpiryDialog();
        // Neither panel sent anything while the expiry dialog was up.
        assertEquals(0, ShadowConsumerIrManager.transmitted.size());
        new File(StorageUtils.FREE_FILE).delete();
    }

    private static void assertExpiryDialog() {
        NewUserDialog dialog = latestDialog(NewUserDialog.class);
        assertEquals("温馨提示", dialog.nameView.getText().toString());
        assertEquals(R.drawable.ic_warning_30, shadowOf(dialog.iconView.getDrawable()).getCreatedFromResId());
        assertEquals("你的限时体验已到期，立即加入会员，享受全功能权益", dialog.vipDesView.getText().toString());
        dialog.dismiss();
    }

    @Test
    public void anAcRemoteWhoseBinaryIsGoneAsksToAddItAgain() throws Exception {
        RemoteControl rc = saved(1, "空调", "c1b1g1");
        new File(StorageUtils.BIN_DIR + "remote_c1b1g1.ir").delete();
        open(rc);
        // Without the binary, opening the screen shows a toast asking the user to add the remote
        // again.
        waitFor(() -> "该摇控器已失效，请重新添加摇控器。".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
