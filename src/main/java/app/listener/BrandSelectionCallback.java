/*
 * Drives the brand screen's stepwise selection: for set-top boxes the user picks a province, then
 * a city, then an operator, with backState recording the step, while picking a brand goes straight
 * to testing. Province and city picks start a background database query whose result returns
 * through the activity's callbacks; the final pick opens TestButtonActivity with the category,
 * brand, city and operator gathered so far.
 */
package app.listener;

import app.ui.adapter.SelectionAdapter;
import app.city.CityBrandQueryTask;
import app.city.CityDataTask;

import com.vallerix.net.net.AppExecutors;
import com.vallerix.ykqjlds.activity.BrandActivity;
import com.vallerix.ykqjlds.activity.TestButtonActivity;

import net.irext.webapi.model.Brand;
import net.irext.webapi.model.City;
import net.irext.webapi.model.StbOperator;

public final class BrandSelectionCallback implements SelectionAdapter.OnItemClickListener {
    public final BrandActivity activity;

    public BrandSelectionCallback(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, Object object) {
        BrandActivity source = this.activity;
        if (object instanceof City || object instanceof StbOperator) {
            if (source.backState == 0) {
                // province picked: load its cities by the first two code digits
                source.selectedCity = (City)object;
                String provinceCode = source.selectedCity.getCode().substring(0, 2);
                // backState advances before the query returns, so the next item picked is read as
                // a city.
                source.backState = 1;
                this.activity.showLoading();
                AppExecutors.runDbIO(new CityDataTask(provinceCode, this.activity.subCityCallback));
            } else if (source.backState == 1) {
                // city picked: load its set-top box operators
                source.city = (City)object;
                String code = source.city.getCode();
                source.backState = 2;
                this.activity.showLoading();
                AppExecutors.runDbIO(new CityBrandQueryTask(code, this.activity.operatorCallback));
            } else if (source.backState == 2) {
                source.stbOperator = (StbOperator)object;
                TestButtonActivity.start(source, source.category, source.brand, source.city, source.stbOperator);
            }
        }
        else if (object instanceof Brand) {
            source.brand = (Brand)object;
            // A brand pick starts testing with whatever city and operator are already stored,
            // which may be unset.
            TestButtonActivity.start(source, source.category, source.brand, source.city, source.stbOperator);
        }
    }
}
