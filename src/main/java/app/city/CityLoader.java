package app.city;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.vallerix.ykqjlds.activity.BrandActivity;

import java.util.ArrayList;

import contract.data.load.BrandCityCallback;
import net.irext.webapi.model.City;

/**
 * Loads the active cities from the local database on whatever thread runs it, then reports them or
 * the failure to the callback.
 */
public final class CityLoader implements Runnable {
    public final BrandCityCallback callback;

    public CityLoader(BrandCityCallback brandCityCallback) {
        this.callback = brandCityCallback;
    }

    @Override
    public final void run() {
        BrandCityCallback brandCityCallback = this.callback;
        try {
            // Active cities whose code ends in "0000"
            Cursor rawQuery = Cache.openDatabase().rawQuery("select * from city where code like ? and status=1", new String[]{"%0000"});
            ArrayList<City> arrayList = new ArrayList<>();
            // On a null or empty cursor the callback still gets an empty list.
            if (rawQuery != null && rawQuery.getCount() > 0) {
                while (rawQuery.moveToNext()) {
                    City city = new City();
                    city.setId(rawQuery.getInt(rawQuery.getColumnIndex("Id")));
                    city.setCode(rawQuery.getString(rawQuery.getColumnIndex("code")));
                    city.setName(rawQuery.getString(rawQuery.getColumnIndex("name")));
                    city.setLongitude(rawQuery.getDouble(rawQuery.getColumnIndex("longitude")));
                    city.setLatitude(rawQuery.getDouble(rawQuery.getColumnIndex("latitude")));
                    city.setStatus(rawQuery.getInt(rawQuery.getColumnIndex("status")));
                    city.setNameTw(rawQuery.getString(rawQuery.getColumnIndex("name_tw")));
                    arrayList.add(city);
                }
            }
            // If a column lookup throws, the cursor stays open and the catch below runs.
            if (rawQuery != null) {
                rawQuery.close();
            }
            if (brandCityCallback != null) {
                ((BrandActivity.CityCallback) brandCityCallback).onCitiesLoaded(arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the callback's activity handler gets message -1 instead of a list.
            if (brandCityCallback != null) {
                ((BrandActivity.CityCallback) brandCityCallback).owner.handler.sendEmptyMessage(-1);
            }
        }
    }
}
