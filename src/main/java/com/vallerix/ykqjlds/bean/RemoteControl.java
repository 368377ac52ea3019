/*
 * Moves rows of the ActiveAndroid table for RemoteControl into objects and back through raw SQLite
 * calls, using Cache for both the database and the table name. Every read goes through query,
 * which copies each column of each row into a new object. Writes go through createRemoteControl,
 * deleteRemoteControlById and updateRemoteControlIsTop. The setters change memory only, so a
 * change reaches the table only through these static methods.
 */
package com.vallerix.ykqjlds.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A saved remote: the candidate it was built from and the name the user gave it.
 */
public class RemoteControl extends Model implements Serializable {
    /**
     * -1 marks an object that was never inserted. createRemoteControl then leaves Id out so that
     * SQLite picks it, and insert's -1 on failure lands here too.
     */
    private long id = -1;
    private int categoryId;
    private String categoryName = "";
    private int brandId;
    private String brandName = "";
    private String cityCode = "";
    private String cityName = "";
    private String operatorId = "";
    private String operatorName = "";
    /**
     * Unlike the name fields, these three start as null, and insert writes SQL NULL for them until
     * their setters run.
     */
    private String protocol;
    private String remote;
    private String remoteMap;
    private int subCategory;
    private String remoteName = "";
    private boolean top;

    private static SQLiteDatabase db() {
        return Cache.openDatabase();
    }

    private static String table() {
        return Cache.getTableName(RemoteControl.class);
    }

    /**
     * A page of the saved remotes, pinned ones first, then in the order they were saved.
     */
    public static List<RemoteControl> listRemoteControls(int offset, int count) {
        // The limit "offset,count" is SQLite's skip-then-take form, so offset 20 and count 10 give
        // rows 21 to 30 in that order.
        return query(null, null, "is_top DESC, Id ASC", offset + "," + count);
    }

    public static RemoteControl getRemoteControl(long id) {
        // Limit "1" returns at most one row; when no row matches, the method gives null.
        List<RemoteControl> found = query("Id=?", new String[]{String.valueOf(id)}, null, "1");
        return found.isEmpty() ? null : found.get(0);
    }

    public static RemoteControl findRemoteControlByName(String categoryName, String brandName, String remoteName) {
        // All three names must match exactly. Among several matches the lowest Id is returned, and
        // no match gives null.
        List<RemoteControl> found = query("category_name=? AND brand_name=? AND remote_name=?",
                new String[]{categoryName, brandName, remoteName}, "Id ASC", "1");
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Saves the remote and returns its id: a new remote gets a new row, one that already has an id
     * (its old row deleted) is saved again under that id.
     */
    public static long createRemoteControl(RemoteControl rc) {
        ContentValues values = new ContentValues();
        // Only a positive id is written, so a remote that is deleted and saved again keeps its id.
        // Its old row must be gone first, or the duplicate Id makes insert fail and return -1.
        if (rc.id > 0) {
            values.put("Id", rc.id);
        }
        values.put("category_id", rc.categoryId);
        values.put("category_name", rc.categoryName);
        values.put("brand_id", rc.brandId);
        values.put("brand_name", rc.brandName);
        values.put("city_code", rc.cityCode);
        values.put("city_name", rc.cityName);
        values.put("operator_id", rc.operatorId);
        values.put("operator_name", rc.operatorName);
        values.put("protocol", rc.protocol);
        values.put("remote", rc.remote);
        values.put("remote_map", rc.remoteMap);
        values.put("sub_category", rc.subCategory);
        values.put("remote_name", rc.remoteName);
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back with != 0.
        values.put("is_top", rc.top ? 1 : 0);
        // insert returns the new row id, or -1 on failure. Either way rc.id is overwritten, so a
        // failed save leaves the object looking as if it was never inserted.
        rc.id = db().insert(table(), null, values);
        return rc.id;
    }

    public static void deleteRemoteControl(RemoteControl rc) {
        // Deletes by the id held in memory; an object whose id is -1 matches no row.
        deleteRemoteControlById(rc.id);
    }

    public static void deleteRemoteControlById(long id) {
        db().delete(table(), "Id=?", new String[]{String.valueOf(id)});
    }

    public static void updateRemoteControlIsTop(RemoteControl rc) {
        ContentValues values = new ContentValues();
        values.put("is_top", rc.top ? 1 : 0);
        // Only is_top is written. Other changes made in memory, such as a new remoteName, stay
        // unsaved.
        db().update(table(), values, "Id=?", new String[]{String.valueOf(rc.id)});
    }

    /**
     * The selection, args, orderBy and limit go straight to SQLiteDatabase.query. A null selection
     * reads every row, and the result is an empty list, never null, when nothing matches.
     */
    private static List<RemoteControl> query(String selection, String[] args, String orderBy, String limit) {
        List<RemoteControl> list = new ArrayList<>();
        try (Cursor cursor = db().query(table(), null, selection, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                RemoteControl rc = new RemoteControl();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so every column named here must exist in the table.
                rc.id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
                rc.categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("category_id"));
                rc.categoryName = cursor.getString(cursor.getColumnIndexOrThrow("category_name"));
                rc.brandId = cursor.getInt(cursor.getColumnIndexOrThrow("brand_id"));
                rc.brandName = cursor.getString(cursor.getColumnIndexOrThrow("brand_name"));
                rc.cityCode = cursor.getString(cursor.getColumnIndexOrThrow("city_code"));
                rc.cityName = cursor.getString(cursor.getColumnIndexOrThrow("city_name"));
                rc.operatorId = cursor.getString(cursor.getColumnIndexOrThrow("operator_id"));
                rc.operatorName = cursor.getString(cursor.getColumnIndexOrThrow("operator_name"));
                rc.protocol = cursor.getString(cursor.getColumnIndexOrThrow("protocol"));
                rc.remote = cursor.getString(cursor.getColumnIndexOrThrow("remote"));
                rc.remoteMap = cursor.getString(cursor.getColumnIndexOrThrow("remote_map"));
                rc.subCategory = cursor.getInt(cursor.getColumnIndexOrThrow("sub_category"));
                rc.remoteName = cursor.getString(cursor.getColumnIndexOrThrow("remote_name"));
                rc.top = cursor.getInt(cursor.getColumnIndexOrThrow("is_top")) != 0;
                list.add(rc);
            }
        }
        return list;
    }

    public long getID() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getRemoteName() {
        return remoteName;
    }

    /**
     * Brand (or, for a set-top box, operator), category and the user's name, e.g. "格力空调-卧室".
     */
    public String getFullName() {
        // A null or empty brandName falls back to operatorName. For example, brandName null,
        // operatorName "X", categoryName "机顶盒" and remoteName "客厅" give "X机顶盒-客厅". A null part is
        // written as "null".
        String maker = brandName == null || brandName.isEmpty() ? operatorName : brandName;
        return maker + categoryName + "-" + remoteName;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public String getRemoteMap() {
        return remoteMap;
    }

    public boolean isTop() {
        return top;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    /**
     * A pin change is saved with updateRemoteControlIsTop, which writes only this flag.
     */
    public void setTop(boolean top) {
        this.top = top;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public void setRemoteMap(String remoteMap) {
        this.remoteMap = remoteMap;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }
}
