/*
 * Shows a single ordered item in a row inflated from the commodity-with-order layout;
 * bindCommodity hands the CartItem to the SimpleCommodityItemView through setCommodityJxzqEntity
 * and always hides the row's return button.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.emall.fragment.TradeOrderFormJXZQDetailFragment.ReturnFilter;

public class CommodityWithOrderView extends LinearLayout {

    /**
     * Empty interface; CommodityOrderView passes an instance of it straight through to
     * bindCommodity.
     */
    public interface CommodityClickListener{
    }

    public CommodityWithOrderView(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context)  {
        inflate(context ,R.layout.layout_phasetwo_emall_commodity_with_order ,this);
    }

    public void bindCommodity(Long uid ,final CartItem entity ,final CommodityClickListener listener ,boolean is_return_tips ,ReturnFilter filter) {
        SimpleCommodityItemView cmdy = (SimpleCommodityItemView) findViewById(R.id.commodity);
        cmdy.setCommodityJxzqEntity(entity);

        // A null filter is skipped; the return button is hidden either way.
        if (filter != null) {
            filter.isReturnable(entity);
        }
        ((TextView) findViewById(R.id.return_commodity)).setVisibility(View.GONE);
    }
}
