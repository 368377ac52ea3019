/*
 * Opens a bundled IR binary from the app's assets and hands the open stream to a
 * TestButtonActivity through the callback's owner. It signals the result on that activity's
 * handler: message 2 on success, and -1 on a null stream or an IOException. The callback is cast
 * to TestButtonActivity.BinaryCallback on every path.
 */
package app.city;

import app.common.ApiCaller;

import android.content.Context;
import android.util.Log;

import com.vallerix.ykqjlds.activity.TestButtonActivity;

import java.io.IOException;
import java.io.InputStream;

import remote.local.BinaryLoadCallback;

public final class DownloadTask implements Runnable {
    public final String fileName;

    public final Context context;

    public final BinaryLoadCallback callback;

    @Override
    public final void run() {
        // For example, fileName abc resolves to the asset bin/irda_abc.bin.
        String assetPath = "bin/irda_" + fileName + ".bin";
        try {
            InputStream stream = context.getAssets().open(assetPath);
            if (stream != null) {
                TestButtonActivity.BinaryCallback callback = (TestButtonActivity.BinaryCallback) this.callback;
                Log.d(TestButtonActivity.TAG, "binary file download successfully");
                TestButtonActivity owner = callback.owner;
                // The stream is left open here; from this point the activity owns it and is the
                // one to read and close it.
                owner.inputStream = stream;
                ApiCaller.sendMessage(owner.handler, 2);
            } else {
                TestButtonActivity.BinaryCallback callback = (TestButtonActivity.BinaryCallback) this.callback;
                Log.w(TestButtonActivity.TAG, "download bin file failed");
                ApiCaller.sendMessage(callback.owner.handler, -1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            TestButtonActivity.BinaryCallback callback = (TestButtonActivity.BinaryCallback) this.callback;
            Log.w(TestButtonActivity.TAG, "download bin file error");
            ApiCaller.sendMessage(callback.owner.handler, -1);
        }
    }

    public DownloadTask(String fileName, Context context, BinaryLoadCallback callback) {
        this.fileName = fileName;
        this.context = context;
        this.callback = callback;
    }
}
