/*
 * Shows a pull-to-refresh scroll page of recommended goods, fetched page by page through the
 * inherited paging machinery. Pulling down calls the inherited refresh and pulling up calls
 * loadMore, and initData starts with refresh. Each page is requested from the recommend API, and
 * only non-empty results reach the subclass's onYungoubiZhuanquList, together with their page
 * index so the subclass can tell a first page from an appended one. Every response, success or
 * error, ends the request and stops the pull spinner.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.fragment.base.SimplePageIndexFragment;

import java.util.List;

public abstract class BaseYungoubizhuanquFragment extends SimplePageIndexFragment {

    /**
     * Public and null until getLayout inflates the layout, which is why onRefreshComplete checks
     * it.
     */
    public PullToRefreshScrollView mPullToRefreshScrollView;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout params from XML are not applied
        // against a container.
        View rootView = inflater.inflate(R.layout.fragment_yungoubizhuanqu, null);
        mPullToRefreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_to_refresh_scroll_view);
        mPullToRefreshScrollView.setPullToRefreshOverScrollEnabled(true);
        // BOTH enables pull-down and pull-up, which the listener maps to refresh and loadMore.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMore();
            }
        });
        return rootView;
    }

    @Override
    protected void upLoading() {
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the parent's setup so the first page loads as soon as data initialisation
        // starts.
        refresh();
    }

    @Override
    protected void loadData(final int pageIndex, int pageSize) {
        // the list is always requested with a page size of 8
        sendRequest(mNetClient.getProfileService().recommendApi()
                            .fetchRecommendGoods(pageIndex, 8, new ApiService.Callback1<List<PriceEntity>>() {

                                @Override
                                public void onError(String errorCode, String errorMessage) {
                                    requestDone();
                                    onRefreshComplete();
                                }

                                @Override
                                public void onSuccess(List<PriceEntity> priceEntities) {
                                    requestDone();
                                    // A null or empty page is not forwarded, so the subclass keeps
                                    // its current list, for example when loading more past the
                                    // last page.
                                    if (priceEntities != null && priceEntities.size() > 0) {
                                        onYungoubiZhuanquList(priceEntities, pageIndex);
                                    }
                                    // Called on both paths so the pull indicator never stays
                                    // spinning after a response.
                                    onRefreshComplete();
                                }

                            }), false);
    }

    /**
     * Receives a non-empty page and its index.
     */
    protected abstract void onYungoubiZhuanquList(List<PriceEntity> priceEntities, int pageIndex);

    protected void mallGotoDetailPage(Long yungoubiCommodityId) {
        Navigators.getInstance().gotoCommodityDetailPage(getActivity(), yungoubiCommodityId);
    }

    /**
     * Unlike the one-argument overload, this opens gotoDetailPage and forwards the isFullMinus
     * flag.
     */
    protected void mallGotoDetailPage(Long yungoubiCommodityId, boolean isFullMinus) {
        Navigators.getInstance().gotoDetailPage(getActivity(), yungoubiCommodityId, isFullMinus);
    }

    /**
     * Final so every subclass stops the spinner the same way; safe to call before the view exists.
     */
    protected final void onRefreshComplete() {
        if (mPullToRefreshScrollView != null) {
            mPullToRefreshScrollView.onRefreshComplete();
        }
    }
}
