/*
 * Stand-in for ActiveAndroid (not served by any registry here): a small working replacement with
 * just the members this app calls, over the app's own SQLite database.
 */
package com.activeandroid;

public final class ActiveAndroid {
    public static void initialize(Configuration configuration) {
        Cache.initialize(configuration);
    }
}
