/*
 * Uses TitleListLayout for CouponEntity items. It supplies the row layout and binds each coupon's
 * title, sold count, formatted price, icon and old price into a MerchantDetailTitleListItemLayout
 * row.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.melmera.teldabex.R;

/**
 * 商户详情页面的列表（包含标题、照片、商品名称、原价、已售商品数量）
 */
public class MerchantDetailTitleListLayout extends TitleListLayout<CouponEntity> {

    public MerchantDetailTitleListLayout(Context context) {
        this(context, null);
    }

    public MerchantDetailTitleListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantDetailTitleListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_phasetwo_merchants_marchant_detail_title_wigdet;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position, CouponEntity couponEntity) {
        View v= holder.getConvertView();
        // Rows whose root view is not a MerchantDetailTitleListItemLayout are skipped without any
        // error, so they show no data.
        if (v instanceof MerchantDetailTitleListItemLayout){
            MerchantDetailTitleListItemLayout detailTitleListItemLayout = (MerchantDetailTitleListItemLayout) v;
            // The sold count is turned into a string by concatenation, and the price is formatted
            // through the price_format string resource before it is passed on.
            detailTitleListItemLayout.bindData(couponEntity.title,""+couponEntity.sealCount,
                    getContext().getString(R.string.price_format, couponEntity.price),
                    couponEntity.iconUrl,couponEntity.oldPrice);
        }
    }
}
