/*
 * Compound view that inflates a product-title layout and fills it from one CartItem: a current
 * price, an original price, an optional points-exchange price, and a title followed by inline
 * badge icons. Every constructor stores the context and calls init, which inflates the layout and
 * caches the child views. setData relies on those cached references, and on the stored context to
 * build image spans.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.widget.advert.SimplePriceView;
import com.melmera.teldabex.R;

public class ShopTitleView extends LinearLayout {

	protected TextView shopTitle;
	protected TextView shopBV;
	protected TextView shopOriginalPrice;
	protected SimplePriceView shopPrice;
	protected SimplePriceView shopIntegral;

	protected Context context;
	protected LinearLayout llCN;
	protected LinearLayout llPT;

	public ShopTitleView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public ShopTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	public ShopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init(context);
	}

	protected void init(Context context) {
		inflate(context, R.layout.layout_shop_title, this);
		this.shopTitle = (TextView) findViewById(R.id.shopName);
		this.shopBV = (TextView) findViewById(R.id.shopBV);
		this.shopOriginalPrice = (TextView) findViewById(R.id.shopOriginalPrice);
		this.shopPrice = (SimplePriceView) findViewById(R.id.shopPrice);
		this.shopIntegral = (SimplePriceView) findViewById(R.id.shopIntegral);
	}

	public void setData(CartItem commodity) {
		// A mobile price takes priority over the regular price. The regular price gets the flag
		// drawable only when it is positive. With neither, shopPrice keeps whatever it showed
		// before.
		if (commodity.hasMobilePrice) {
			shopPrice.setPrice(commodity.mobilePrice);
		} else if (commodity.price > 0) {
			shopPrice.setPrice(commodity.price);
			shopPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.v1_icon_tejia_flag, 0);
		}
		if ((commodity.originalPrice != 0) && (shopOriginalPrice != null)) {
			// The original price is first formatted through the price_format string and then
			// passed to CommodityUtils.oldPriceFFormat. A zero value leaves the view untouched.
			shopOriginalPrice.setText(CommodityUtils.oldPriceFFormat(getContext().getString(R.string.price_format, commodity.originalPrice)));
		}
		if (commodity.hasExchangeIntegral) {
			shopIntegral.setVisibility(View.VISIBLE);
			shopIntegral.setPrice(commodity.integralPrice);
			shopIntegral.append(" +" + commodity.integral + "积分");
		} else {
			shopIntegral.setVisibility(View.GONE);
		}
		if (commodity.stockLevel == 1 || commodity.stockLevel == 2 || commodity.stockLevel != 4) {

		}
		shopTitle.setText(commodity.title);
		String title = commodity.title;
		// Each badge label is added after four spaces so the icon sits apart from the text. For
		// the title "Tea" with inStock, the label starts at index 7 and its two characters span 7
		// to 9.
		if (commodity.inStock) {
			title = title + "    自营";
		}
		if (commodity.giftable) {
			title = title + "    包邮";
		}
		SpannableString fs = null;
		fs = new SpannableString(title);
		if (commodity.inStock) {
			// lastIndexOf finds the added label even if the title itself contains the same
			// characters, and the ImageSpan covers exactly those two characters.
			fs.setSpan(new ImageSpan(context, R.mipmap._v_blue_v1_icon_ziying_flag), title.lastIndexOf("自营"),
					title.lastIndexOf("自营") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (commodity.giftable) {
			fs.setSpan(new ImageSpan(context, R.mipmap._v_blue_v1_icon_baoyou_flag), title.lastIndexOf("包邮"),
					title.lastIndexOf("包邮") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		shopTitle.setText(fs);
	}

}
