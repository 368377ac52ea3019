/*
 * Shows a TV-style keypad for a stored remote and turns each press into an infrared transmission.
 * onResume reads the remote id from the arguments and starts a ControlLoadThread. ControlHandler,
 * on command 0, looks up the remote and opens its IR binary in the shared IRDecode instance,
 * setting the remote field that encodeKey depends on. onClick runs each press through ad,
 * storage-permission and membership gates, vibrates, maps the button to a key index and has
 * encodeKey produce a pulse pattern that ConsumerIrManager transmits. For air conditioners,
 * encodeKey keeps a running ACStatus across presses.
 */
package app.ui.control;

import app.ads.core.AdHelper;
import app.ui.base.BaseProgressFragment;
import app.ui.dialog.NewUserDialog;
import app.util.StorageUtils;
import app.ad.core.config.AdConfig;
import app.common.ApiCaller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.constants.FeatureEnum;
import com.vallerix.ykqjlds.MainActivity;
import com.vallerix.ykqjlds.activity.ControlActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;

import java.io.File;
import java.lang.ref.WeakReference;

import net.irext.decode.sdk.IRDecode;
import net.irext.decode.sdk.bean.ACStatus;
import net.irext.decode.sdk.utils.Constants;

public class ControlFragment extends BaseProgressFragment implements View.OnClickListener {

    public final static String TAG = ControlFragment.class.getSimpleName();

    /**
     * Read from the fragment arguments on each resume; it is -1 when no id was passed, and then no
     * load is started.
     */
    public Long remoteId;
    /**
     * Null until ControlHandler handles command 0; encodeKey returns null while it is unset.
     */
    public RemoteControl remote;

    public ControlHandler controlHandler;

    /**
     * The IRDecode instance that ControlHandler opens the remote's binary in and that encodeKey
     * decodes from.
     */
    public IRDecode decoder;

    public ControlActivity activity;

    /**
     * Kept across presses so air-conditioner keys act on the state left by earlier presses; it is
     * created on the first encode.
     */
    public ACStatus acStatus;

    /**
     * The ad container, looked up in onCreateView and filled on every onResume.
     */
    public LinearLayout adLayout;


    /**
     * Reaches the fragment only through a weak reference, so a queued message does not keep a
     * destroyed fragment reachable.
     */
    public static class ControlHandler extends Handler {
        public WeakReference<ControlFragment> fragmentRef;

        public ControlHandler(ControlFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Bundle.getInt returns 0 for a missing key, so a message without a CMD entry is
            // handled as command 0.
            Bundle data = msg.getData();
            int cmd = data.getInt("CMD");
            ControlFragment fragment = fragmentRef.get();
            // Command 0 looks up the remote for remoteId and opens its IR binary in the decoder.
            // Other commands, and messages that arrive once the fragment is gone, are ignored. For
            // example, a remote map of abc gives StorageUtils.BIN_DIR + "remote_abc.ir".
            if (cmd == 0 && fragment != null) {
                fragment.remote = RemoteControl.getRemoteControl(fragment.remoteId);
                // If the lookup yields null, nothing is opened and remote stays null.
                if (null != fragment.remote) {
                    int category = fragment.remote.getCategoryId();
                    String irBinPath = StorageUtils.BIN_DIR + "remote_" + fragment.remote.getRemoteMap() + ".ir";
                    int code = fragment.decoder.openFile(category,
                            fragment.remote.getSubCategory(), irBinPath);
                    // The open result is only logged; remote stays set even if the open failed, so
                    // later presses still reach decodeBinary.
                    Log.d(TAG, "binary opened : " + code);
                }
            }
        }
    }

