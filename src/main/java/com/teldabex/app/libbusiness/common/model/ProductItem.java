/*
 * Plain data holder for a product's identity, merchant and category ids, URLs, prices, weight and
 * stock. It has no behavior, and stock is boxed so it can be null.
 */
package com.teldabex.app.libbusiness.common.model;

public class ProductItem extends Entity {

    public Long productId;
    public String productName;
    public String productCode;
    public String brand;
    public String specification;
    public Long merchantId;
    public Long categoryId;
    public String coverUrl;
    public String detailUrl;
    public float price;
    public float originalPrice;
    public float weight;
    public Integer stock;
}
