/*
 * Requests "guess you like" goods for a fragment, sending the ids of recently viewed commodities
 * stored in shared preferences; the result goes straight to the caller's callback.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.List;

public class GuessYouLikeLoader {
    public static void requestGuessYouLike(RootFragment fragment, ApiService.Callback1<List<PriceEntity>> callback) {
        // The callback is passed through untouched, so handling the result and finishing the
        // request is up to the caller.
        fragment.sendRequest(fragment.getNetClient().getProfileService().recommendApi().fetchGuessOrPopularGoods(OrderApi.RecommendApi.RecommendType.Type_GuessYouLike, SharePreference.getRecentlyCommoditiesIds(fragment.getActivity()), callback), false);
    }
}
