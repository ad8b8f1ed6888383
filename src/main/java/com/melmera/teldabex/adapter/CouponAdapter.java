/*
 * Fills each coupon row from CouponInfo.getCoupon(). It sets the amount with the money sign as
 * title, a scope line, a minimum-spend line, a status text with matching colors and badge image,
 * and a start-to-end date range. The resource strings and colors come from mContext, which the
 * base adapter supplies.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.h.a.model.CouponInfo;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.DateUtil;

import java.util.List;

/**
 * 优惠券适配器
 */
public class CouponAdapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {

    public CouponAdapter(@Nullable List<CouponInfo> data) {
        super(R.layout.activity_discount_coupon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponInfo item) {
        holder.setText(R.id.tv_title, mContext.getString(R.string.money_sign) + item.getCoupon().getAmount());
        // Type 0 uses the fixed general text; any other type fills the shop-specific text with the
        // coupon's shop name. getType is unboxed, so a null type throws.
        String msg = item.getCoupon().getType().intValue() == 0 ? mContext.getString(R.string.tv_info_yhj_dp) : mContext.getResources().getString(R.string.tv_info_yhj_zy, item.getCoupon().getShopName());
        // The limit amount is inserted in its string form, so a limit of 100 fills the placeholder
        // with "100".
        String msg2 = mContext.getResources().getString(R.string.tv_info_yhj_dp_next, "" + item.getCoupon().getLimitAmount());
        // Status 1 and any status other than 0 or 1 share the tv_ygj_bg text color and the
        // blue_c_c badge but differ in status text; status 0 uses dark_bg and the hui_c_c badge.
        if (item.getCoupon().getStatus().intValue() == 1) {
            holder.setText(R.id.tv_status, mContext.getString(R.string.tv_status_yhj_on));
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.tv_ygj_bg));
            holder.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.tv_ygj_bg));
            holder.setTextColor(R.id.tv_content_bleow, mContext.getResources().getColor(R.color.tv_ygj_bg));
            holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.tv_ygj_bg));
            holder.setImageResource(R.id.ivPic, R.drawable.blue_c_c);
        } else if (item.getCoupon().getStatus().intValue() == 0) {
            holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.tv_status_yhj_off));
            holder.setImageResource(R.id.ivPic, R.drawable.hui_c_c);
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.dark_bg));
            holder.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.dark_bg));
            holder.setTextColor(R.id.tv_content_bleow, mContext.getResources().getColor(R.color.dark_bg));
            holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.dark_bg));
        } else {
            holder.setImageResource(R.id.ivPic, R.drawable.blue_c_c);
            holder.setText(R.id.tv_status, mContext.getString(R.string.tv_status_yhj_gq));
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.tv_ygj_bg));
            holder.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.tv_ygj_bg));
            holder.setTextColor(R.id.tv_content_bleow, mContext.getResources().getColor(R.color.tv_ygj_bg));
            holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.tv_ygj_bg));
        }
        // The branches above set only colors, badge and status, so the content texts are set once
        // here for every status.
        holder.setText(R.id.tv_content, msg);
        holder.setText(R.id.tv_content_bleow, msg2);
        // The start and end dates are each formatted by DateUtil.formatDateYear and joined with
        // the money_tag string between them.
        holder.setText(R.id.tv_date,
                DateUtil.formatDateYear(item.getCoupon().getStartTime()) + mContext.getResources().getString(R.string.money_tag) + DateUtil.formatDateYear(item.getCoupon().getEndTime()));
    }
}
