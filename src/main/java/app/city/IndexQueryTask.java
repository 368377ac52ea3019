/*
 * Queries local remote-index rows that match whichever of category, brand, city code and operator
 * are given, always also requiring status 1. At most 20 of them go back as RemoteIndexItem objects
 * to a callback cast as TestButtonActivity.IndexListCallback. The where clause and its argument
 * array are built in step: each active filter appends a placeholder to selection, appends its
 * value plus a comma to selectionArgs and bumps conditionCount. The string is then split back into
 * args. Errors are logged and reported as message -1 on the owner's handler.
 */
package app.city;

import app.common.ApiCaller;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.Cache;
import com.vallerix.ykqjlds.activity.TestButtonActivity;
import com.vallerix.ykqjlds.bean.RemoteIndex;

import java.util.ArrayList;

import remote.local.IndexLoadCallback;
import remote.local.model.RemoteIndexItem;

public final class IndexQueryTask implements Runnable {
    public final int categoryId;

    public final int brandId;

    public final String cityCode;

    public final String operatorId;

    public final IndexLoadCallback callback;

    @Override
    public final void run() {
        try {
            SQLiteDatabase database = Cache.openDatabase();
            String selection = "";
            String selectionArgs = "";
            int conditionCount = 0;
            // An id of zero or below means no filter on that column.
            if (categoryId > 0) {
                selection = "category_id=?";
                selectionArgs = selectionArgs + categoryId + ",";
                conditionCount++;
            }

            if (brandId > 0) {
                // The separator is and once a condition exists, and otherwise a single space. A
                // selection with no category filter therefore begins with a space, which SQLite
                // accepts.
                selection = selection + ((conditionCount > 0) ? " and " : " ") + "brand_id=?";
                conditionCount++;
                selectionArgs = selectionArgs + brandId + ",";
            }

            // String.valueOf turns null into the text null, so only an empty string skips this
            // filter; a null city code adds city_code=? with the argument null.
            if (!TextUtils.isEmpty(String.valueOf(cityCode))) {
                selection = selection + ((conditionCount > 0) ? " and " : " ") + "city_code=?";
                conditionCount++;
                selectionArgs = selectionArgs + cityCode + ",";
            }

            if (!TextUtils.isEmpty(String.valueOf(operatorId))) {
                selection = selection + ((conditionCount > 0) ? " and " : " ") + "operator_id=?";
                conditionCount++;
                selectionArgs = selectionArgs + operatorId + ",";
            }

            // Status 1 is always required and is appended last without a trailing comma, so the
            // joined string splits into exactly conditionCount + 1 parts, matching the array size.
            selection = selection + ((conditionCount > 0) ? " and " : " ") + "status=?";
            selectionArgs = selectionArgs + 1;
            // Example: categoryId 5, brandId 12 and empty city and operator give the selection
            // category_id=? and brand_id=? and status=?, selectionArgs 5,12,1 and args [5, 12, 1].
            // A comma inside a city code or operator id would cut that value in two and misalign
            // the arguments.
            String[] args = new String[conditionCount + 1];
            int index = 0;

            for (int last = conditionCount; index <= last; ++index) {
                args[index] = selectionArgs.split(",")[index];
            }

            // Only the first 20 matches are returned, and there is no offset for later pages.
            Cursor cursor = database.query(false, Cache.getTableName(RemoteIndex.class), null,
                    selection, args, "", "", "", "0,20"

            );
            ArrayList<RemoteIndexItem> indexes = new ArrayList<>();

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Each item keeps id, category id, brand id, city code, operator id, protocol,
                    // remote, remote map and sub category.
                    RemoteIndexItem remoteIndex = new RemoteIndexItem();
                    remoteIndex.id = (cursor.getInt(cursor.getColumnIndex("Id")));
                    remoteIndex.categoryId = (cursor.getInt(cursor.getColumnIndex("category_id")));
                    cursor.getString(cursor.getColumnIndex("category_name"));
                    remoteIndex.brandId = (cursor.getInt(cursor.getColumnIndex("brand_id")));
                    cursor.getString(cursor.getColumnIndex("brand_name"));
                    remoteIndex.cityCode = (cursor.getString(cursor.getColumnIndex("city_code")));
                    cursor.getString(cursor.getColumnIndex("city_name"));
                    remoteIndex.operatorId = (cursor.getString(cursor.getColumnIndex("operator_id")));
                    cursor.getString(cursor.getColumnIndex("operator_name"));
                    remoteIndex.protocol = (cursor.getString(cursor.getColumnIndex("protocol")));
                    remoteIndex.remote = (cursor.getString(cursor.getColumnIndex("remote")));
                    remoteIndex.remoteMap = (cursor.getString(cursor.getColumnIndex("remote_map")));
                    cursor.getInt(cursor.getColumnIndex("status"));
                    remoteIndex.subCate = (cursor.getInt(cursor.getColumnIndex("sub_cate")));
                    cursor.getInt(cursor.getColumnIndex("priority"));
                    cursor.getString(cursor.getColumnIndex("remote_number"));
                    cursor.getString(cursor.getColumnIndex("operator_name_tw"));
                    cursor.getString(cursor.getColumnIndex("category_name_tw"));
                    cursor.getString(cursor.getColumnIndex("brand_name_tw"));
                    cursor.getString(cursor.getColumnIndex("binary_md5"));
                    cursor.getString(cursor.getColumnIndex("contributor"));
                    cursor.getString(cursor.getColumnIndex("update_time"));
                    indexes.add(remoteIndex);
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            // When nothing matches, the callback receives an empty list, not the error message.
            if (callback != null) {
                ((TestButtonActivity.IndexListCallback) callback).onIndexesLoaded(indexes);
            }
        } catch (Exception error) {
            error.printStackTrace();
            if (callback != null) {
                TestButtonActivity.IndexListCallback listCallback = (TestButtonActivity.IndexListCallback) callback;
                Log.e(TestButtonActivity.TAG, "list indexes error");
                ApiCaller.sendMessage(listCallback.owner.handler, -1);
            }
        }

    }

    public IndexQueryTask(int categoryId, int brandId, String cityCode, String operatorId, IndexLoadCallback callback) {
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.cityCode = cityCode;
        this.operatorId = operatorId;
        this.callback = callback;
    }
}
