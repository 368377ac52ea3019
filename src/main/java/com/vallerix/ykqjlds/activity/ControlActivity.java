/*
 * Hosts one remote control. initViews reads the serialized RemoteControl and its id from the
 * extras, then picks AirConditionerFragment when the category name is "空调" and ControlFragment
 * otherwise. It hands that fragment the same extras and places it in rl_main_layout. The activity
 * is registered with EventBus from initViews until onDestroy, and in that time MainRefreshEvent
 * updates the title. On leaving, onDestroy posts MainNotifyEvent. onStop closes the binary on the
 * decoder of whichever fragment was created.
 */
package com.vallerix.ykqjlds.activity;

import app.databinding.ControlBinding;
import app.listener.ControlSettingsListener;
import app.ui.base.BaseProgressFragment;
import app.ui.control.AirConditionerFragment;
import app.ui.control.ControlFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.ykqjlds.base.BaseActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;
import com.vallerix.ykqjlds.bean.event.MainNotifyEvent;
import com.vallerix.ykqjlds.bean.event.MainRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControlActivity extends BaseActivity<ControlBinding> {
    /**
     * Extra key for the remote's id; getLong gives 0 when the key is absent.
     */
    private static final String KEY_REMOTE_ID = "KEY_REMOTE_ID";
    public RemoteControl remoteControl;
    public ControlFragment remoteFragment;
    public AirConditionerFragment acFragment;
    public long remoteId;

    @Override
    public void initViews() {
        // Must be registered before any MainRefreshEvent arrives, and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initBackButton();
        addRightIcon(R.drawable.ic_setting);
        setRightListener(new ControlSettingsListener(this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle extras = getIntent().getExtras();
        BaseProgressFragment fragment;
        // Stays empty when there are no extras or no RemoteControl, which selects the generic
        // ControlFragment.
        String categoryName = "";
        if (extras != null) {
            setTitle("");
            remoteControl = (RemoteControl) extras.getSerializable("remoteControl");
            remoteId = extras.getLong(KEY_REMOTE_ID);
            if (remoteControl != null) {
                setTitleText(remoteControl.getFullName());
                categoryName = remoteControl.getCategoryName();
            }
        }
        if (!TextUtils.isEmpty(categoryName)) {
            if (!"空调".equals(categoryName)) {
                fragment = new ControlFragment();
                remoteFragment = (ControlFragment) fragment;
            } else {
                fragment = new AirConditionerFragment();
                acFragment = (AirConditionerFragment) fragment;
            }
        } else {
            fragment = new ControlFragment();
            remoteFragment = (ControlFragment) fragment;
        }
        // The fragment gets the same bundle, including "remoteControl"; with no extras it gets
        // null arguments.
        fragment.setArguments(extras);
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.rl_main_layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of RESULT_OK for request 101 closes this screen too; DeviceSettingActivity sets
        // RESULT_OK after deleting a device.
        if (RESULT_OK == resultCode && 101 == requestCode) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted before unregistering, so other subscribers learn that this screen has closed.
        EventBus.getDefault().post(new MainNotifyEvent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN_ORDERED delivers on the main thread through its queue, so the title view may be touched
     * here; only non-null remotes change it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMainRefreshEvent(MainRefreshEvent event) {
        RemoteControl remoteControl = event.getRemoteControl();
        if (remoteControl != null) {
            setTitleText(remoteControl.getFullName());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's home button takes the same path as the back button.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Only one of the two fragment fields is set by initViews, so each is checked before its
        // decoder is closed.
        if (acFragment != null) {
            acFragment.decoder.closeBinary();
        }
        if (remoteFragment != null) {
            remoteFragment.decoder.closeBinary();
        }
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_control;
    }
}
