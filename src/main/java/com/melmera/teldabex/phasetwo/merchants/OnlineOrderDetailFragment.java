package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOnlineOrderDetailFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.widget.AddressView;
import com.melmera.teldabex.R;

import java.util.List;

/**
 * 线上订单详情: the order, its coupons (one line each with its code and state) and the merchant.
 * A tap on the order state of an unused order asks whether to refund it.
 */
public class OnlineOrderDetailFragment extends BaseSrvOnlineOrderDetailFragment {

    private View rootView;

    /** The refund dialog's cancel button: it only closes the dialog. */
    static void _lambda$initLayout$0(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_detail, null, false);
        return rootView;
    }

    @Override
    protected void initLayout(View root) {
    }

    @Override
    protected void onSrvGetOrderDetail(final CouponEntity coupon, final ImageSpecEntity merchant, List<CouponEntity> couponList) {
        ((TextView) rootView.findViewById(R.id.order_id)).setText(coupon.orderId);
        TextView state = (TextView) rootView.findViewById(R.id.order_state);
        state.setText(coupon.statusText);
        ((TextView) rootView.findViewById(R.id.purchase_way)).setText(coupon.orderTypeText);
        ((TextView) rootView.findViewById(R.id.purchase_time)).setText(coupon.getPurchaseTime());
        ((TextView) rootView.findViewById(R.id.valid_time)).setText(coupon.endTime);
        ((TextView) rootView.findViewById(R.id.total_price)).setText(
                getString(R.string.price_format_with_precision, coupon.price));

        LinearLayout items = (LinearLayout) rootView.findViewById(R.id.order_item_container);
        items.removeAllViews();
        if (couponList != null) {
            for (CouponEntity item : couponList) {
                TextView line = new TextView(getActivity());
                line.setText(item.groupSn + "  " + (item.statusText != null ? item.statusText : ""));
                items.addView(line);
            }
        }

        if ("未消费".equals(coupon.statusText)) {
            // An unused order can be refunded.
            state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(getActivity())
                            .content("确定申请退款吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    mcSrvRequestRefund(coupon.orderId);
                                }
                            })
                            .onNegative(OrderDetailDialogListener.getInstance())
                            .show();
                }
            });
        }

        if (merchant != null) {
            AddressView addressView = (AddressView) rootView.findViewById(R.id.address_view);
            addressView.setTitle(getString(R.string.address_info));
            addressView.setData(merchant.title, merchant.resolution, merchant.dpi);
            addressView.setOnAddressViewClick(new AddressView.OnAddressViewClick() {
                @Override
                public void onPhoneClick() {
                    mcSrvRequestCall(merchant.colorMode);
                }

                @Override
                public void onGotoMerchantHomePage() {
                }

                @Override
                public void onAddressClick() {
                    mcSrvRequestMap(merchant.scaleX, merchant.scaleY);
                }
            });
        }
    }
}
