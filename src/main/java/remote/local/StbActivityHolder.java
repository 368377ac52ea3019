/*
 * Receives the loaded cities as irext web API City models.
 */
package remote.local;

import net.irext.webapi.model.City;

import java.util.ArrayList;

public interface StbActivityHolder {
    void onCitiesLoaded(ArrayList<City> cities);
}