    /**
     * Returns the pulse pattern for a key index, or null while no remote is loaded or for an
     * air-conditioner key that has no case below. For air conditioners, the key becomes a decoder
     * function and acStatus is first moved to the state the press should produce. That change
     * stays even if encoding yields nothing.
     */
    @Nullable
    public final int[] encodeKey(int key) {
        // remotes other than air conditioners pass the key index straight to the decoder
        int functionKey = key;
        // Until the background load has set the remote, a key sends nothing.
        if (remote == null) {
            return null;
        }
        if (Constants.CategoryID.AIR_CONDITIONER.getValue() == remote.getCategoryId()){
            // The first air-conditioner press starts from power off, cool mode, TEMP_25, medium
            // wind and swing off, with display, timer and sleep at 0.
            if (null == acStatus){
                acStatus = new ACStatus();
                acStatus.setAcPower(Constants.ACPower.POWER_OFF.getValue());
                acStatus.setAcMode(Constants.ACMode.MODE_COOL.getValue());
                acStatus.setAcTemp(Constants.ACTemperature.TEMP_25.getValue());
                acStatus.setAcWindSpeed(Constants.ACWindSpeed.SPEED_MEDIUM.getValue());
                acStatus.setAcWindDir(Constants.ACSwing.SWING_OFF.getValue());
                acStatus.setAcDisplay(0);
                acStatus.setAcTimer(0);
                acStatus.setAcSleep(0);
            }

            switch (key) {
                case 0:
                    functionKey = Constants.ACFunction.FUNCTION_SWITCH_POWER.getValue();
                    // Power toggles: any value other than POWER_ON becomes POWER_ON.
                    acStatus.setAcPower((acStatus.getAcPower() == Constants.ACPower.POWER_ON.getValue())
                            ? Constants.ACPower.POWER_OFF.getValue() : Constants.ACPower.POWER_ON.getValue());
                    break;
                case 1:
                    functionKey = Constants.ACFunction.FUNCTION_SWITCH_WIND_SPEED.getValue();
                    // Wind speed cycles through four values, so 3 wraps to 0.
                    acStatus.setAcWindSpeed((acStatus.getAcWindSpeed() + 1) % 4);
                    break;
                case 4:
                    functionKey = Constants.ACFunction.FUNCTION_CHANGE_MODE.getValue();
                    // Mode cycles through five values, so 4 wraps to 0.
                    acStatus.setAcMode((acStatus.getAcMode() + 1) % 5);
                    break;
                case 2:
                    // Keys 2 and 5 flip the same wind-direction flag but send different decoder
                    // functions.
                    functionKey = Constants.ACFunction.FUNCTION_SWITCH_WIND_DIR.getValue();
                    acStatus.setAcWindDir((acStatus.getAcWindDir() == Constants.ACSwing.SWING_ON.getValue())
                            ? Constants.ACSwing.SWING_OFF.getValue() : Constants.ACSwing.SWING_ON.getValue());
                    break;
                case 5:
                    functionKey = Constants.ACFunction.FUNCTION_SWITCH_SWING.getValue();
                    acStatus.setAcWindDir((acStatus.getAcWindDir() == Constants.ACSwing.SWING_ON.getValue())
                            ? Constants.ACSwing.SWING_OFF.getValue() : Constants.ACSwing.SWING_ON.getValue());
                    break;
                case 6:

                    functionKey = Constants.ACFunction.FUNCTION_TEMPERATURE_UP.getValue();
                    // Temperature is kept between 0 and 14: up adds only below 14 and down
                    // subtracts only above 0, so a press at a bound sends the function with the
                    // state unchanged.
                    if (acStatus.getAcTemp() < 14) {
                        acStatus.setAcTemp(acStatus.getAcTemp() + 1);
                    }
                    break;
                case 7:

                    functionKey = Constants.ACFunction.FUNCTION_TEMPERATURE_DOWN.getValue();
                    if (acStatus.getAcTemp() > 0) {
                        acStatus.setAcTemp(acStatus.getAcTemp() - 1);
                    }
                    break;
                default:
                    return null;
            }
        }

        // Other categories still need a status object for decodeBinary, so an empty one is created
        // and then reused.
        if (null == acStatus){
            acStatus = new ACStatus();
        }
        // Decodes from the binary that ControlHandler opened; onClick checks the result for null
        // or empty before sending.
        int[] binary = decoder.decodeBinary(functionKey, acStatus, 0);

        return binary;

    }
    @Override
    public void onClick(View v) {

        // The IR service is fetched first but checked for null only after the ad and permission
        // gates.
        ConsumerIrManager irManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        boolean showingAd = false;
        // When the user switch and ads are both on, the press shows progress, loads an ad with a
        // ControlAdCallback and sends no signal.
        if (ApiCaller.isSwitchOn("user") && AdConfig.isAdEnabled()) {

            showProgress(true);
            AdHelper.loadAd(getActivity(), new ControlAdCallback(this));

            showingAd = true;

        }
        if (showingAd){
            return;
        }



        // Without storage write permission the press is dropped; on API 23 and later the
        // permission is also requested, with request code 0.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
            return;
        }

