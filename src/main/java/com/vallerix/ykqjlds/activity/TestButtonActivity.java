/*
 * Lets the user try candidate remote-control code sets for a chosen category, brand, city or
 * operator, then save the set that works. initViews queries the candidate index off the main
 * thread. Each later step arrives as a numbered command in CommandHandler: 0 picks the remote at
 * groupIndex, 1 starts its DownloadTask, 2 starts BinFileWriteThread, and 3 builds the
 * RemoteControl and marks the screen loaded. Once loaded, the test button decodes a key through
 * the shared IRDecode instance, keeping a running ACStatus for air conditioners, and sends the
 * pattern through the IR emitter. The decoder's binary is reopened in onResume and closed in
 * onStop, and saving stores the remote and returns to MainActivity through finishAndGoMain.
 */
package com.vallerix.ykqjlds.activity;

import app.city.DownloadTask;
import app.city.IndexQueryTask;
import app.listener.BinFileWriteThread;
import app.listener.EnableClickTask;
import app.listener.HelpClickListener;
import app.listener.TestButtonCallback;
import app.listener.TestButtonCancelCallback;
import app.listener.TestButtonDismissListener;
import app.listener.TestButtonStateCallback;
import app.databinding.LoadingBindingBase;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SaveDeviceDialog;
import app.ui.dialog.TestConfirmDialog;
import app.util.StorageUtils;
import app.common.ApiCaller;
import app.ad.core.config.AdConfig;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import remote.local.BinaryLoadCallback;
import remote.local.IndexLoadCallback;
import remote.local.model.RemoteIndexItem;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.AppExecutors;
import com.vallerix.ykqjlds.MainActivity;
import com.vallerix.ykqjlds.MyApplication;
import com.vallerix.ykqjlds.base.BaseActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;
import com.vallerix.ykqjlds.bean.event.MainRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.irext.decode.sdk.IRDecode;
import net.irext.decode.sdk.bean.ACStatus;
import net.irext.decode.sdk.utils.Constants;
import net.irext.webapi.model.Brand;
import net.irext.webapi.model.Category;
import net.irext.webapi.model.City;
import net.irext.webapi.model.StbOperator;

public class TestButtonActivity extends BaseActivity<LoadingBindingBase> {

    /**
     * Index into remotes of the candidate under test. updateRemoteList reads it, and it is reset
     * to 0 when it reaches the list size.
     */
    public int groupIndex = 0;
    /**
     * Created lazily by decodeIrCode on the first decode. It then keeps the running
     * air-conditioner state between presses, so each press is decoded against the state left by
     * the last one.
     */
    public ACStatus acStatus;
    /**
     * Set only by command 3, after the RemoteControl is built. onClick refuses to test until it is
     * true.
     */
    public boolean loaded;

    /**
     * The ID and codes stay at these defaults when the matching extra is absent, and are passed to
     * IndexQueryTask as they are.
     */
    public int brandId = 0;
    public String cityCode = "";
    public String operatorId = "";



    public String categoryName = "";
    public String cityName = "";
    public String brandName = "";
    public String operatorName = "";

    public int menuIndex = 0;

    public InputStream inputStream;
    public RemoteControl remoteControl;
    /**
     * Filled by searchCallback. An empty list means no candidates, and null means the query has
     * not answered yet.
     */
    public List<RemoteIndexItem> remotes;
    public RemoteIndexItem selectedRemote;

    public IRDecode irDecode;

    /**
     * Created in initViews before the query starts, so the callbacks below always have a handler
     * to post to.
     */
    public CommandHandler handler;

    public final MyApplication appContext = MyApplication.getContext();

    /**
     * May be invoked off the main thread, so it only stores the list and posts command 0. The list
     * is used inside handleMessage.
     */
    public IndexListCallback searchCallback = new IndexListCallback() {
        @Override
        public void onIndexesLoaded(ArrayList<RemoteIndexItem> remotes) {
            TestButtonActivity.this.remotes = remotes;
            ApiCaller.sendMessage(handler, 0);
        }
    };

