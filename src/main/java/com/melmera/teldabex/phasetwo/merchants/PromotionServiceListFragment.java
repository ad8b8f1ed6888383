/*
 * The base list fragment takes the row layout from getListItemLayoutResId and calls
 * convertListItem to bind each coupon entity into a row.
 */
package com.melmera.teldabex.phasetwo.merchants;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvPromotionServiceListFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.merchants.widget.PromotionLayout;

/**
 * 促销服务列表: one page of promoted services, each shown like the nearby promotions; a tap opens
 * the service.
 */
public class PromotionServiceListFragment extends BaseSrvPromotionServiceListFragment {

    @Override
    protected int getListItemLayoutResId() {
        // This is the same row layout the merchant index uses for promotions, and binding expects
        // its root to be a PromotionLayout.
        return R.layout.layout_phasetwo_merchants_merchant_index_promotion;
    }

    @Override
    protected void convertListItem(ViewHolder viewHolder, int position, CouponEntity item) {
        // If the row's root is any other view, the item is left unbound rather than cast.
        if (viewHolder.getConvertView() instanceof PromotionLayout) {
            ((PromotionLayout) viewHolder.getConvertView()).setDatas(item);
        }
    }
}