        if (null == irManager) {
            return;
        }
        boolean canUse = CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL);
        // The expiry dialog appears only when the feature is unavailable, payment is needed, the
        // free period has expired and the device has an emitter; any other combination falls
        // through and goes on to send the key.
        if (!canUse && CacheUtils.isNeedPay() && StorageUtils.isFreeExpired() && irManager.hasIrEmitter()) {// 需要赶紧付费
            NewUserDialog newUserDialog = new NewUserDialog(getActivity());
            // Created first, so its views exist before the texts below are set.
            newUserDialog.create();
            if (newUserDialog.nameView != null && !TextUtils.isEmpty("温馨提示")) {
                newUserDialog.nameView.setText("温馨提示");
            }
            ImageView iconView = newUserDialog.iconView;
            if (iconView != null) {
                iconView.setImageResource(R.drawable.ic_warning_30);
            }
            if (newUserDialog.vipDesView != null
                    && !TextUtils.isEmpty("你的限时体验已到期，立即加入会员，享受全功能权益")) {
                newUserDialog.vipDesView.setText("你的限时体验已到期，立即加入会员，享受全功能权益");
            }
            newUserDialog.show();
            return;
        } else {
            StorageUtils.writeFileIfAbsent(new File(StorageUtils.FREE_FILE), String.valueOf(System.currentTimeMillis()));
        }

        // add short vibrator
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The 60 ms vibration comes before encoding, so it fires even when the key yields no
        // pattern.
        vibrator.vibrate(60);

        int[] irATentData = null;
        // Buttons map to key indexes: power 0, up 1, down 2, left 3, right 4, ok 5, plus 6, minus
        // 7, back 8, menu 9, home 10. For an air conditioner, left, back, menu and home hit the
        // default case in encodeKey and send nothing, while right changes mode.
        switch (v.getId()) {
            case R.id.iv_power:
                // send on off
                irATentData = encodeKey(0);
                break;
            case R.id.iv_up:
                irATentData = encodeKey(1);
                break;
            case R.id.iv_down:
                irATentData = encodeKey(2);
                break;
            case R.id.iv_left:
                irATentData = encodeKey(3);
                break;
            case R.id.iv_right:
                irATentData = encodeKey(4);
                break;
            case R.id.iv_ok:
                irATentData = encodeKey(5);
                break;
            case R.id.iv_plus:
                irATentData = encodeKey(6);
                break;
            case R.id.iv_minus:
                irATentData = encodeKey(7);
                break;
            case R.id.iv_back:
                irATentData = encodeKey(8);
                break;
            case R.id.iv_menu:
                irATentData = encodeKey(9);
                break;
            case R.id.iv_home:
                irATentData = encodeKey(10);
                break;
            default:
                break;
        }
        // The pattern is sent on a 38000 Hz carrier, and only if an emitter exists and encoding
        // produced at least one value.
        if (irManager.hasIrEmitter() && null != irATentData && irATentData.length > 0) {
            // emit
            irManager.transmit(38000, irATentData);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        super.onCreateView(inflater, container, savedInstanceState);
        // The decoder and handler are set here, before onResume can start a load that depends on
        // them.
        decoder = IRDecode.getInstance();
        controlHandler = new ControlHandler(this);

        // The host must be a ControlActivity, or this cast throws; onClick uses its system
        // services.
        activity = (ControlActivity) getActivity();

        View view = inflater.inflate(R.layout.fragment_tv, container, false);
        ImageButton power = (ImageButton) view.findViewById(R.id.iv_power);
        TextView back = (TextView) view.findViewById(R.id.iv_back);
        TextView home = (TextView) view.findViewById(R.id.iv_home);
        TextView menu = (TextView) view.findViewById(R.id.iv_menu);
        ImageButton up = (ImageButton) view.findViewById(R.id.iv_up);
        ImageButton down = (ImageButton) view.findViewById(R.id.iv_down);
        ImageButton left = (ImageButton) view.findViewById(R.id.iv_left);
        ImageButton right = (ImageButton) view.findViewById(R.id.iv_right);
        Button ok = (Button) view.findViewById(R.id.iv_ok);
        ImageButton plus = (ImageButton) view.findViewById(R.id.iv_plus);
        ImageButton minus = (ImageButton) view.findViewById(R.id.iv_minus);
        adLayout = (LinearLayout) view.findViewById(R.id.adLinearLayout);

        // All eleven buttons share this fragment as their listener, so onClick tells them apart by
        // view id.
        power.setOnClickListener(this);
        back.setOnClickListener(this);
        home.setOnClickListener(this);
        menu.setOnClickListener(this);
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        ok.setOnClickListener(this);
        plus.setOnClickListener(this);
        minus.setOnClickListener(this);

        return view;
    }

    @Override
    public boolean needsPresenter() {
        return true;
    }

    @Override
    public void onResume() {

        super.onResume();

        // An ad is shown into adLayout on every resume.
        AdHelper.showAd(adLayout, getActivity());

        // getArguments must be non-null here; a missing KEY_REMOTE_ID yields -1.
        remoteId = getArguments().getLong("KEY_REMOTE_ID", -1L);
        // The id is published to MainActivity even when it is -1.
        MainActivity.lastRemoteId = remoteId;

        if (-1L == remoteId) {
            Log.d(TAG, "remote ID IS NULL");
        } else {
            // Each resume with a valid id starts a new ControlLoadThread.
            ControlLoadThread controlLoadThread = new ControlLoadThread(this);
            controlLoadThread.start();
        }
    }
}
