/*
 * Gives favorite-service screens their empty-list text and lets them open the buy flow for a
 * chosen coupon through the navigator factory.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

public abstract class BaseSrvFavoriteServiceFragment extends RootFragment {
    protected String getEmptyViewText() {
        return getString(R.string.has_no_favorite);
    }

    protected void mcSrvRequestBuy(CouponEntity coupon) {
        // The coupon is passed on as given, together with the activity the fragment is attached to
        // at call time.
        Navigators.getNavigatorFactory().gotoBuy(getActivity(), coupon);
    }
}
