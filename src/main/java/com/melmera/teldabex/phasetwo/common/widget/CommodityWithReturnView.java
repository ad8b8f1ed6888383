/*
 * Shows one ordered item with an optional return button, using the same row layout as
 * CommodityWithOrderView. bindCommodity hands the CartItem to the SimpleCommodityItemView through
 * setCommodityEntity, decides the button's visibility, and routes its clicks to a
 * ReturnCommodityListener with the given id and item.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.emall.fragment.TradeOrderFormDetailFragment.ReturnFilter;

public class CommodityWithReturnView extends LinearLayout {

    public interface ReturnCommodityListener {

        void onReturnCommodity(Long commodityId, CartItem commodity);
    }

    public CommodityWithReturnView(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.layout_phasetwo_emall_commodity_with_order, this);
    }

    /**
     * @param commodityId   商品ID
     * @param entity        商品详情
     * @param listener      退货点击回调
     * @param is_return_fix 为true时显示退货按钮
     * @param filter        退货过滤器
     */
    public void bindCommodity(final Long commodityId, final CartItem entity, final ReturnCommodityListener listener, boolean is_return_fix, ReturnFilter filter) {
        SimpleCommodityItemView cmdy = (SimpleCommodityItemView) findViewById(R.id.commodity);
        cmdy.setCommodityEntity(entity);

        // A null filter counts as not returnable, so only is_return_fix can then show the button;
        // e.g. is_return_fix false with isReturnable true gives VISIBLE, both false gives GONE.
        boolean returnable = filter != null && filter.isReturnable(entity);

        TextView return_commodity = ((TextView) findViewById(R.id.return_commodity));

        return_commodity.setVisibility(is_return_fix || returnable ? View.VISIBLE : View.GONE);
        // Attached even when the button is hidden; rebinding replaces it, and a null listener
        // makes taps a no-op.
        return_commodity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReturnCommodity(commodityId, entity);
                }
            }
        });
    }
}
