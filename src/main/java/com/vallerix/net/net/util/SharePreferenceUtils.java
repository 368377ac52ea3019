/*
 * Keeps one static SharedPreferences object, opened by initSharePreference, which must run before
 * put. Before that, get returns the default. put picks the typed editor call from the value's
 * runtime class and writes in the background with apply. get returns the caller's default object
 * itself for a key that was never stored.
 */
package com.vallerix.net.net.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's preferences: a value is read as the type of its default.
 */
public final class SharePreferenceUtils {
    private static SharedPreferences preferences;

    public static void initSharePreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Other types, such as Double or an enum, are stored as their String.valueOf text. A
            // null value stores null, which removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (preferences == null || !preferences.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        }
        // Any other default, null included, reads the value as a String. Reading it with a default
        // of a different type throws ClassCastException, for example a stored Boolean read with
        // the default "".
        return preferences.getString(key, (String) defaultValue);
    }
}
