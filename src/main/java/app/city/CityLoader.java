/*
 * Background task that reads active city rows from the database opened through the ActiveAndroid
 * Cache, builds City objects from them and hands the list to the callback. On any exception it
 * instead sends message -1 to the handler of the callback's owner.
 */
package app.city;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.vallerix.ykqjlds.activity.BrandActivity;

import java.util.ArrayList;

import contract.data.load.BrandCityCallback;
import net.irext.webapi.model.City;

public final class CityLoader implements Runnable {
    public final BrandCityCallback callback;

    public CityLoader(BrandCityCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // Active cities whose code ends in "0000"
            Cursor cursor = Cache.openDatabase().rawQuery("select * from city where code like ? and status=1", new String[]{"%0000"});
            ArrayList<City> cities = new ArrayList<>();
            // On a null or empty cursor the callback still gets an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Each row maps onto one City, field by field, with every column looked up by
                    // name on each row.
                    City city = new City();
                    city.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                    city.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    city.setName(cursor.getString(cursor.getColumnIndex("name")));
                    city.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                    city.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                    city.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    city.setNameTw(cursor.getString(cursor.getColumnIndex("name_tw")));
                    cities.add(city);
                }
            }
            // If a column lookup throws, the cursor stays open and the catch below runs.
            if (cursor != null) {
                cursor.close();
            }
            // The callback must be a BrandActivity.CityCallback, because both this path and the
            // error path cast it to that type.
            if (callback != null) {
                ((BrandActivity.CityCallback) callback).onCitiesLoaded(cities);
            }
        } catch (Exception e) {
            // Reached on a query, read or callback failure; with a null callback the error is only
            // printed.
            e.printStackTrace();
            if (callback != null) {
                ((BrandActivity.CityCallback) callback).owner.handler.sendEmptyMessage(-1);
            }
        }
    }
}
