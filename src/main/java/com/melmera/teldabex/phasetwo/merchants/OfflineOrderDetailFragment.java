/*
 * Shows one offline order and the address of the merchant behind it. getLayout inflates the page
 * and keeps its root in rootView. initLayout hides the order item section, and onSrvGetOrderDetail
 * fills the text fields and wires address taps to the base's call and map requests.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOfflineOrderDetailFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.widget.AddressView;
import com.melmera.teldabex.R;

import java.util.List;

/**
 * 线下订单详情
 *
 */
public class OfflineOrderDetailFragment extends BaseSrvOfflineOrderDetailFragment {

    /**
     * Assigned in getLayout and read by initLayout and onSrvGetOrderDetail, so both of those
     * depend on getLayout having run first.
     */
    private View rootView;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_detail,null,false);
        return rootView;
    }

    @Override
    protected void initLayout(View root) {
        // This reused order-detail layout has an item section that is not shown for offline
        // orders.
        rootView.findViewById(R.id.order_item_container).setVisibility(View.GONE);
    }

    @Override
    protected void onSrvGetOrderDetail(CouponEntity orderInfo, final ImageSpecEntity merchantDetail, List<PriceEntity> skus) {
        // All lookups go through the base's findViewById helper on the saved root rather than on
        // the fragment's own view.
        TextView orderId = (TextView)findViewById(rootView,R.id.order_id);
        TextView orderCateogry = (TextView)findViewById(rootView,R.id.order_state);
        TextView orderState = (TextView)findViewById(rootView,R.id.order_state);
        TextView orderPurchaseWay = (TextView)findViewById(rootView,R.id.purchase_way);
        TextView orderPurchaseTime = (TextView)findViewById(rootView,R.id.purchase_time);
        TextView orderValidTime = (TextView)findViewById(rootView,R.id.valid_time);
        TextView orderInstruction = (TextView)findViewById(rootView,R.id.total_price);
        AddressView addrView = (AddressView)findViewById(rootView,R.id.address_view);

        orderId.setText(orderInfo.orderId);
        orderCateogry.setText(orderInfo.statusName);
        orderState.setText(orderInfo.statusName);
        orderPurchaseWay.setText(orderInfo.purchaseWay);
        orderPurchaseTime.setText(orderInfo.getPurchaseTime());
        orderValidTime.setText(orderInfo.validTime);
        // The resource text is placed directly in front of the price, with no format arguments.
        orderInstruction.setText(getString(R.string.price_format_with_unit) + orderInfo.price);

        addrView.setTitle(getString(R.string.address_info));
        // Only name, address and distance are set here (DataConverter.toMerchantEntity stores them
        // in title, resolution and dpi); no phone number is shown, though tapping phone still
        // dials.
        addrView.setData(merchantDetail.title,merchantDetail.resolution,merchantDetail.dpi);
        // Set again on each detail callback, so a tap always uses the merchantDetail from the
        // latest call.
        addrView.setOnAddressViewClick(new AddressView.OnAddressViewClick() {
            @Override
            public void onPhoneClick() {
                // The store telephone is kept in colorMode, with a copy in format for when
                // colorMode is null or empty.
                String makeCallNum = merchantDetail.colorMode;
                if(TextUtils.isEmpty(makeCallNum)){
                    makeCallNum = merchantDetail.format;
                }
                mcSrvRequestCall(makeCallNum);
            }
            @Override
            public void onGotoMerchantHomePage() {
            }
            @Override
            public void onAddressClick() {
                // Opens the map at the merchant's coordinates (scaleX latitude, scaleY longitude),
                // not the user's.
                mcSrvRequestMap(merchantDetail.scaleX, merchantDetail.scaleY);
            }
        });

    }
}
