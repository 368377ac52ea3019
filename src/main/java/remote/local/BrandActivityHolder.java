/*
 * Receives the loaded StbOperator list once loading has finished.
 */
package remote.local;

import net.irext.webapi.model.StbOperator;

import java.util.ArrayList;

public interface BrandActivityHolder {
    void onOperatorsLoaded(ArrayList<StbOperator> operators);
}
