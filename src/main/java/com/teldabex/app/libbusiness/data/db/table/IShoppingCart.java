/*
 * Maps one cart item to a row of the IShoppingCart table through ActiveAndroid, one column per
 * public field, each named like its field.
 */
package com.teldabex.app.libbusiness.data.db.table;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 积分商城购物车中的一件商品。
 */
@Table(name = "IShoppingCart")
public class IShoppingCart extends Model {

    @Column(name = "cid")
    public Long cid;

    @Column(name = "name")
    public String name;

    @Column(name = "imgUrl")
    public String imgUrl;

    @Column(name = "integral")
    public int integral;

    @Column(name = "count")
    public int count;

}
