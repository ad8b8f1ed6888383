/*
 * Lists offline consume records page by page for the pull-to-refresh base and opens the detail of
 * a record the user taps. Each page is fetched with the page number and size the base asks for,
 * and the reply goes back with that page number.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public abstract class BaseSrvOfflineOrdersFragment extends PullToRefreshListViewPagerFragment<CouponEntity> {

    @Override
    protected void loadData(final int loadId, final int page, int pageSize, final DataLoaderListener<CouponEntity> listener) {
        sendRequest(mNetClient.getShopService().loadConsumeRecords(page, pageSize, new ApiService.Callback1() {
            public void onResult(List<CouponEntity> list) {
                // The list is passed on as received, even when it is null or empty.
                listener.onDataLoaded(loadId, list, page);
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("获取订单列表失败:" + message);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onResult((List) o);
            }
        }));
    }

    @Override
    protected void onListItemClick(int position, CouponEntity data) {
        // The detail page is keyed by the tapped record's entityId.
        Navigators.getNavigatorFactory().gotoOfflineOrderDetail(getActivity(), data.entityId);
    }
}
