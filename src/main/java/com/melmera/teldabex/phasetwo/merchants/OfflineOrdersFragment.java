/*
 * Renders each offline order as a list row. The base class supplies the CouponEntity items, and
 * this class places each field into its own labelled format string from resources.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.text.TextUtils;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOfflineOrdersFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.melmera.teldabex.R;

/**
 * 线下订单列表界面
 *
 */
public class OfflineOrdersFragment extends BaseSrvOfflineOrdersFragment {

    @Override
    protected int getListItemLayoutResId() {
        // The row layout has to contain every id that convertListItem looks up.
        return R.layout.my_off_line_order_item_view;
    }

    @Override
    protected void convertListItem(ViewHolder holder, int position,
                                        CouponEntity couponEntity) {
        // The title is shown as it is; every other field goes through its own format resource.
        TextView tv_title =  ((TextView)holder.getView(R.id.title));
        tv_title.setText(couponEntity.title);

        ((TextView)holder.getView(R.id.order_num))
        .setText(getString(R.string.order_id_format,couponEntity.orderId));

        ((TextView)holder.getView(R.id.store_name))
        .setText(getString(R.string.merchant_format,couponEntity.storeName));
        
        ((TextView)holder.getView(R.id.consumed_money))
        .setText(getString(R.string.price_format,couponEntity.price));


        ((TextView)holder.getView(R.id.user_name))
        .setText(getString(R.string.user_name_format,couponEntity.userNickname));

        ((TextView)holder.getView(R.id.order_time))
        .setText(getString(R.string.order_time_format,couponEntity.payTime));


        ((TextView)holder.getView(R.id.order_status))
        .setText(getString(R.string.order_status_format,TextUtils.isEmpty(couponEntity.statusName) ? "" : couponEntity.statusName));
        
        ((TextView)holder.getView(R.id.phone_number))
        .setText(getString(R.string.mobile_format,couponEntity.contactMobile));

        
    }
}
