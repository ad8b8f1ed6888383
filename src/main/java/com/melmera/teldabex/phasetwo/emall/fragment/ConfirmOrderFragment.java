/*
 * Builds the order confirmation screen on top of BaseOrderFormFragment. getLayout inflates the
 * layout and keeps rootView, and initLayout then uses that field to send address and submit taps
 * to the base class and to cache the bottom-bar views, so getLayout must run first.
 * onMallGetOrderForms rebuilds one OrderCommodityView per order form and keys it by entityId in
 * commodityViewInOrderMap. Later per-order callbacks (coupon, delivery, subtotal, shop message)
 * look up their view by order ID and skip unknown IDs. Coupon, delivery and integral choices from
 * the child views go back to base request methods. The two checked callbacks restyle the bottom
 * bar and set the inherited ptyType.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.model.ProductEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseOrderFormFragment;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.AddressView;
import com.melmera.teldabex.phasetwo.common.widget.OrderCommodityView;
import com.melmera.teldabex.phasetwo.common.widget.PayView;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderFragment extends BaseOrderFormFragment
        implements OrderCommodityView.CommodityListener, OrderCommodityView.BalanceListener, PayView.PayCheckedListener {

    private final String TAG = "MerchantConfirmOrderFragment";

    private View rootView;
    private LinearLayout llPt;
    private LinearLayout llOrderBottom;
    private TextView tvxjzfval, tvgwjfvals, tvsubmit, tvNAME,tvXJName;
    /**
     * Maps an order's entityId to its view. It is cleared and refilled on each non-empty
     * onMallGetOrderForms call, so lookups only find views from the latest list.
     */
    private final Map<Long, OrderCommodityView> commodityViewInOrderMap = new HashMap<>();

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the view. rootView is kept so
        // later callbacks can find views in it.
        rootView = inflater.inflate(R.layout.confirm_order_fragment, container, false);
        return rootView;
    }

    @Override
    protected void initLayout(View view) {
        // 选择收货地址
        rootView.findViewById(R.id.address_view).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        mallGotoAddressSelectPage();
                    }
                }
        );

        rootView.findViewById(R.id.tv_submit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mallRequestSubmitOderForm();
                    }
                }
        );
        // These cached views are null until initLayout runs, and both checked callbacks depend on
        // them.
        llPt = (LinearLayout) rootView.findViewById(R.id.llPt);
        llOrderBottom = (LinearLayout) rootView.findViewById(R.id.llOrderBottom);
        tvxjzfval=(TextView)rootView.findViewById(R.id.tvxjzfval);
        tvgwjfvals=(TextView)rootView.findViewById(R.id.tvgwjfvals);
        tvsubmit=(TextView)rootView.findViewById(R.id.tv_submit);
        tvNAME=(TextView)rootView.findViewById(R.id.tvNAME);
        tvXJName=(TextView)rootView.findViewById(R.id.tvXJName);
    }

    @Override
    public void onCouponSelect(Long orderId, PriceEntity couponEntity) {
        mallRequestCouponChanged(orderId, couponEntity);
    }

    @Override
    public void onCxbChecked(float spent, String showStr, float price, boolean isChecked) {
        if(isChecked){
            setChildLinear(llOrderBottom,0.3f);
            tvsubmit.setEnabled(false);
            tvXJName.setVisibility(View.GONE);
            tvxjzfval.setVisibility(View.GONE);
            tvNAME.setVisibility(View.GONE);
            tvgwjfvals.setVisibility(View.GONE);
            tvsubmit.setBackground(getResources().getDrawable(R.color.text_content_2));
        }else{
            setChildLinear(llOrderBottom,1.3f);
            tvsubmit.setEnabled(true);
            tvXJName.setVisibility(View.VISIBLE);
            tvNAME.setVisibility(View.VISIBLE);
            tvxjzfval.setVisibility(View.VISIBLE);
            tvgwjfvals.setVisibility(View.VISIBLE);
            tvsubmit.setBackground(getResources().getDrawable(R.color._v_blue_topbar_bg_temp));
        }
        if(spent>0){
            ptyType = 1;
            tvNAME.setText(showStr + ": ");
            tvgwjfvals.setText(spent + "");
            tvxjzfval.setText(price + " (含运费)");
        }else{
            setChildLinear(llOrderBottom,0.3f);
            tvsubmit.setEnabled(false);
            tvXJName.setVisibility(View.GONE);
            tvxjzfval.setVisibility(View.GONE);
            tvNAME.setVisibility(View.GONE);
            tvgwjfvals.setVisibility(View.GONE);
            tvsubmit.setBackground(getResources().getDrawable(R.color.text_content_2));
        }
    }

    @Override
    public void onDeliverySelect(Long orderId, PriceEntity deliveryEntity) {
        mallRequestDeliveryChanged(orderId, deliveryEntity);
    }

    @Override
    public void onGwjfChecked(float spent, String showStr, float price, boolean isChecked, float available) {
        if(isChecked){
            setChildLinear(llOrderBottom,0.3f);
            tvsubmit.setEnabled(false);
            tvxjzfval.setVisibility(View.GONE);
            tvXJName.setVisibility(View.GONE);
            tvNAME.setVisibility(View.GONE);
            tvgwjfvals.setVisibility(View.GONE);
            tvsubmit.setBackground(getResources().getDrawable(R.color.text_content_2));
        }else{
            setChildLinear(llOrderBottom,1.3f);
            tvsubmit.setEnabled(true);
            tvxjzfval.setVisibility(View.VISIBLE);
            tvXJName.setVisibility(View.VISIBLE);
            tvNAME.setVisibility(View.VISIBLE);
            tvgwjfvals.setVisibility(View.VISIBLE);
            tvsubmit.setBackground(getResources().getDrawable(R.color._v_blue_topbar_bg));
        }
        if(spent>0&&price>0){
            ptyType = 2;
            tvgwjfvals.setText((int) spent + "");
            tvxjzfval.setText(price + " (含运费)");
            tvNAME.setText(showStr + ": ");
        }else{
            setChildLinear(llOrderBottom,0.3f);
            tvsubmit.setEnabled(false);
            tvxjzfval.setVisibility(View.GONE);
            tvXJName.setVisibility(View.GONE);
            tvNAME.setVisibility(View.GONE);
            tvgwjfvals.setVisibility(View.GONE);
            tvsubmit.setBackground(getResources().getDrawable(R.color.text_content_2));
        }
        // This runs last, so when showStr equals exactly "积分" it re-enables submit, makes it
        // yellow and sets ptyType to 3 whatever the branches above chose. The labels keep their
        // visibility. showStr must not be null or equals throws.
        if(showStr.equals("积分")){
            tvsubmit.setEnabled(true);
            tvsubmit.setBackground(getResources().getDrawable(R.color.color_yellow_ff7a));
            ptyType = 3;
        }
    }

    @Override
    protected void onMallCouponDescriptionUpdated(Long orderId, String description) {
        // TextUtils.isEmpty also treats null as empty, so an empty coupon description keeps the
        // view's current coupon text. Delivery text, below, is passed on even when empty.
        final OrderCommodityView commodityOrderView = commodityViewInOrderMap.get(orderId);
        if (commodityOrderView != null && !TextUtils.isEmpty(description)) {
            commodityOrderView.setDefaultCoupon(description);
        }
    }

    @Override
    protected void onMallDeliveryDescriptionUpdated(Long orderId, String description) {
        final OrderCommodityView commodityOrderView = commodityViewInOrderMap.get(orderId);
        if (commodityOrderView != null) {
            commodityOrderView.setDefaultDelivery(description);
        }
    }

    @Override
    protected void onMallGetAddress(AddressEntity addressEntity) {
        ((AddressView) rootView.findViewById(R.id.address_view)).setAddress(addressEntity, true);
    }

    @Override
    protected String onMallGetMessage(Long orderId) {
        final OrderCommodityView commodityOrderView = commodityViewInOrderMap.get(orderId);
        return commodityOrderView != null ? commodityOrderView.getMessageForShop() : "";
    }

    @Override
    protected void onMallGetOrderForms(List<ProductEntity> orderForms) {
        // A null or empty list leaves the previously built views and map untouched.
        if (!ListUtils.isEmptyList(orderForms)) {
            final int size = orderForms.size();
            int i = 0;

            LinearLayout llOrderContainer = (LinearLayout) rootView.findViewById(R.id.order_container);
            // Views and map are reset before rebuilding so that repeated calls do not stack
            // duplicate rows or keep stale IDs.
            llOrderContainer.removeAllViews();
            commodityViewInOrderMap.clear();

            for (ProductEntity orderForm : orderForms) {
                // i counts from 1, so i == size is true only on the last form.
                i++;
                OrderCommodityView commodityOrderView = new OrderCommodityView(getActivity());
                commodityOrderView.setOnCheckedListener(this);
                commodityOrderView.setOnCommodityPropertySelectedListener(this);
                commodityOrderView.setOrderFormEntity(orderForm);
                // Both handlers are empty, so taps on a shop or commodity in these rows do nothing
                // here.
                commodityOrderView.setOnShopOrGoodsClickListener(new OrderCommodityView.ShopClickListener() {
                    @Override
                    public void onShopClicked(View v, Placement merchant) {
                    }

                    @Override
                    public void onCommodityClicked(View v, CartItem commodity) {
                    }
                });

                llOrderContainer.addView(commodityOrderView);

                // the pay view follows the last order form
                if (i == size && orderForm.featured && orderForm.ygbType == 2) {
                    PayView payview = new PayView(getActivity());
                    payview.setOnCheckedListener(this);
                    payview.setOrderFormEntity(orderForms);
                    llOrderContainer.addView(payview);
                }

                commodityViewInOrderMap.put(orderForm.entityId, commodityOrderView);
                // This runs for every form and each pass overwrites the last, so only the final
                // form's featured flag decides the bar. For example, [featured, not featured]
                // leaves llPt visible and llOrderBottom gone.
                if (orderForm.featured) {
                    llPt.setVisibility(View.GONE);
                    llOrderBottom.setVisibility(View.VISIBLE);
                } else {
                    llPt.setVisibility(View.VISIBLE);
                    llOrderBottom.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onMallPriceUpdated(Long orderId, float price) {
        final OrderCommodityView commodityOrderView = commodityViewInOrderMap.get(orderId);
        if (commodityOrderView != null) {
            // This sets one order's subtotal. The overall total goes through
            // onMallTotalPriceUpdated.
            commodityOrderView.setTotalPrice(price);
        }
    }

    @Override
    protected void onMallTotalPriceUpdated(float price) {
        ((TextView) rootView.findViewById(R.id.all_price))
                .setText(String.format(getString(R.string.price_format), price));
    }

    @Override
    protected void onMallTotalPriceUpdatedJxzq(float spent, float price, float fee) {
        ((TextView) rootView.findViewById(R.id.all_price))
                .setText(String.format(getString(R.string.price_format), fee));
    }

    @Override
    public void onUseIntegration(Long orderId, Long intetraiontId, boolean isUse) {
        mallRequestIntegralExchangeSelected(orderId, intetraiontId, isUse);
    }
}
