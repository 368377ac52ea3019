/*
 * Loads the product list for the REMOTE_CONTROL feature and posts it as a bare List of ProductVO
 * on the default EventBus, through one shared stateless instance.
 */
package app.network.task;

import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.dto.ProductListDto;
import com.vallerix.net.net.common.vo.ProductVO;
import com.vallerix.net.net.constants.FeatureEnum;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class ProductListTask implements Runnable {
    public static final ProductListTask instance = new ProductListTask();

    @Override
    public final void run() {
        List<ProductVO> data = HttpUtils.getInstance().getService(CommonApiService.class).productList(new ProductListDto(FeatureEnum.REMOTE_CONTROL)).getData();
        // A null payload is posted as an empty ArrayList, so subscribers cannot tell a failed
        // request from a feature with no products. RewardListTask posts the same kind of bare
        // list.
        EventBus.getDefault().post(data == null ? new ArrayList<ProductVO>() : data);
    }
}
