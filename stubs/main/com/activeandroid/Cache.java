/*
 * Stand-in for ActiveAndroid (not served by any registry here): a small working replacement with
 * just the members this app calls, over the app's own SQLite database.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Opens the app's database; on first run it is created from the schema-and-data script in the
 * assets (statements separated by ";" at the end of a line).
 */
public final class Cache {
    private static Configuration configuration;
    private static SQLiteOpenHelper helper;

    static synchronized void initialize(Configuration config) {
        configuration = config;
        helper = new SQLiteOpenHelper(config.context, config.databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : readScript(configuration.context, configuration.scriptAsset).split(";\\s*\\n")) {
                    if (!statement.trim().isEmpty()) {
                        db.execSQL(statement);
                    }
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase openDatabase() {
        return helper.getWritableDatabase();
    }

    public static String getTableName(Class<? extends Model> type) {
        return type.getSimpleName();
    }

    private static String readScript(Context context, String asset) {
        try (InputStream in = context.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            throw new IllegalStateException("database script " + asset + " missing", e);
        }
    }
}
