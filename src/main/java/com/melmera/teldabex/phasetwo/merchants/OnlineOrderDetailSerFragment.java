package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOnlineOrderDetailSerFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.melmera.teldabex.R;

import java.util.List;

/**
 * 线上服务订单详情: the order, its coupons (one line each with its code and state) and the merchant.
 * A tap on the order state of an unused order asks whether to refund it.
 */
public class OnlineOrderDetailSerFragment extends BaseSrvOnlineOrderDetailSerFragment {

    private View rootView;

    @Override
    protected void onSrvGetOrderDetail(CouponEntity coupon, ImageSpecEntity merchant, List<CouponEntity> couponList) {
        OnlineOrderDetailFragment.show(this, rootView, coupon, merchant, couponList, this::mcSrvRequestRefund, this::mcSrvRequestCall, this::mcSrvRequestMap);
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_order_detail, null, false);
    }

    @Override
    protected void initLayout(View root) {
    }
}
