/*
 * Resolves storage paths when the class loads and offers small file helpers. The static block
 * picks a base directory, falls back to getDiskCacheFile when storage is unmounted or a directory
 * can't be made, and stores the derived BIN_DIR. isFreeExpired and writeFileIfAbsent work on plain
 * files such as FREE_FILE.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.vallerix.ykqjlds.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.text.util.SpanTextUtils;

public class StorageUtils {
    public static final String REMOTE_DIR = Environment.getExternalStorageDirectory() + File.separator + "remote" + File.separator;
    public static final String FREE_FILE = Environment.getExternalStorageDirectory() + File.separator + "remote" + File.separator + "/free.txt";
    public static String BIN_DIR;
    static {
        File cacheDir;
        StringBuilder sb = new StringBuilder();
        Context context = MyApplication.getContext();
        // Mounted storage uses the app's Documents directory from Android Q on, and before Q the
        // bin folder under REMOTE_DIR; unmounted storage goes to getDiskCacheFile.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            } else {
                cacheDir = new File(SpanTextUtils.concat(REMOTE_DIR, "bin", File.separator));
            }
        } else {
            cacheDir = getDiskCacheFile(context);
        }
        if (cacheDir == null) {
            cacheDir = new File(SpanTextUtils.concat(REMOTE_DIR, "bin", File.separator));
        }
        // If the chosen directory neither exists nor can be created, getDiskCacheFile's pick is
        // tried; a second failure is only logged.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            cacheDir = getDiskCacheFile(context);
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            Log.e("abcdefg", "getOutputMediaFile 文件创建失败了！！！！！！！！！！！");
        }
        // The bin suffix follows the absolute path with no separator, so /x/Documents gives
        // /x/Documentsbin/.
        BIN_DIR = sb.append(cacheDir.getAbsolutePath()).append("bin").append(File.separator).toString();
    }

    /**
     * Returns the first candidate that is non-null and exists: the external files dir (Documents
     * on Q and later, its root before), then the external cache, the internal files dir and the
     * internal cache, which is returned even if missing.
     */
    public static File getDiskCacheFile(Context context) {
        File cacheDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            cacheDir = context.getExternalFilesDir("");
        }
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = context.getFilesDir();
        }
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir != null) {
            Log.e("abcdef", SpanTextUtils.newBuilder("getDiskCacheFile path ===========").append(cacheDir.getAbsolutePath()).toString());
        }
        return cacheDir;
    }

    public static boolean isFreeExpired() {
        String str;
        File file = new File(FREE_FILE);
        // A missing file, unmounted storage or a failed read leaves str null, so the parse below
        // throws and the method returns false.
        if (!Environment.getExternalStorageState().equals("mounted") || !file.exists()) {
            str = null;
        } else {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                byte[] bArr = new byte[fileInputStream.available()];
                fileInputStream.read(bArr);
                str = new String(bArr);
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                str = null;
            }
        }
        try {
            // The file holds a millisecond timestamp and counts as expired once over a minute old:
            // a stored 1000 with now at 62000 gives 61000 > 60000, so true. Text that won't parse
            // as a long gives false.
            if (System.currentTimeMillis() - Long.valueOf(str).longValue() > 60000) {
                return true;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return false;
    }

    public static void writeFileIfAbsent(File file, String str) {
        // Does nothing for an existing file, so its content is never replaced or extended.
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (!parentFile.exists() && !parentFile.mkdirs() && parentFile.exists()) {
                    parentFile.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Runs even if creation above failed, since opening the stream also creates the
                // file; str is written in the platform default charset.
                FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                fileOutputStream.write(str.getBytes());
                fileOutputStream.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
