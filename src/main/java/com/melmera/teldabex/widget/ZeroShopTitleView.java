/*
 * Fills a product title block from a CartItem: price, original price, title with an optional icon
 * tag, stock with a fixed per-person limit, and postage. init inflates layout_zero_shop_title and
 * fills the inherited fields that setData then writes to.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.widget.advert.SimplePriceView;
import com.melmera.teldabex.R;

/*
 * 零购的商品标题信息（标题、原价、当前价格、库存、每人限购、运费）
 */
public class ZeroShopTitleView extends ShopTitleView {

	private TextView expressTransFee, inventoryCount;

	public ZeroShopTitleView(Context context) {
		super(context);
	}

	public ZeroShopTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZeroShopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init(Context context) {
		inflate(context, R.layout.layout_zero_shop_title, this);
		shopTitle = (TextView) findViewById(R.id.shopName);
		shopOriginalPrice = (TextView) findViewById(R.id.shopOriginalPrice);
		shopPrice = (SimplePriceView) findViewById(R.id.shopPrice);
		inventoryCount = (TextView) findViewById(R.id.inventoryCount);
		expressTransFee = (TextView) findViewById(R.id.expressTransFee);
	}

	@Override
	public void setData(CartItem cartItem) {
		// Only the regular price gets the flag icon at the end of the price view.
		if(cartItem.hasMobilePrice)
			shopPrice.setPrice(cartItem.mobilePrice);
		else{
			shopPrice.setPrice(cartItem.price);
			shopPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.v1_icon_tejia_flag, 0);
		}
		shopOriginalPrice.setText("原价：");
		shopOriginalPrice.append(CommodityUtils.oldPriceFFormat(getContext().getString(R.string.price_format, cartItem.originalPrice)));
		shopTitle.setText(cartItem.title);

		// The plain title set above is replaced by the spannable built here.
		String contest = cartItem.title;

		if (cartItem.inStock) {
			contest = cartItem.title + "    自营";
		}
		SpannableString spannableString = new SpannableString(contest);
		if (cartItem.inStock) {
			// lastIndexOf finds the appended tag even if the title contains the same word; e.g.
			// title "Tea" becomes "Tea    自营" and the icon replaces characters 7 to 9.
			spannableString.setSpan(new ImageSpan(context, R.mipmap.v1_icon_ziying_flag), contest.lastIndexOf("自营"), contest.lastIndexOf("自营") + "自营".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		shopTitle.setText(spannableString);

		// The per-person limit of 1 is fixed text, not read from cartItem.
		inventoryCount.setText("库存：" + cartItem.quantity + "（每人限购1件）");

		// Postage is taken from cartItem.discount.
		expressTransFee.setText("邮费：" + String.valueOf(cartItem.discount));
	}
}
