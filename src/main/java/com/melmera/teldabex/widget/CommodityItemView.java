/*
 * Binds one product entity to a standard product row: image, title, chosen price, description, a
 * quantity badge for cart items, a bonus value, an original price and a group-buy marker. Views
 * are looked up by id on each bind, so a subclass can inflate another layout with the same ids
 * from init. Whether the bonus value shows is read once, at construction, from the saved login
 * type.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;

/**
 *     description : 商品展示的view（标准化）
 */

public class CommodityItemView extends LinearLayout {
    private boolean showBV = false;// 是否显示BV字样

    public CommodityItemView(Context context) {
        super(context);
        init(context);
    }

    public CommodityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommodityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Called from every constructor; subclasses override it to inflate their own layout. The bonus
     * value is shown only when the saved loginType equals "6".
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_product_item, this);
        showBV = TextUtils.equals(SharePreference.getInfo(context, "loginType", ""), "6");
    }

    public void setProductItem(PriceEntity priceEntity) {
        setProductItem(priceEntity, "");
    }

    /**
     * A null entity leaves every view as it was.
     */
    protected void setProductItem(PriceEntity priceEntity, String category) {
        if (priceEntity != null) {
            ImageView productImage = (ImageView) findViewById(R.id.picture);
            TextView productTitleTV = (TextView) findViewById(R.id.name);
            TextView productDescriptionTV = (TextView) findViewById(R.id.description);
            TextView priceTV = (TextView) findViewById(R.id.price);
            View groupBuyView = findViewById(R.id.tvPinSheng);
            final TextView numsTV = (TextView) findViewById(R.id.good_nums);

            ImageUtils.display(getContext(), priceEntity.iconUrl, productImage);
            productTitleTV.setText(priceEntity.title);
            float price = 0.0f;
            // 移动端价格不为零时取其与价格中的较小者，否则取价格
            if (priceEntity.mobilePrice != 0.0f) {
                price = Math.min(priceEntity.mobilePrice, priceEntity.price);
            } else {
                price = priceEntity.price;
            }
            // Prices below 1000 use price_format and larger ones price_format_1f; for example
            // 999.5 takes the first and 1200 the second.
            if (price / 1000f < 1f) {
                priceTV.setText(String.format(getContext().getString(R.string.price_format), price));
            } else {
                priceTV.setText(String.format(getContext().getString(R.string.price_format_1f), price));
            }
            productDescriptionTV.setText(TextUtils.isEmpty(priceEntity.description) ? "" : priceEntity.description);
            if (priceEntity instanceof CartItem) {
                CartItem item = (CartItem) priceEntity;
                // For cart items the badge shows "x" followed by the position field and is hidden
                // when that is zero or less; other entities always hide it.
                numsTV.setText("x" + item.position);
                numsTV.setVisibility(item.position > 0 ? View.VISIBLE : View.GONE);

            } else {
                numsTV.setVisibility(View.GONE);
            }
            //商品bv
            TextView shopBV = (TextView) findViewById(R.id.shopBV);
            if (showBV && priceEntity.bonusValue != 0f) {
                // The cast truncates toward zero, so a bonus value of 12.9 shows as 12.
                String mBV = String.valueOf((int) priceEntity.bonusValue);
                shopBV.setText(mBV);
                shopBV.setVisibility(View.VISIBLE);
            } else {
                shopBV.setVisibility(View.GONE);
            }


            TextView shopOriginalPrice = (TextView) findViewById(R.id.shopOriginalPrice);
            // findViewById returns null when the inflated layout lacks this view, so the check
            // lets layouts without an original-price field use this method.
            if (shopOriginalPrice != null && priceEntity.originalPrice > 0f) {
                shopOriginalPrice.setVisibility(VISIBLE);
                if (priceEntity.originalPrice / 1000f < 1f) {
                    shopOriginalPrice.setText(CommodityUtils.oldPriceFFormat(getContext().getString(R.string.price_format, priceEntity.originalPrice)));
                } else {
                    shopOriginalPrice.setText(CommodityUtils.oldPriceFFormat(getContext().getString(R.string.price_format_1f, priceEntity.originalPrice)));
                }
            } else if (shopOriginalPrice != null) {
                shopOriginalPrice.setVisibility(View.GONE);
            }

            // The group-buy marker shows only when both flags equal 1; it then replaces the price
            // text written above with tuanPrice, so this step must stay after the price is set.
            if (priceEntity.juanpiFlag == 1) {
                if (priceEntity.tuangouFlag == 1) {
                    groupBuyView.setVisibility(View.VISIBLE);
                    priceTV.setText(String.format(getContext().getString(R.string.price_format), priceEntity.tuanPrice));

                } else {
                    groupBuyView.setVisibility(View.GONE);
                }
            } else {
                groupBuyView.setVisibility(View.GONE);
            }


        }
    }
}
