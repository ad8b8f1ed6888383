/*
 * Fills a product title block from a CartItem: current price, retail price, title and three value
 * fields, then decides which rows and fields show. init inflates layout_yungoubi_shop_title and
 * fills the inherited title, original price, llCN and llPT fields along with this class's own, and
 * setData writes to all of them. Visibility depends on the saved loginType preference and, when it
 * equals "6", on the item's stockLevel.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.widget.advert.PriceView;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;

/*
 * 云购币商品的标题信息（标题、原价、当前价格）
 */
public class YungoubiShopTitleView extends ShopTitleView {
	private TextView tvGWJFValue,tv_cash,tvCXBValue;
	private PriceView yungoubiPrice;



	public YungoubiShopTitleView(Context context) {
		super(context);
	}


	public YungoubiShopTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YungoubiShopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Despite its name, clears all four compound drawables of tv, removing any icon the layout
	 * gave it.
	 */
	private void setDrawableTop(TextView tv) {
		tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	@Override
	protected void init(Context context) {
		inflate(context, R.layout.layout_yungoubi_shop_title, this);
		shopTitle = (TextView) findViewById(R.id.shopName);
		shopOriginalPrice = (TextView) findViewById(R.id.shopOriginalPrice);
		yungoubiPrice = (PriceView) findViewById(R.id.yungoubiPrice);
		tvGWJFValue = (TextView) findViewById(R.id.tvGWJFValue);
		tv_cash = (TextView) findViewById(R.id.tv_cash);
		tvCXBValue = (TextView) findViewById(R.id.tvCXBValue);

		llCN = (LinearLayout) findViewById(R.id.llCN);
		llPT = (LinearLayout) findViewById(R.id.llPT);

	}

	@Override
	public void setData(CartItem cartItem) {
		// mobilePrice is used only when hasMobilePrice is set; otherwise the regular price is
		// shown.
		if(cartItem.hasMobilePrice)
			yungoubiPrice.setPrice(cartItem.mobilePrice);
		else
			yungoubiPrice.setPrice(cartItem.price);
		shopOriginalPrice.setText("零售价：");

		shopOriginalPrice.append(CommodityUtils.oldPriceFFormat(getContext().getString(R.string.price_format, cartItem.originalPrice)));
		shopTitle.setText(cartItem.title);
		// The int cast drops any fraction before display, e.g. 12.9 shows as 12.
		tvGWJFValue.setText(""+(int)cartItem.width);
 		tv_cash.setText(" + "+ cartItem.height + "元");
		tvCXBValue.setText("重消 " +cartItem.depth);

		// A missing loginType defaults to "0", so it takes this branch like any value other than
		// "6".
		if(!SharePreference.getInfo(getContext(), "loginType","0").equals("6")) {
			llCN.setVisibility(View.GONE);
			llPT.setVisibility(View.VISIBLE);
			tvGWJFValue.setVisibility(View.VISIBLE);
			tv_cash.setVisibility(View.VISIBLE);
			tvCXBValue.setVisibility(View.GONE);
		} else {
			// Levels 1 and 2 leave llCN and llPT as they already were and overwrite the value text
			// set above.
			if (cartItem.stockLevel == 1) {
				tvCXBValue.setVisibility(View.VISIBLE);
				tvGWJFValue.setVisibility(View.VISIBLE);
				tvGWJFValue.setTextColor(getResources().getColor(R.color.text));
				tv_cash.setVisibility(View.GONE);
				tvGWJFValue.setText("只支持重消支付");
				setDrawableTop(tvGWJFValue);
			} else if (cartItem.stockLevel == 2) {
				tvGWJFValue.setVisibility(View.VISIBLE);
				tv_cash.setVisibility(View.VISIBLE);
				tvCXBValue.setVisibility(View.VISIBLE);
				tvCXBValue.setTextColor(getResources().getColor(R.color.text));
				tvCXBValue.setText("只支持购物积分支付");
				tvCXBValue.setBackground(null);
			}else if(cartItem.stockLevel == 4){
				llCN.setVisibility(View.GONE);
				llPT.setVisibility(View.VISIBLE);
				tvGWJFValue.setVisibility(View.VISIBLE);
				tv_cash.setVisibility(View.VISIBLE);
				tvCXBValue.setVisibility(View.GONE);
			} else {
				// Any other level, such as 0 or 3, shows llCN and all three value fields.
				llCN.setVisibility(View.VISIBLE);
				llPT.setVisibility(View.GONE);
				tvGWJFValue.setVisibility(View.VISIBLE);
				tv_cash.setVisibility(View.VISIBLE);
				tvCXBValue.setVisibility(View.VISIBLE);
			}
		}
	}
}
