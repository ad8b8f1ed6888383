/*
 * Shows one promotion card with a photo, title, description, distance, price, sold count and an
 * optional old price. It is filled either from raw values through bindData or from a CouponEntity
 * through setDatas, which only converts the entity fields and forwards them to bindData.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.DistanceUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;

public class PromotionLayout extends FrameLayout {

	private TextView titleText, descText, distanceText, priceText,sealCountText;
	private TextView statusText;
	private ImageView photoView;

	private boolean certified = false;
	private Context context;
    protected TextView originalPriceText;

    public PromotionLayout(Context context) {
		this(context, null);
	}

	public PromotionLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Child views are looked up here and again in onFinishInflate.
	 */
	public PromotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		inflate(context, R.layout.layout_nearby_promotion_widget, this);
		initViews(this);
	}

	private void initViews(View cntView) {
		photoView = (ImageView) cntView.findViewById(R.id.iv_photo);
		titleText = (TextView) cntView.findViewById(R.id.tv_title);
		statusText = (TextView) cntView.findViewById(R.id.tv_status);
		descText = (TextView) cntView.findViewById(R.id.tv_des);
		distanceText = (TextView) cntView.findViewById(R.id.tv_km);
		priceText = (TextView) cntView.findViewById(R.id.tv_price);
		sealCountText = (TextView) cntView.findViewById(R.id.tv_seal_count);
        // Searches from this view, which is the same root as cntView here.
        originalPriceText= (TextView) findViewById(R.id.shopOriginalPrice);
	}

    /**
     * 设置数据入口
     *
     * @param imageUrl
     * @param title        店铺名称
     * @param authenticate 认证状态
     * @param desc         店铺描述
     * @param distance
     * @param price
     * @param sealCount    已售件数
     */
    public void bindData(String imageUrl, String title,
			boolean authenticate, String desc, float distance, String price, String sealCount, float originalPrice) {
        // A zero original price clears this text. Otherwise 12.5f shows as "¥ 12.50"
        // before CommodityUtils styles it as an old price.
        if (originalPrice!=0) originalPriceText.setText(CommodityUtils.oldPriceFFormat(String.format("\u00A5 %.2f", originalPrice)));
        else originalPriceText.setText("");
        titleText.setText(title);
        // The certified text is set, but the view is made INVISIBLE right after, so it keeps its
        // space without showing.
        statusText.setText(authenticate ? "已认证" : "");
        statusText.setVisibility(View.INVISIBLE);

        distanceText.setText(DistanceUtils.distanceFormat(distance));
        priceText.setText(price);
        // The sold count string fills the merchant_seal_count format resource.
        sealCountText.setText(getContext().getString(R.string.merchant_seal_count,sealCount));
		// 文本数据设置
		descText.setText(desc);

		// Loads the photo from the URL into photoView, passing bg_defaul_service as the default
		// drawable.
		ImageUtils.displayPngWidth(this.getContext(),imageUrl, photoView, R.drawable.bg_defaul_service);
	}

    @Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews(this);
	}

	public void setDatas(CouponEntity entity) {

		// Always marks the card as certified, formats the price to two decimals (9.9 becomes
		// "9.90") and turns sealCount into a string by concatenation.
		this.bindData(entity.iconUrl, entity.title,
				true, entity.description, entity.distance , String.format("%.2f",entity.price),""+entity.sealCount, entity.originalPrice);

	}
}
