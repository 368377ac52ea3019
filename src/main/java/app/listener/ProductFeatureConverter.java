/*
 * Linq converter that turns each ProductFeatureVO of one product into display text: the feature's
 * amount description when it is amount-limited, otherwise the product's name.
 */
package app.listener;

import com.vallerix.net.net.Linq;
import com.vallerix.net.net.common.vo.ProductFeatureVO;
import com.vallerix.net.net.common.vo.ProductVO;

public final class ProductFeatureConverter implements Linq.Converter {
    public final ProductVO product;

    public ProductFeatureConverter(ProductVO product) {
        this.product = product;
    }

    @Override
    public final Object convert(Object object) {
        ProductFeatureVO feature = (ProductFeatureVO) object;
        StringBuilder stringBuilder = new StringBuilder();
        // Amount limits are checked first, so a feature limited both by amount and by expiry time
        // shows the amount text.
        if (feature.isLimitAmount()) {
            stringBuilder.append(feature.getAmountDesc());
            return stringBuilder.toString();
        }
        if (feature.isLimitExpireTime()) {
            stringBuilder.append(this.product.getName());
            return stringBuilder.toString();
        }
        stringBuilder.append(this.product.getName());
        return stringBuilder.toString();
    }
}