    /**
     * Passed to each DownloadTask started by command 1.
     */
    public BinaryCallback downloadCallback = new BinaryCallback();

    /**
     * The loaders' callbacks: IndexQueryTask lists the candidates, DownloadTask hands the binary to
     * owner; a failure reaches owner's handler.
     */
    public abstract class IndexListCallback implements IndexLoadCallback {
        public final TestButtonActivity owner = TestButtonActivity.this;
    }

    public class BinaryCallback implements BinaryLoadCallback {
        public final TestButtonActivity owner = TestButtonActivity.this;
    }

    public SaveDeviceDialog remoteDialog;

    public static final String TAG = TestButtonActivity.class.getSimpleName();
    /**
     * Makes the base class supply the adHelper used in onResume and by the test button.
     */
    @Override
    public boolean needsAdHelper() {
        return true;
    }

    /**
     * The four models travel as Serializable extras under these keys. initViews reads the same
     * keys back, and any of them may be null.
     */
    public static void start(Context context, Category category, Brand brand,
                             City city, StbOperator operator) {
        Intent intent = new Intent(context, TestButtonActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("brand", brand);
        intent.putExtra("city", city);
        intent.putExtra("operator", operator);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_button;
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle("");
        if(titleView != null) {
            titleView.setText("添加设备");
        }
        addRightIcon(R.drawable.ic_help);

        if (getIntent() != null) {
            Category category = (Category) getIntent().getSerializableExtra("category");
            Brand brand = (Brand) getIntent().getSerializableExtra("brand");
            City city = (City) getIntent().getSerializableExtra("city");
            StbOperator operator = (StbOperator) getIntent().getSerializableExtra("operator");
            if (category != null) {
                categoryName = category.getName();
            }
            if(city != null) {
                cityName = city.getName();
                cityCode = city.getCode();
            }
            if(operator != null) {
                operatorName = operator.getOperatorName();
                operatorId = operator.getOperatorId();
            }

            if (brand != null) {
                brandName = brand.getName();
                brandId = brand.getId();
            }
        }

        // Handler's no-argument constructor binds to the looper of the creating thread, so
        // commands run on the thread that ran initViews.
        handler = new CommandHandler(this);
        irDecode = IRDecode.getInstance();
        binding.backButton.setOnClickListener(this);
        setRightListener(new HelpClickListener(this));
        showLoading();
        // Category ID 0 is passed with the brand, city and operator. The results come back through
        // searchCallback as command 0.
        AppExecutors.runDbIO(new IndexQueryTask(0, brandId, cityCode, operatorId, searchCallback));
    }

    /**
     * 根据空调的特性自己决定显示什么按钮以及文本
     */
    public final void updateMenuButton() {
        // Menu index 0 always shows power. Index 1 shows mode for an air conditioner and menu
        // otherwise. Any higher index ends testing by opening the save dialog.
        if (Constants.CategoryID.AIR_CONDITIONER.getValue() == remoteControl.getCategoryId()) {
            switch (menuIndex) {
                case 0:
                    binding.backButton.setImageResource(R.drawable.ic_power);
                    binding.subtitleText.setText("启动电源");
                    binding.modeText.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.backButton.setImageResource(R.drawable.ic_mode3);
                    binding.subtitleText.setText("模式");
                    binding.modeText.setVisibility(View.VISIBLE);
                    break;
                default:
                    showSaveRemoteDialog();
            }
        } else {
            switch (menuIndex) {
                case 0:
                    binding.backButton.setImageResource(R.drawable.ic_power);
                    binding.subtitleText.setText("启动电源");
                    binding.modeText.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.backButton.setImageResource(R.drawable.ic_menu_blue);
                    binding.subtitleText.setText("菜单");
                    binding.modeText.setVisibility(View.VISIBLE);
                    break;
                default:
                    showSaveRemoteDialog();
            }
        }
    }

    /**
     * 构建遥控器的核心
     */
    public final void buildRemoteControl() {
        // Category, brand, city and operator names come from the intent, while IDs, protocol and
        // map come from the chosen candidate. With no candidate, the previous remoteControl is
        // kept and reopened.
        if (selectedRemote != null) {
            remoteControl = new RemoteControl();
            remoteControl.setCategoryId(selectedRemote.categoryId);
            remoteControl.setCategoryName(categoryName);
            remoteControl.setBrandId(selectedRemote.brandId);
            remoteControl.setBrandName(brandName);
            remoteControl.setCityCode(selectedRemote.cityCode);
            remoteControl.setCityName(cityName);
            remoteControl.setOperatorId(selectedRemote.operatorId);
            remoteControl.setOperatorName(operatorName);
            remoteControl.setProtocol(selectedRemote.protocol);
            remoteControl.setRemote(selectedRemote.remote);
            remoteControl.setRemoteMap(selectedRemote.remoteMap);
            remoteControl.setSubCategory(selectedRemote.subCate);
        }
        openIrBinary(remoteControl);
    }

    /**
     * Decodes the IR pattern of a key; for an air conditioner the key also
     * updates the kept AC status, and unknown keys give null.
     */
    @Nullable
    public final int[] decodeIrCode(int function) {
        // Keys 0, 1, 2, 4, 5, 6 and 7 are mapped to decoder functions, and any other key returns
        // null before decoding. Other categories pass the key through unchanged.
        if (Constants.CategoryID.AIR_CONDITIONER.getValue() == remoteControl.getCategoryId()) {
            // Starting state is power off, cool mode, temperature 25, medium speed and swing off,
            // so the first power press decodes as power on.
            if (acStatus == null) {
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

            switch (function) {
                // AC power on / off
                case 0:
                    function = Constants.ACFunction.FUNCTION_SWITCH_POWER.getValue();
                    acStatus.setAcPower((acStatus.getAcPower() == Constants.ACPower.POWER_ON.getValue())
                            ? Constants.ACPower.POWER_OFF.getValue() : Constants.ACPower.POWER_ON.getValue());
                    break;

                // AC wind speed
                case 1:
                    function = Constants.ACFunction.FUNCTION_SWITCH_WIND_SPEED.getValue();
                    // Cycles through four speed values. For example, from 3 the next value is (3 +
                    // 1) % 4 = 0.
                    acStatus.setAcWindSpeed((acStatus.getAcWindSpeed() + 1) % 4);
                    break;

                // AC change wind direction
                case 2:
                    function = Constants.ACFunction.FUNCTION_SWITCH_WIND_DIR.getValue();
                    acStatus.setAcWindDir((acStatus.getAcWindDir() == Constants.ACSwing.SWING_ON.getValue())
                            ? Constants.ACSwing.SWING_OFF.getValue()
                            : Constants.ACSwing.SWING_ON.getValue());
                    break;

                // AC change mode
                case 4:
                    function = Constants.ACFunction.FUNCTION_CHANGE_MODE.getValue();
                    // Cycles through five modes, so from mode 4 the next is (4 + 1) % 5 = 0.
                    acStatus.setAcMode((acStatus.getAcMode() + 1) % 5);
                    break;

                // AC swing on / off
                case 5:
                    function = Constants.ACFunction.FUNCTION_SWITCH_SWING.getValue();
                    acStatus.setAcWindDir((acStatus.getAcWindDir() == Constants.ACSwing.SWING_ON.getValue())
                            ? Constants.ACSwing.SWING_OFF.getValue()
                            : Constants.ACSwing.SWING_ON.getValue());
                    break;

                // AC temp up
                case 6:
                    function = Constants.ACFunction.FUNCTION_TEMPERATURE_UP.getValue();
                    // The temperature is kept as an index from 0 to 14. At 14 the key is still
                    // sent, but the state stays at 14.
                    if (acStatus.getAcTemp() < 14) {
                        acStatus.setAcTemp(acStatus.getAcTemp() + 1);
                    }
                    break;

                // AC temp down
                case 7:
                    function = Constants.ACFunction.FUNCTION_TEMPERATURE_DOWN.getValue();
                    // At index 0, temperature down still sends the key, but the stored value does
                    // not go below 0.
                    if (acStatus.getAcTemp() > 0) {
                        acStatus.setAcTemp(acStatus.getAcTemp() - 1);
                    }
                    break;
                default:
                    return null;
            }
        }

        // Categories other than air conditioner never create the state above, but decodeBinary
        // still needs an ACStatus object.
        if (acStatus == null) {
            acStatus = new ACStatus();
        }
        // The result is the pattern that onClick hands to ConsumerIrManager.transmit.
        return irDecode.decodeBinary(function, acStatus, 0);
    }

    /**
     * updating remote list
     */
    public final void updateRemoteList() {
        if (remotes != null) {
            // With no candidates, the user gets the dialog and a toast and the progress is
            // dismissed. Returning here also skips the counter.
            if(remotes.size() == 0) {
//              获取不到任何的遥控器的话，那么就禁止显示了
                new ConfirmDialog(this)
                        .setMessage( "抱歉，暂时没有该摇控器，敬请期待！")
                        .setConfirmText("知道了")
                        .show();
                Toast.makeText(this, "抱歉，暂时没有该摇控器，敬请期待！",
                        Toast.LENGTH_SHORT).show();
                dismissProgress();
                return;
            }
            // Reaching the end of the list wraps groupIndex to 0 before a group is chosen and the
            // counter below is drawn, so group 1 is loaded again and it shows 1 of N.
            if (remotes.size() > 0 && remotes.size() == groupIndex) {
                groupIndex = 0;
                // 查不到对应的遥控器
                ConfirmDialog retryDialog = new ConfirmDialog(this)
                        .setMessage( "抱歉，没有找到匹配的遥控器。")
                        .setConfirmText("重试")
                        .setCancelText("返回")
                        .setListener(new TestButtonCancelCallback(this));
                retryDialog.setCanceledOnTouchOutside(false);
                retryDialog.show();
            }

            // Selecting a candidate posts command 1, which starts its binary download. An index
            // past the end selects nothing.
            if (remotes.size() > groupIndex) {
                selectedRemote = remotes.get(groupIndex);
                ApiCaller.sendMessage(handler, 1);
            }

            // The counter shows a 1-based position. For example, groupIndex 2 in a list of 5 reads
            // 3/5.
            binding.titleText.setText(String.format("剩余(%s/%s)", groupIndex + 1, remotes.size()));
        }
    }

    /**
     * 打开二进制文件
     */
    public final void openIrBinary(RemoteControl remoteControl) {
        // A null remote is skipped, so onResume can call this safely before anything is loaded.
        if (remoteControl != null) {
            int categoryId = remoteControl.getCategoryId();
            // Builds the path from the remote map. For example, map "abc" opens BIN_DIR +
            // "remote_abc.ir".
            String irPath = StorageUtils.BIN_DIR + "remote_" + remoteControl.getRemoteMap() + ".ir";
            // The return value is only logged. Later decodes run against whatever file is left
            // open.
            int result = irDecode.openFile(categoryId, remoteControl.getSubCategory(), irPath);
            android.util.Log.d(TAG, "binary opened : " + result);
        }
    }

@Override
public void onBackPressed() {
    // The base call finishes the activity first. The extra steps run only when the save flow set
    // finishRequested.
    super.onBackPressed();
    if (finishRequested) {
        if (remoteNameGenerated) {
            // Calls ApiCaller.reset() only when the saved name came from
            // ApiCaller.generateRemoteName().
            ApiCaller.reset();
        }
        // Posts MainRefreshEvent on the default EventBus and then opens MainActivity.
        EventBus.getDefault().post(new MainRefreshEvent());
        startActivity(new Intent(TestButtonActivity.this, MainActivity.class));
    }
}
    public boolean finishRequested = false;

    /**
     * Sets the flag before calling onBackPressed, so the save path also refreshes and opens the
     * main screen, while a plain back press only finishes.
     */
    public static void finishAndGoMain(TestButtonActivity activity) {
        activity.finishRequested = true;
        activity.onBackPressed();
    }
    @Override
    public void onClick(View view) {
        // Clicks do nothing but show a toast until command 3 has built the remote.
        if (loaded && remoteControl != null) {
            // Testing needs storage write permission. Without it, the click only requests the
            // permission (request code 0, API 23 and up) and nothing is transmitted; below API 23
            // nothing happens at all.
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            } else {
                ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                int[] irEncode = null;
                switch (view.getId()) {
                    case R.id.testButton:
                        // when enabled, an ad is shown instead of running the test right away
                        if (ApiCaller.isSwitchOn("test") && AdConfig.isAdEnabled()) {
                            // Returning here means this click neither vibrates, decodes nor
                            // transmits. TestButtonStateCallback receives the ad's outcome.
                            showProgress("", "加载中...", true);
                            adHelper.showFullScreenAd(this, new TestButtonStateCallback(this));
                            return;
                        }
                        // Blocks repeat clicks, then schedules EnableClickTask on the button 1000
                        // ms later.
                        binding.backButton.setClickable(false);
                        binding.backButton.postDelayed(new EnableClickTask(this), 1000L);
                        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(60L);
                        // For an air conditioner, menu 0 sends power (key 0) and menu 1 sends mode
                        // (key 4). Any other index leaves irEncode null.
                        if (Constants.CategoryID.AIR_CONDITIONER.getValue() == remoteControl.getCategoryId()) {
                            switch (menuIndex) {
                                case 0:
                                    irEncode = decodeIrCode(0);
                                    break;
                                case 1:
                                    irEncode = decodeIrCode(4);
                                    break;
                            }
                        } else {
                            // For other categories, the raw keys 0, 9, 5 and 2 are used for menus
                            // 0 to 3, and decodeIrCode passes them to the decoder unchanged.
                            switch (menuIndex) {
                                case 0:
                                    irEncode = decodeIrCode(0);
                                    break;
                                case 1:
                                    irEncode = decodeIrCode(9);
                                    break;
                                case 2:
                                    irEncode = decodeIrCode(5);
                                    break;
                                case 3:
                                    irEncode = decodeIrCode(2);
                                    break;
                            }
                        }
                        // The confirmation dialog is shown before the pattern below is sent.
                        // TestButtonCallback gets the user's answer.
                        TestConfirmDialog testConfirmDialog = new TestConfirmDialog(this);
                        testConfirmDialog.setListener(new TestButtonCallback(this));
                        testConfirmDialog.show();
                        break;
                }
                // Without the IR service, or without an emitter, the pattern is not sent.
                if(irManager == null) {
                    return;
                }
                if (irManager.hasIrEmitter()) {
                    if (irEncode != null && irEncode.length > 0) {
                        // Sends the decoded pattern on a 38000 Hz carrier. ConsumerIrManager reads
                        // the array as alternating on and off durations in microseconds.
                        irManager.transmit(38000, irEncode);
                    }
                }
            }
        }else {
            Toast.makeText(this, "抱歉，暂时没有该摇控器，敬请期待！",
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        adHelper.loadAd(binding.container, this);
        // Reopens the binary that onStop closed, so decoding works again after the activity
        // returns to the foreground.
        openIrBinary(remoteControl);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (irDecode != null) {
            irDecode.closeBinary();
        }
    }

    /**
     * Set when the save dialog generated the name, and read in onBackPressed to decide whether
     * ApiCaller.reset() runs.
     */
    public boolean remoteNameGenerated = false;

    /**
     * Save remote dialog
     */
    public final void showSaveRemoteDialog() {
        // The group label is 1-based, so groupIndex 0 shows as group 1.
        remoteDialog = new SaveDeviceDialog(this)
                .setTitle(categoryName + "-" + brandName)
                .setTeam(String.format("第%s组摇控", groupIndex + 1))
                .setListener(
                        new SaveDeviceDialog.OnSaveListener() {
                            @Override
                            public void onSave() {
                                if (remoteControl != null) {
                                    // The entered name is trimmed, so a name of only spaces counts
                                    // as empty and gets a generated one.
                                    remoteControl.setRemoteName(remoteDialog.getName().trim());
                                    if (TextUtils.isEmpty(remoteControl.getRemoteName())) {
                                        // automatically generate remote name if empty
                                        remoteNameGenerated = true;
                                        remoteControl.setRemoteName(ApiCaller.generateRemoteName());
                                    }
                                    // Duplicates are matched on category name, brand name and
                                    // remote name together.
                                    RemoteControl existing = RemoteControl.
                                            findRemoteControlByName(categoryName, brandName, remoteControl.getRemoteName());
                                    if (existing != null) {
                                        ConfirmDialog replaceDialog = new ConfirmDialog(TestButtonActivity.this)
                                                .setMessage("已存在同名设备，是否替换？")
                                                .setConfirmText("确认")
                                                .setCancelText("暂不")
                                                .setListener(new ConfirmDialog.ConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        // Replace removes the existing record before storing
                                                        // the new one.
                                                        RemoteControl.deleteRemoteControl(existing);
                                                        RemoteControl.createRemoteControl(remoteControl);
                                                        finishAndGoMain(TestButtonActivity.this);
                                                    }

                                                    @Override
                                                    public void onCancel() {

                                                        // Declining the replacement still stores the new
                                                        // remote, so two records with the same name then
                                                        // exist.
                                                        long id = RemoteControl.createRemoteControl(remoteControl);
                                                        android.util.Log.e(TAG, "save RemoteControl id =" + id);
                                                        finishAndGoMain(TestButtonActivity.this);
                                                    }
                                                });
                                        replaceDialog.setCancelable(false);
                                        replaceDialog.show();
                                    } else {
                                        long id = RemoteControl.createRemoteControl(remoteControl);
                                        android.util.Log.e(TAG, "save RemoteControl id =" + id);
                                        finishAndGoMain(TestButtonActivity.this);
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                                remoteDialog.dismiss();
                            }
                        }
                );
        // TestButtonDismissListener runs however the dialog is dismissed, including cancel.
        remoteDialog.setOnDismissListener(new TestButtonDismissListener(this));
        remoteDialog.display();
    }

    /**
     * Carries the loading steps as numbered commands read from each message's "CMD" data. The
     * activity is held weakly, so pending messages are dropped once it is collected.
     */
    public static class CommandHandler extends Handler {
        public WeakReference<TestButtonActivity> activityRef;

        public CommandHandler(TestButtonActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int cmd = msg.getData().getInt("CMD");
            TestButtonActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Progress is dismissed before every command, so any step that fails to post the next
            // one still leaves the screen usable.
            activity.dismissProgress();
            switch (cmd) {
                case 0:
                    activity.updateRemoteList();
                    break;
                case 1:
                    try {
                        if (activity.selectedRemote != null) {
                            // Downloads the binary for the candidate's remote map. Any exception
                            // while starting it is printed, and no download runs.
                            AppExecutors.runDbIO(new DownloadTask(activity.selectedRemote.remoteMap,
                                    activity, activity.downloadCallback));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    new BinFileWriteThread(activity).start();
                    break;
                case 3:
                    activity.dismissProgress();
                    // Builds the RemoteControl and opens its binary before loaded is set, so
                    // onClick never sees a loaded screen without a remote.
                    activity.buildRemoteControl();
                    activity.loaded = true;
                    break;
            }
        }
    }
}
