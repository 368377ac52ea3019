/*
 * Starts the app under Robolectric the way Android starts it, with the host stand-ins in place (the
 * account server on this machine, mounted storage, the storage permission and an IR emitter), and
 * prints what each screen it reaches shows. Run by the README's start command.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.ykqjlds.activity.WelcomeActivity;
import com.wywl.yaokongqi.jingling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AccountServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show("启动页 WelcomeActivity", welcome.getWindow().getDecorView());
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("隐私协议对话框", privacy.getWindow().getDecorView());
        System.out.println("> 点击「同意」");
        privacy.findViewById(R.id.btOpen).performClick();
        Activity home = next(welcome);
        show("首页 " + home.getClass().getSimpleName(), home.getWindow().getDecorView());
        System.out.println("> 点击「添加遥控器」");
        home.findViewById(R.id.rlAdd).performClick();
        Activity category = next(home);
        show("添加设备 " + category.getClass().getSimpleName(), category.getWindow().getDecorView());
    }

    private static Activity next(Activity from) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, intent).setup().get();
            }
            Thread.sleep(25);
        }
        throw new IllegalStateException("no next screen");
    }

    private static void show(String title, View root) {
        System.out.println("==== " + title + " ====");
        print(root);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
