/*
 * Base pager for a product's reviews with five tabs, each backed by one CommentTag filter.
 * Switching to a tab maps the pager position to a tag by ordinal and fetches that tag's first page
 * once. Later pages and refreshes go through the parent's paging, keyed by the tag name, and
 * arrive in loadData. getComments sends each result to one of five subclass callbacks chosen by
 * the tag. The commodity id and the current tag survive recreation through the saved-state bundle.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.base.SubLayoutViewPagerFragment;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseCommentsListFragment extends SubLayoutViewPagerFragment {

    private static final String TAG = "BaseMerchantCommentsListFragment";
    /**
     * Records which tags have already had their first page requested, so switching back to a tab
     * does not fetch it again. The map is not saved, so after recreation each tab fetches anew on
     * its first visit.
     */
    private Map<OrderApi.CommentApi.CommentTag, Boolean> mMapIsInited = new HashMap<OrderApi.CommentApi.CommentTag, Boolean>();
    private OrderApi.CommentApi.CommentTag mCommentType = OrderApi.CommentApi.CommentTag.none;
    /**
     * A value of 0 means no commodity has been set yet, and loadData sends nothing while it stays
     * 0.
     */
    private Long mCommodityId = 0L;

    /**
     * tag and page are final because the callback uses them after the request returns, to pick the
     * handler and to report the page number.
     */
    private void getComments(final OrderApi.CommentApi.CommentTag tag, Long commodityId, final int page, int pageSize) {
        sendRequest(mNetClient.getProfileService().commentApi().getGoodsReviews(commodityId, tag, page, pageSize, new ApiService.Callback2<List<CommentEntity>, Integer>() {
            @Override
            public void onSuccess(List<CommentEntity> commentEntityList, Integer count) {
                // The total count from the server is dropped, and each subclass callback gets only
                // the list and the page it asked for.
                switch (tag) {
                    case none:
                        onMallGetAllComments(commentEntityList, page);
                        break;
                    case good:
                        onMallGetGoodComments(commentEntityList, page);
                        break;
                    case middle:
                        onMallGetMiddleComments(commentEntityList, page);
                        break;
                    case low:
                        onMallGetLowComments(commentEntityList, page);
                        break;
                    case img:
                        onMallGetImgComments(commentEntityList, page);
                        break;
                }

                requestDone();
            }

            @Override
            public void onError(String code, String msg) {

                // On error no subclass callback runs, so a tab shows no change for that page.
                requestDone();
            }
        }));
    }


    protected abstract BaseViewPagerFragment.ViewItem getAllCommentFormLayout(LayoutInflater inflater);

    protected abstract BaseViewPagerFragment.ViewItem getHighCommentFormLayout(LayoutInflater inflater);

    protected abstract BaseViewPagerFragment.ViewItem getImageCommentFormLayout(LayoutInflater inflater);

    @Override
    protected List<BaseViewPagerFragment.ViewItem> getLayoutList(LayoutInflater inflater, ViewGroup container) {

        // The order of these adds fixes the pager positions 0 to 4. onCurrentPageChanged reads
        // position as a CommentTag ordinal, so this order must match the declaration order of
        // CommentTag.
        List<BaseViewPagerFragment.ViewItem> pages = new ArrayList<BaseViewPagerFragment.ViewItem>();
        pages.add(getAllCommentFormLayout(inflater));
        pages.add(getHighCommentFormLayout(inflater));
        pages.add(getMidCommentFormLayout(inflater));
        pages.add(getLowCommentFormLayout(inflater));
        pages.add(getImageCommentFormLayout(inflater));

        return pages;
    }

    protected abstract BaseViewPagerFragment.ViewItem getLowCommentFormLayout(LayoutInflater inflater);

    protected abstract BaseViewPagerFragment.ViewItem getMidCommentFormLayout(LayoutInflater inflater);

    @Override
    protected void initData() {

        // Selecting position 0 picks CommentTag.values()[0] and triggers that tab's first fetch
        // through onCurrentPageChanged.
        onCurrentPageChanged(0);
    }

    @Override
    protected void loadData(String pageKey, int page, int countOfOnePage) {

        if (mCommodityId!=0) {
            // pageKey is not used: the request always goes out for the tag of the currently shown
            // tab.
            getComments(mCommentType, mCommodityId, page, countOfOnePage);
        }
    }

    protected void loadMore() {
        // The current tag's name is the key handed to the parent's paging, so each tab's paging is
        // tracked under its own key.
        super.loadMore(mCommentType.name());
    }

    protected void mallGotoAppendCommentPage(CommentEntity entity) {
        Navigators.getQuickTestNavigator().gotoAppendCommentPage(getActivity(),entity);
    }

    @Override
    protected void onCurrentPageChanged(int position) {

        // The position is used as an ordinal. For example, position 3 selects the fourth declared
        // tag, and a position of 5 or more would throw ArrayIndexOutOfBoundsException.
        mCommentType = OrderApi.CommentApi.CommentTag.values()[position];

        Boolean isInited = mMapIsInited.get(mCommentType);
        // A missing entry (null) is treated the same as false, meaning this tag has not been
        // loaded.
        if (isInited == null || isInited == false) {
            mMapIsInited.put(mCommentType, true);

            // Page 0 is requested as the first page, with the page size taken from the parent.
            getComments(mCommentType, mCommodityId, 0, getCountOfOnePage());
        }
    }

    protected abstract void onMallGetAllComments(List<CommentEntity> commentEntityList, int page);

    protected abstract void onMallGetGoodComments(List<CommentEntity> commentEntityList, int page);

    protected abstract void onMallGetImgComments(List<CommentEntity> commentEntityList, int page);

    protected abstract void onMallGetLowComments(List<CommentEntity> commentEntityList, int page);

    protected abstract void onMallGetMiddleComments(List<CommentEntity> commentEntityList, int page);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // mCommodityId can be null after setCommodityId(null), and this check keeps putLong from
        // unboxing a null.
        if (mCommodityId !=null && mCommentType!=null) {
            outState.putLong("commodity_id", mCommodityId);
            // The tag is stored by ordinal and turned back into a tag on restore by indexing
            // values().
            outState.putInt("commodity_type", mCommentType.ordinal());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState!=null) {
            mCommodityId = savedInstanceState.getLong("commodity_id");
            // Absent keys read as 0, so the commodity id becomes 0 and the type becomes the first
            // declared tag.
            mCommentType = OrderApi.CommentApi.CommentTag.values()[savedInstanceState.getInt("commodity_type")];
        }
    }

    protected void refresh() {
        // Like loadMore, the refresh uses the current tag's name as the paging key.
        super.refresh(mCommentType.name());
    }

    public void setCommodityId(Long commodityId) {
        mCommodityId = commodityId;
    }
}
