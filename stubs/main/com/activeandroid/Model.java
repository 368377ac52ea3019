/*
 * Stand-in for ActiveAndroid (not served by any registry here): a small working replacement with
 * just the members this app calls, over the app's own SQLite database.
 */
package com.activeandroid;

/**
 * A class that stands for a table; its table name is the class's simple name.
 */
public abstract class Model {
}
