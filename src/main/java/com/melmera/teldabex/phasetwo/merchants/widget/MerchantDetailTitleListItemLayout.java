/*
 * Shows one merchant-detail row with a title, photo, sold count, current price and an optional old
 * price. The constructor inflates the layout and looks up the child views, so bindData can be
 * called as soon as the view exists. Callers pass strings that are already formatted, except for
 * the old price, which is formatted here.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;

/**
 * 商户详情列表的项（包括 标题、照片、现价、原价、已售商品数）
 */
public class MerchantDetailTitleListItemLayout extends FrameLayout {

    private TextView titleView;
    private TextView sealCountView;
    private TextView priceView;
    private ImageView photoView;
    private TextView oldPriceView;

    public MerchantDetailTitleListItemLayout(Context context) {
        this(context, null);
    }

    public MerchantDetailTitleListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantDetailTitleListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_phasetwo_merchants_merchant_detail_title_list_item_widget, this);
        // The views are looked up here, right after inflation, so every field is set before the
        // constructor returns.
        bindViews(this);
    }

    private void bindViews(View convertView) {
        titleView = (TextView) convertView.findViewById(R.id.tv_title);
        sealCountView = (TextView) convertView.findViewById(R.id.tv_seal_count);
        priceView = (TextView) convertView.findViewById(R.id.tv_price);
        photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
        // This looks up the view on this rather than on convertView; the result is the same
        // because bindViews is only called with this.
        oldPriceView = (TextView) findViewById(R.id.shopOriginalPrice);

    }

    public void bindData(String title, String sealCount, String price, String iconUrl, float oldPrice) {
        titleView.setText(title);
        // The sold count is placed into the merchant_seal_count string resource rather than shown
        // as it is.
        sealCountView.setText(getContext().getString(R.string.merchant_seal_count, sealCount));
        priceView.setText(price);
        // When oldPrice is 0 the old-price text is not set, so the view keeps whatever text it
        // already had.
        if (oldPrice != 0){
            // Example: an oldPrice of 12.5 becomes "¥ 12.50" before CommodityUtils.oldPriceFFormat
            // is applied.
            oldPriceView.setText(CommodityUtils.oldPriceFFormat(String.format("¥ %.2f",oldPrice)));
        }
        ImageUtils.display(getContext(), iconUrl, photoView, 95, 68);
    }
}
