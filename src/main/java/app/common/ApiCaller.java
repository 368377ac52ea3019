package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.vallerix.net.net.AppExecutors;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.common.vo.UserFeatureVO;
import com.vallerix.net.net.constants.FeatureEnum;
import com.vallerix.net.net.util.SharePreferenceUtils;
import com.wywl.yaokongqi.jingling.R;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ads.core.AdHelper;

/**
 * The app's small shared helpers: handler commands, the ad-watch timers, the default remote name,
 * category icons, dates and the VIP texts.
 */
public class ApiCaller {
    /**
     * How long a watched ad keeps its switch off.
     */
    public static final long AD_INTERVAL = 30 * 60 * 1000L;

    /**
     * Posts cmd to the handler in the message data under "CMD", where every handler here reads it.
     */
    public static void sendMessage(Handler handler, int cmd) {
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("CMD", cmd);
        message.setData(data);
        handler.sendMessage(message);
    }

    public static void sendCommand(Handler handler, int cmd) {
        sendMessage(handler, cmd);
    }

    /**
     * True when no ad was watched under this key, or the last one is older than AD_INTERVAL.
     */
    public static boolean isTimeExpired(String key) {
        long last = (Long) SharePreferenceUtils.get(key, 0L);
        return System.currentTimeMillis() - last > AD_INTERVAL;
    }

    public static boolean isSwitchOn(String key) {
        return isTimeExpired(key);
    }

    /**
     * The name a remote gets when the user leaves it blank, e.g. "遥控器1"; reset() moves it on.
     */
    public static String getDefaultModel() {
        return "遥控器" + SharePreferenceUtils.get("defaultModelIndex", 1);
    }

    public static String generateRemoteName() {
        return getDefaultModel();
    }

    public static String getDefaultName() {
        return getDefaultModel();
    }

    public static void reset() {
        SharePreferenceUtils.put("defaultModelIndex", (Integer) SharePreferenceUtils.get("defaultModelIndex", 1) + 1);
    }

    public static void refresh() {
        reset();
    }

    public static void setCategoryIcon(int categoryId, ImageView imageView) {
        int icon;
        switch (categoryId) {
            case 1:
                icon = R.drawable.ic_mode0;
                break;
            case 2:
                icon = R.drawable.ic_menu_blue;
                break;
            case 3:
                icon = R.drawable.ic_setting;
                break;
            case 4:
                icon = R.drawable.ic_mode2;
                break;
            default:
                icon = R.drawable.ic_help;
                break;
        }
        imageView.setImageResource(icon);
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * "VIP会员 永久有效" or "VIP会员 有效期至 2027-01-31" for the user's remote-control feature.
     */
    public static String getVipStatusText() {
        List<UserFeatureVO> features = CacheUtils.getLoginData().getUserFeatures();
        if (features != null) {
            for (UserFeatureVO feature : features) {
                if (FeatureEnum.REMOTE_CONTROL.name().equals(feature.getFeature())) {
                    return feature.getExpireTime() == 0 ? "VIP会员 永久有效"
                            : "VIP会员 有效期至 " + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(feature.getExpireTime()));
                }
            }
        }
        return "VIP会员";
    }

    public static String getVipDescription() {
        return "您已是" + getVipStatusText() + "，尽享全部遥控功能";
    }

    public static void initAdAppId(Context context, String appId) {
        AdHelper.initSdk(context, appId);
    }

    public static void setupSdk(Context context, String appId) {
        AdHelper.initSdk(context, appId);
    }

    /**
     * Loads the picture at url off the main thread and shows it in the view.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Handler main = new Handler(Looper.getMainLooper());
        AppExecutors.runNetIO(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
