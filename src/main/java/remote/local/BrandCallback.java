/*
 * Receives the loaded brands as irext web API Brand models.
 */
package remote.local;

import net.irext.webapi.model.Brand;

import java.util.ArrayList;

public interface BrandCallback {
    void onBrandsLoaded(ArrayList<Brand> brands);
}
