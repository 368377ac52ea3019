/*
 * Runs an air-conditioner remote screen: it loads the chosen remote, turns key taps into infrared
 * patterns and mirrors the remembered air-conditioner state on screen. onResume reads the remote
 * id and starts a RemoteLoadThread, which passes this fragment's CommandHandler and command 0 to
 * ApiCaller.sendCommand. The handler's case 0 sets remote and opens that remote's binary in the
 * shared IRDecode instance. Until remote is set, every key sends nothing. onClick first passes a
 * reward-ad check, the storage permission and a paywall. Then buildIrCode changes acStatus and
 * decodes it into a pattern, which onClick transmits before redrawing the labels from the same
 * acStatus.
 */
package app.ui.control;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.constants.FeatureEnum;
import com.vallerix.ykqjlds.MainActivity;
import com.vallerix.ykqjlds.activity.ControlActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

import net.irext.decode.sdk.IRDecode;
import net.irext.decode.sdk.bean.ACStatus;
import net.irext.decode.sdk.utils.Constants;

import app.common.ApiCaller;
import app.ad.core.config.AdConfig;
import app.ui.base.BaseProgressFragment;
import app.ui.dialog.NewUserDialog;
import app.util.StorageUtils;

public class AirConditionerFragment extends BaseProgressFragment implements View.OnClickListener {

    public static final String TAG = AirConditionerFragment.class.getSimpleName();
    /**
     * Shared IRDecode instance: CommandHandler opens the remote's file in it, and buildIrCode
     * decodes from it, so decoding only makes sense after that open succeeded.
     */
    public IRDecode decoder;
    /**
     * Null until the first key of an air-conditioner remote, when buildIrCode fills it with
     * defaults; it is changed there and read by onClick to redraw the panel.
     */
    public ACStatus acStatus;

    /**
     * Receives the load command posted for RemoteLoadThread and holds this fragment only weakly.
     */
    public CommandHandler handler;
    /**
     * Set only by CommandHandler, and set to null when the lookup finds no remote; buildIrCode
     * returns null while it is null.
     */
    public RemoteControl remote;
    public ControlActivity activity;

    public TextView modeText;
    public TextView temperatureText;
    public TextView windSpeedText;
    public TextView windDirText;
    public TextView modeView;
    public ImageView modeIcon;
    public ConstraintLayout panel;
    public LinearLayout adLayout;
    /**
     * Read from the arguments on every resume; -1 when the "KEY_REMOTE_ID" argument is missing.
     */
    public Long remoteId;

    @Override
    public boolean needsPresenter() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The decoder, handler and activity are all set here, before any click can reach onClick.
        super.onCreateView(inflater, container, savedInstanceState);
        decoder = IRDecode.getInstance();

        handler = new CommandHandler(this);
        // Cast to ControlActivity; onClick uses it to get the IR and vibrator system services, so
        // hosting this fragment in another activity throws ClassCastException here.
        activity = (ControlActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_air_conditioning, container, false);

