/*
 * Lists cities whose code starts with a given prefix and ends in 00, and maps them to web-API City
 * models. It drops the first row found and passes the rest to the holder, cast to
 * BrandActivity.CityListCallback. On failure it sends message 0 to the owner's handler.
 */
package app.city;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.vallerix.ykqjlds.activity.BrandActivity;

import java.util.ArrayList;

import net.irext.webapi.model.City;
import remote.local.StbActivityHolder;

public final class CityDataTask implements Runnable {
    public final String codePrefix;

    public final StbActivityHolder callback;

    @Override
    public final void run() {
        try {
            // The like pattern is prefix plus %00. For example, prefix 11 gives 11%00, which
            // matches 110000 and 110100 but not 110101.
            Cursor cursor = Cache.openDatabase().rawQuery("select * from city where code like ?",
                    new String[]{codePrefix + "%00"});
            ArrayList<City> cities = new ArrayList<>();

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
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
            if (cursor != null) {
                cursor.close();
            }

            // The first row returned is removed before delivery, so a single match reaches the
            // callback as an empty list.
            if (cities.size() > 0) {
                cities.remove(0);
            }

            if (callback != null) {
                ((BrandActivity.CityListCallback) callback).onCitiesLoaded(cities);
            }
        } catch (Exception error) {
            error.printStackTrace();
            if (callback != null) {
                ((BrandActivity.CityListCallback) callback).owner.handler.sendEmptyMessage(0);
            }
        }

    }

    public CityDataTask(String codePrefix, StbActivityHolder callback) {
        this.codePrefix = codePrefix;
        this.callback = callback;
    }
}
