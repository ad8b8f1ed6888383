/*
 * Product model adding list and minimum prices, stock, ratio, discount, weight, featured and
 * on-sale flags, and lists of specs, prices and related products that all start empty.
 */
package com.teldabex.app.libbusiness.common.model;

import java.util.ArrayList;
import java.util.List;

public class ProductEntity extends PriceEntity {

    //原价
    public float listPrice;
    //最低价格
    public float minPrice;
    //库存
    public int stock;

    //兑换金币比例
    public float ratio;
    //折扣
    public float discount;

    //重量
    public float weight;
    //推荐
    public boolean featured;
    //有效性（失效/有效）
    public boolean onSale;

    //规格列表
    public List<CartItem> specs = new ArrayList<>();
    //价格列表
    public List<PriceEntity> priceEntries = new ArrayList<>();
    //相关产品列表
    public List<PriceEntity> relatedEntries = new ArrayList<>();

    /**
     * Prints only id and title, none of the price fields.
     */
    @Override
    public String toString() {
        return "id:" + entityId + " title:" + title;
    }
}
