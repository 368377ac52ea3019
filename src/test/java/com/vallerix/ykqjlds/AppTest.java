package com.vallerix.ykqjlds;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.AccountServer;
import standin.ShadowConsumerIrManager;

/**
 * Runs each test as on a phone: the account server stand-in on this machine, external storage
 * mounted, the storage permission granted and an IR emitter present.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AccountServer server;

    @Before
    public void setUpDevice() throws Exception {
        server = AccountServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowConsumerIrManager.transmitted.clear();
        ShadowConsumerIrManager.frequencies.clear();
    }

    /**
     * Activities of one test stay registered on the bus; the next test starts with a new bus.
     */
    @After
    public void resetBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper, 50 ms of clock at a time, until the condition holds (10 s at most).
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Waits for the activity to start another one and starts that one as Android would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName() + ", not " + type.getName());
        }
        return launch(type, next[0]);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T latestDialog(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!type.isInstance(dialog) || !dialog.isShowing()) {
            throw new AssertionError("no " + type.getSimpleName() + " showing, latest is " + dialog);
        }
        return (T) dialog;
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the activity to show a Snackbar with the text, then for it to close. Material
     * holds a Snackbar queued behind another one only weakly, so a garbage collection could drop
     * it; with each one closed first, the next one shows at once.
     */
    public static void waitForSnackbar(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> {
            TextView shown = decor.findViewById(com.google.android.material.R.id.snackbar_text);
            return shown != null && text.equals(shown.getText().toString());
        });
        waitFor(() -> decor.findViewById(com.google.android.material.R.id.snackbar_text) == null);
    }

    /**
     * The texts of the view and all its children, one per line.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
