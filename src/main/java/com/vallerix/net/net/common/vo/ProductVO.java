/*
 * A product on sale: its id, its name, its price as a double, and the ProductFeatureVO list of
 * what it grants, all readable only through getters.
 */
package com.vallerix.net.net.common.vo;

import java.util.List;

public class ProductVO {
    private String id;
    private String name;
    private double price;
    private List<ProductFeatureVO> productFeatures;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }
}
