/*
 * Receives the loaded cities as irext web API City models.
 */
package contract.data.load;

import net.irext.webapi.model.City;

import java.util.ArrayList;

public interface BrandCityCallback {
    void onCitiesLoaded(ArrayList<City> cities);
}
