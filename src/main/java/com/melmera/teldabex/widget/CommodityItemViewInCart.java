/*
 * Shows a product in the cart layout, reusing CommodityItemView's binding against that layout's
 * views.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.melmera.teldabex.R;

/**
 *     description : 购物车中的商品样式
 */

public class CommodityItemViewInCart extends CommodityItemView {

    public CommodityItemViewInCart(Context context) {
        super(context);
    }

    public CommodityItemViewInCart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommodityItemViewInCart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the cart layout instead of the standard one and does not read the login type, so
     * showBV stays false and the bonus value is always hidden here.
     */
    @Override
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_product_item_in_cart, this);
    }

    @Override
    public void setProductItem(PriceEntity priceEntity) {
        setProductItem(priceEntity, "");
    }

}
