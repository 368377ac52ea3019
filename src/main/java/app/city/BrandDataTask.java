/*
 * Loads one page of brand rows for a category from the local ActiveAndroid database and copies
 * each row into a web-API Brand model. The list goes to the callback, which is cast to
 * BrandActivity.BrandListCallback. On any exception the task instead sends message -1 to that
 * callback owner's handler. All state is the final values set in the constructor.
 */
package app.city;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.vallerix.ykqjlds.activity.BrandActivity;
import com.vallerix.ykqjlds.bean.Brand;

import java.util.ArrayList;

import remote.local.BrandCallback;

public final class BrandDataTask implements Runnable {
    public final int categoryId;

    public final int page;

    public final int pageSize;

    public final BrandCallback callback;

    @Override
    public final void run() {
        try {
            // Page is zero-based and the limit clause is in offset,count form: page 2 with
            // pageSize 20 gives 40,20, which skips 40 rows and returns up to 20.
            Cursor cursor = Cache.openDatabase().query(false, Cache.getTableName(Brand.class),
                    null, "category_id=?", new String[]{"" + categoryId}, "", "", "", " " + page * pageSize + "," + pageSize
            );
            ArrayList<net.irext.webapi.model.Brand> brands = new ArrayList<>();

            // A null or empty cursor leaves the list empty, and the callback still receives that
            // empty list rather than an error message.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    net.irext.webapi.model.Brand brand = new net.irext.webapi.model.Brand();
                    brand.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                    brand.setName(cursor.getString(cursor.getColumnIndex("name")));
                    brand.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                    brand.setCategoryName(cursor.getString(cursor.getColumnIndex("category_name")));
                    brand.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    brand.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
                    brand.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
                    brand.setNameEn(cursor.getString(cursor.getColumnIndex("name_en")));
                    brand.setNameTw(cursor.getString(cursor.getColumnIndex("name_tw")));
                    brand.setContributor(cursor.getString(cursor.getColumnIndex("contributor")));
                    brands.add(brand);
                }
            }
            // The cursor is closed before the callback runs, so the models are the only copy of
            // the row data handed on.
            if (cursor != null) {
                cursor.close();
            }

            // With a null callback, both the results and the error signal in the catch block are
            // dropped.
            if (callback != null) {
                ((BrandActivity.BrandListCallback) callback).onBrandsLoaded(brands);
            }
        } catch (Exception error) {
            error.printStackTrace();
            if (callback != null) {
                ((BrandActivity.BrandListCallback) callback).owner.handler.sendEmptyMessage(-1);
            }
        }
    }

    public BrandDataTask(int categoryId, int page, int pageSize, BrandCallback callback) {
        this.categoryId = categoryId;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
    }
}
