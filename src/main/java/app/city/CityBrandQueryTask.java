/*
 * Reads the set-top-box operators recorded for one city code from the local database and copies
 * them into web-API StbOperator models. The list goes to the holder, cast to
 * BrandActivity.OperatorListCallback. On an exception it sends message 0 to the owner's handler
 * instead. There is no paging, so only the first 20 matching rows are ever returned.
 */
package app.city;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.vallerix.ykqjlds.activity.BrandActivity;
import com.vallerix.ykqjlds.bean.StbOperator;

import java.util.ArrayList;

import remote.local.BrandActivityHolder;

public final class CityBrandQueryTask implements Runnable {
    public final String cityCode;

    public final BrandActivityHolder callbackholder;

    @Override
    public final void run() {
        try {
            // The limit 0,20 keeps the first 20 rows. Java turns a null cityCode into the text
            // null, so only rows whose code is that text would match.
            Cursor cursor = Cache.openDatabase().query(false, Cache.getTableName(StbOperator.class), null,
                    "city_code=?",
                    new String[]{"" + cityCode
                    }, "", "", "", "0,20");
            ArrayList<net.irext.webapi.model.StbOperator> operators = new ArrayList<>();

            // When no rows match, the callback gets an empty list rather than the error message.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    net.irext.webapi.model.StbOperator stbOperator = new net.irext.webapi.model.StbOperator();
                    stbOperator.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                    stbOperator.setOperatorId(cursor.getString(cursor.getColumnIndex("operator_id")));
                    stbOperator.setOperatorName(cursor.getString(cursor.getColumnIndex("operator_name")));
                    stbOperator.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
                    stbOperator.setCityName(cursor.getString(cursor.getColumnIndex("city_name")));
                    stbOperator.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    stbOperator.setOperatorNameTw(cursor.getString(cursor.getColumnIndex("operator_name_tw")));
                    operators.add(stbOperator);
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            // A null holder means neither the list nor the error message is delivered.
            if (callbackholder != null) {
                ((BrandActivity.OperatorListCallback) callbackholder).onOperatorsLoaded(operators);
            }
        } catch (Exception error) {
            error.printStackTrace();
            if (callbackholder != null) {
                ((BrandActivity.OperatorListCallback) callbackholder).owner.handler.sendEmptyMessage(0);
            }
        }

    }

    public CityBrandQueryTask(String cityCode, BrandActivityHolder callbackholder) {
        this.cityCode = cityCode;
        this.callbackholder = callbackholder;
    }
}