        ImageButton vPower = view.findViewById(R.id.iv_power);
        TextView windSpeedButton = view.findViewById(R.id.tvModeWindSpeed);
        modeView = view.findViewById(R.id.tvMode);
        modeIcon = view.findViewById(R.id.tvModeIcon);
        TextView windSwingButton = view.findViewById(R.id.tvModeWindSwing);
        TextView windDirButton = view.findViewById(R.id.tvModeWindDirection);
        ImageButton plusButton = view.findViewById(R.id.iv_plus);
        ImageButton minusButton = view.findViewById(R.id.iv_minus);
        modeText = view.findViewById(R.id.tvModeText);
        temperatureText = view.findViewById(R.id.tvTemperature);
        windSpeedText = view.findViewById(R.id.tvWindSpeedText);
        windDirText = view.findViewById(R.id.tvWindDirection);
        panel = view.findViewById(R.id.panelContainer);
        adLayout = view.findViewById(R.id.adLinearLayout);
        // All seven views share this listener; onClick tells them apart by view id.
        vPower.setOnClickListener(this);
        windSpeedButton.setOnClickListener(this);
        modeView.setOnClickListener(this);
        windSwingButton.setOnClickListener(this);
        windDirButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is requested again on every resume, not once per view.
        presenter.loadBannerAd(adLayout, getActivity());
        remoteId = getArguments().getLong("KEY_REMOTE_ID", -1L);
        // Recorded even when it is -1, so a missing argument also overwrites the last remote id.
        MainActivity.lastRemoteId = remoteId;
        if (-1L == remoteId) {
            Log.d(TAG, "remote ID IS NULL");
        } else {
            // A new thread is started on each resume, so the remote and its decoder file are
            // loaded again every time the screen returns.
            final RemoteLoadThread loadAcStatusThread = new RemoteLoadThread(this);
            loadAcStatusThread.start();
        }
    }


    @Override
    public void onClick(View v) {
        int[] irCommand = null;
        ConsumerIrManager irManager = (ConsumerIrManager) this.activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        // When ApiCaller.isTimeExpired("user") is true and reward ads are on, the tap only starts
        // a reward ad and sends nothing; RewardAdCallback later stores the current time under the
        // same "user" key.
        boolean isLogin = ApiCaller.isTimeExpired("user");
        boolean diff = false;
        if (isLogin && AdConfig.isRewardAdEnabled()) {
            showProgress(true);
            presenter.showRewardAd(getActivity(), new RewardAdCallback(this));
            diff = true;
        }
        if (diff) {
            return;
        }

        // Compares against PERMISSION_GRANTED (0); without it the permission is requested on API
        // 23+ and this tap is dropped, so the user must tap again after granting.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
            }
            return;
        }

        boolean readExtra = false;
        if (irManager == null) {
            return;
        }
        // The key goes through if any one of these holds: the remote-control feature is usable, no
        // payment is needed, the free period has not expired, or the device has no IR emitter. The
        // current time is then passed to StorageUtils.writeFileIfAbsent for FREE_FILE. Otherwise a
        // notice dialog is shown and the tap ends.
        if (CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL) || !CacheUtils.isNeedPay() || !StorageUtils.isFreeExpired() || !irManager.hasIrEmitter()) {
            StorageUtils.writeFileIfAbsent(new File(StorageUtils.FREE_FILE), String.valueOf(System.currentTimeMillis()));
        } else {
            NewUserDialog newUserDialog = new NewUserDialog(getActivity());
            // Created first, so its views exist before the texts below are set.
            newUserDialog.create();
            if (newUserDialog.nameView != null && !TextUtils.isEmpty("温馨提示")) {
                newUserDialog.nameView.setText("温馨提示");
            }
            if (newUserDialog.iconView != null) {
                newUserDialog.iconView.setImageResource(R.drawable.ic_warning_30);
            }
            if (newUserDialog.vipDesView != null && !TextUtils.isEmpty("你的限时体验已到期，立即加入会员，享受全功能权益")) {
                newUserDialog.vipDesView.setText("你的限时体验已到期，立即加入会员，享受全功能权益");
            }
            newUserDialog.show();
            return;
        }

        irManager.hasIrEmitter();
        // Maps each view to a key position for buildIrCode: power 0, wind speed 1, wind direction
        // 2, mode 4, swing 5, plus 6 and minus 7; a position an air conditioner does not handle
        // gives null.
        switch (v.getId()) {
            case R.id.iv_power:
                irCommand = buildIrCode(0);
                readExtra = true;
                break;
            case R.id.iv_menu:
                irCommand = buildIrCode(10);
                break;
            case R.id.tvModeWindSpeed:
                irCommand = buildIrCode(1);
                break;
            case R.id.tvModeWindSwing:
                irCommand = buildIrCode(5);
                break;
            case R.id.tvModeWindDirection:
                irCommand = buildIrCode(2);
                break;
            case R.id.tvMode:
                irCommand = buildIrCode(4);
                break;
            case R.id.iv_plus:
                irCommand = buildIrCode(6);
                break;
            case R.id.iv_minus:
                irCommand = buildIrCode(7);
                break;
            default:
                break;
        }
        // acStatus stays null until an air-conditioner key has been decoded.
        if (this.acStatus != null && this.acStatus.getAcPower() == Constants.ACPower.POWER_ON.getValue()) {
            readExtra = true;
        }
        // Vibrates for 60 ms on the power key, and for any key while the stored power value equals
        // POWER_ON.
        if (readExtra) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(60);
        }
        // The pattern goes out on a 38000 Hz carrier, and only when the emitter exists and
        // buildIrCode returned a non-empty pattern.
        if (irManager.hasIrEmitter() && irCommand != null && irCommand.length > 0) {
            irManager.transmit(38000, irCommand);
        }
        // With a power value of 1, the mode, speed and direction labels show "-" in white. Any
        // other value shows them in blue with the real texts and mode icon. Separately, the panel
        // is visible only when the power value is 0; for example, 1 hides it.
        if (this.acStatus != null) {
            if (this.acStatus.getAcPower() == 1) {
                this.modeText.setTextColor(getResources().getColor(R.color.white));
                this.windSpeedText.setTextColor(getResources().getColor(R.color.white));
                this.windDirText.setTextColor(getResources().getColor(R.color.white));
                this.modeText.setText("-");
                this.windSpeedText.setText("-");
                this.windDirText.setText("-");
            } else {
                this.modeText.setTextColor(getResources().getColor(R.color.blue));
                this.windSpeedText.setTextColor(getResources().getColor(R.color.blue));
                this.windDirText.setTextColor(getResources().getColor(R.color.blue));
                this.modeText.setText(this.acStatus.getModeString());
                this.modeIcon.setImageResource(this.acStatus.getModeIconRes());
                this.windSpeedText.setText(this.acStatus.getWindSpeedString());
                this.windDirText.setText(this.acStatus.getWindDirString());
            }
            // The temperature is redrawn whatever the power value is.
            this.temperatureText.setText(this.acStatus.getTemperatureString());
            this.temperatureText.getPaint().setFakeBoldText(true);
            panel.setVisibility(this.acStatus.getAcPower() != 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Nullable
    public final int[] buildIrCode(int position) {
        // remotes of other categories decode the key position directly
        int functionId = position;
        // Until the background load has set the remote, a key sends nothing.
        if (this.remote == null) {
            return null;
        }

        if (Constants.CategoryID.AIR_CONDITIONER.getValue() == this.remote.getCategoryId()) {
            if (this.acStatus == null) {
                // The first key builds a default state: power off, cool mode, 25 degrees, medium
                // wind, swing and direction off, and display, timer and sleep at 0.
                this.acStatus = new ACStatus();
                this.acStatus.setAcPower(Constants.ACPower.POWER_OFF.getValue());
                this.acStatus.setAcMode(Constants.ACMode.MODE_COOL.getValue());
                this.acStatus.setAcTemp(Constants.ACTemperature.TEMP_25.getValue());
                this.acStatus.setAcWindSpeed(Constants.ACWindSpeed.SPEED_MEDIUM.getValue());
                this.acStatus.setAcWindDir(Constants.ACSwing.SWING_OFF.getValue());
                this.acStatus.setAcWindSwing(Constants.ACSwing.SWING_OFF.getValue());
                this.acStatus.setAcDisplay(0);
                this.acStatus.setAcTimer(0);
                this.acStatus.setAcSleep(0);
            }
            switch (position) {
                case 0:
                    functionId = Constants.ACFunction.FUNCTION_SWITCH_POWER.getValue();
                    // Power flips between the POWER_ON and POWER_OFF values; every other case
                    // reads the value this leaves.
                    this.acStatus.setAcPower(this.acStatus.getAcPower() == Constants.ACPower.POWER_ON.getValue() ? Constants.ACPower.POWER_OFF.getValue() : Constants.ACPower.POWER_ON.getValue());
                    break;
                case 1:
                    // Unlike the other cases, this one skips when the power value is the literal
                    // 1, not when it is POWER_OFF.
                    if (this.acStatus.getAcPower() == 1) {
                        return null;
                    }
                    // Wind speed cycles through 0 to 3; for example, 3 becomes (3 + 1) % 4 = 0.
                    this.acStatus.setAcWindSpeed((this.acStatus.getAcWindSpeed() + 1) % 4);
                    functionId = Constants.ACFunction.FUNCTION_SWITCH_WIND_SPEED.getValue();
                    break;
                case 2:
                    if (this.acStatus.getAcPower() == Constants.ACPower.POWER_OFF.getValue()) {
                        return null;
                    }
                    this.acStatus.setAcWindDir(this.acStatus.getAcWindDir() == Constants.ACSwing.SWING_ON.getValue() ? Constants.ACSwing.SWING_OFF.getValue() : Constants.ACSwing.SWING_ON.getValue());
                    functionId = Constants.ACFunction.FUNCTION_SWITCH_WIND_DIR.getValue();
                    break;
                case 4:
                    if (this.acStatus.getAcPower() == Constants.ACPower.POWER_OFF.getValue()) {
                        return null;
                    }
                    // Mode cycles through 0 to 4; for example, 4 becomes (4 + 1) % 5 = 0.
                    this.acStatus.setAcMode((this.acStatus.getAcMode() + 1) % 5);
                    functionId = Constants.ACFunction.FUNCTION_CHANGE_MODE.getValue();
                    break;
                case 5:
                    if (this.acStatus.getAcPower() == Constants.ACPower.POWER_OFF.getValue()) {
                        return null;
                    }
                    this.acStatus.setAcWindSwing(this.acStatus.getAcWindSwing() == Constants.ACSwing.SWING_ON.getValue() ? Constants.ACSwing.SWING_OFF.getValue() : Constants.ACSwing.SWING_ON.getValue());
                    functionId = Constants.ACFunction.FUNCTION_SWITCH_SWING.getValue();
                    break;
                case 6:
                    if (this.acStatus.getAcPower() == Constants.ACPower.POWER_OFF.getValue()) {
                        return null;
                    }
                    // The stored value rises only while below 14, so 14 stays 14, but the
                    // temperature-up function is still decoded and sent.
                    if (this.acStatus.getAcTemp() < 14) {
                        this.acStatus.setAcTemp(this.acStatus.getAcTemp() + 1);
                    }
                    functionId = Constants.ACFunction.FUNCTION_TEMPERATURE_UP.getValue();
                    break;
                case 7:
                    if (this.acStatus.getAcPower() == Constants.ACPower.POWER_OFF.getValue()) {
                        return null;
                    }
                    // The stored value falls only while above 0, so 0 stays 0, but the
                    // temperature-down function is still sent.
                    if (this.acStatus.getAcTemp() > 0) {
                        this.acStatus.setAcTemp(this.acStatus.getAcTemp() - 1);
                    }
                    functionId = Constants.ACFunction.FUNCTION_TEMPERATURE_DOWN.getValue();
                    break;
                default:
                    return null;
            }
        }
        // Decodes with the state as changed above.
        return decoder.decodeBinary(functionId, acStatus, 0);
    }

    /**
     * Built with Handler's no-argument constructor in onCreateView, so messages run on that
     * thread's looper. The weak reference keeps a queued message from holding on to a destroyed
     * fragment.
     */
    public static class CommandHandler extends Handler {
        public WeakReference<AirConditionerFragment> fragmentRef;

        public CommandHandler(AirConditionerFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Reads the "CMD" int from the message's data bundle; only 0 is handled, and other
            // values do nothing.
            int cmd = msg.getData().getInt("CMD");
            // This is null once the fragment has been collected, and then the message is dropped.
            AirConditionerFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (cmd) {
                case 0:
                    // The lookup result is stored even when it is null, so that afterwards
                    // buildIrCode returns null for every key.
                    RemoteControl remote = RemoteControl.getRemoteControl(fragment.remoteId);
                    fragment.remote = remote;
                    if (remote != null) {
                        // Opens the file named BIN_DIR + "remote_" + remote map + ".ir" with the
                        // remote's category and subcategory; for a map value of 12 that is BIN_DIR
                        // + "remote_12.ir". Any non-zero status shows a toast asking the user to
                        // add the remote again.
                        int binaryOpenStatus = fragment.decoder.openFile(fragment.remote.getCategoryId(),
                                fragment.remote.getSubCategory(),
                                StorageUtils.BIN_DIR + "remote_" + fragment.remote.getRemoteMap() + ".ir");
                        Log.d(TAG, "binary opened : " + binaryOpenStatus);
                        if (binaryOpenStatus != 0) {
                            Toast.makeText(fragment.getActivity(), "该摇控器已失效，请重新添加摇控器。", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    break;
            }
        }
    }
}
