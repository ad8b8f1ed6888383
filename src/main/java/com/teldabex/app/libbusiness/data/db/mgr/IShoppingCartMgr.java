/*
 * Static helpers that persist cart entries as IShoppingCart rows through ActiveAndroid and convert
 * them back into CartItem objects. addCommodity and getCommodities map the same fields in opposite
 * directions, with the item count carried in CartItem.position. delete and updateCount find rows
 * by their cid column.
 */
package com.teldabex.app.libbusiness.data.db.mgr;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.data.db.table.IShoppingCart;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车管理器
 */
public class IShoppingCartMgr {
    public static boolean addCommodity(CartItem cartItem) {
        boolean success = false;
        if (null != cartItem) {
            IShoppingCart shoppingCart = new IShoppingCart();
            shoppingCart.cid = cartItem.entityId;
            shoppingCart.name = cartItem.title;
            shoppingCart.imgUrl = cartItem.iconUrl;
            shoppingCart.integral = cartItem.integral;
            shoppingCart.count = cartItem.position;
            // ActiveAndroid's save returns the row id, so a non-null result counts as success; a
            // fresh model object is saved, not a row loaded by cid.
            success = shoppingCart.save() != null;
        }

        return success;
    }

    public static void clear() {
        new Delete().from(IShoppingCart.class).execute();
    }

    /**
     * 根据id进行删除
     */
    public static void delete(Long commodityId) {
        // Removes every row whose cid equals the id; the id is joined into the where-clause text.
        new Delete().from(IShoppingCart.class).where("cid" + " = " + commodityId).execute();
    }

    public static ArrayList<CartItem> getCommodities() {
        List<IShoppingCart> shoppingCarts = new Select().from(IShoppingCart.class).execute();
        // Stays null only if the select returns null; an empty table gives an empty list.
        ArrayList<CartItem> result = null;
        if (null != shoppingCarts) {
            result = new ArrayList<CartItem>();
            for (IShoppingCart shoppingCart : shoppingCarts) {
                CartItem cartItem = new CartItem();
                cartItem.entityId = shoppingCart.cid;
                cartItem.title = shoppingCart.name;
                cartItem.position = shoppingCart.count;
                cartItem.iconUrl = shoppingCart.imgUrl;
                cartItem.integral = shoppingCart.integral;
                result.add(cartItem);
            }
        }
        return result;
    }


    public static void updateCount(Long commodityId, int count) {
        // Zero or negative counts are ignored rather than removing the item; executeSingle loads
        // just the first row matching the cid, so only that row is updated.
        if (count > 0) {
            IShoppingCart shoppingCart = new Select().from(IShoppingCart.class).where("cid" + " = " + commodityId).executeSingle();
            if (null != shoppingCart) {
                shoppingCart.count = count;
                shoppingCart.save();
            }
        }
    }
}
