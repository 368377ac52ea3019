/*
 * Runs on its own thread, reading inputStream and selectedRemote from TestButtonActivity, so both
 * must be set before start. The thread takes over the stream and closes it after copying, logs
 * whether the write succeeded, and signals the handler with message 3.
 */
package app.listener;

import android.util.Log;

import app.common.ApiCaller;
import app.core.text.util.SpanTextUtils;
import app.util.StorageUtils;

import com.vallerix.ykqjlds.activity.TestButtonActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the activity's inputStream into an .ir file under BIN_DIR, then notifies the handler.
 */
public class BinFileWriteThread extends Thread {
    public final TestButtonActivity activity;

    public BinFileWriteThread(TestButtonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File dir = new File(StorageUtils.BIN_DIR);
        // A missing directory is created; if mkdirs fails nothing is written and only a warning is
        // logged.
        if (dir.exists() || dir.mkdirs()) {
            // BIN_DIR is joined with no separator, so a remoteMap of abc gives BIN_DIR followed by
            // remote_abc.ir.
            File binFile = new File(SpanTextUtils.join(new StringBuilder().append(StorageUtils.BIN_DIR).append("remote_"),
                    this.activity.selectedRemote.remoteMap, ".ir"));
            boolean succeeded = true;
            InputStream input = this.activity.inputStream;
            if (input != null) {
                // An older file of the same name is deleted before writing.
                if (binFile.exists()) {
                    binFile.delete();
                }
                FileOutputStream stream = null;
                byte[] buffer = new byte[1024];
                try {
                    stream = new FileOutputStream(binFile);
                    int read;
                    // Copies in 1024-byte chunks; the loop stops when read returns -1 at end of
                    // stream, or 0.
                    while ((read = input.read(buffer, 0, 1024)) > 0) {
                        stream.write(buffer, 0, read);
                    }
                    stream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed read or write is only logged; any partial file stays on disk and
                    // succeeded becomes false.
                    succeeded = false;
                } finally {
                    // Both streams are closed here whether or not the copy worked, each in its own
                    // try so a failing close does not skip the other.
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                succeeded = false;
            }
            Log.d(TestButtonActivity.TAG,
                    "write bin file succeeded : " + succeeded + ", write bin file name : " + this.activity.selectedRemote.remoteMap);
        } else {
            Log.w(TestButtonActivity.TAG, "no directory to contain bin file");
        }
        // Message 3 is sent whenever inputStream is set, even if the directory or the write failed.
        if (this.activity.inputStream != null) {
            ApiCaller.sendMessage(this.activity.handler, 3);
        } else {
            Log.e(TestButtonActivity.TAG, "bin file download failed");
        }
    }
}
