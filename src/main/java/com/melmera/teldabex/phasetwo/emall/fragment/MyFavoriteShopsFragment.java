/*
 * Shows the user's favorite shops as a paged list with pull-to-refresh and load-more. Refresh
 * resets pageIndex to 0 and load-more advances it, and each calls getFavoriteShops. The base class
 * replies through onMallGetFavoriteShops, which replaces the rows for page 0 and appends later
 * pages. Each row offers entering the shop and cancelling the favorite, and remove drops a row
 * from the base class and the adapter together.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseFavoriteShopsFragment;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.phasetwo.common.widget.EmptyView;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MyFavoriteShopsFragment extends BaseFavoriteShopsFragment {
    private List<Placement> data=new ArrayList<>();
    private ShopsAdapter mAdapter;
    private EmptyView mEmptyView;
    private RefreshRecyclerview recyclerview;
    /**
     * Zero-based page last requested; the result handler reads it to decide between replacing and
     * appending.
     */
    private int pageIndex;
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_emall_my_favorite_shops, container, false);
    }

    @Override
    protected void initLayout(View rootView) {
        init(rootView);
    }

    @Override
    protected void onMallGetFavoriteShops(List<Placement> placements) {
        // Ends the pull or load indicator first, whatever the page.
        recyclerview.pullComplate();
        if (pageIndex==0){
            mAdapter.setNewData(placements);
            // With a page size of 10, a first page of 10 shops leaves load-more on and 4 shops
            // turn it off.
            recyclerview.enableLoadMore(placements.size() >= getCountOfOnePage());
        }else {
            // later pages are appended to the shown items
            mAdapter.addData((Collection<Placement>) placements);
            // A short later page marks the end of the list.
            if (placements.size() < getCountOfOnePage()){
                recyclerview.loadMoreEnd();
            }
        }
    }
    private void init(View rootView) {
        recyclerview=(RefreshRecyclerview) rootView.findViewById(R.id.refresh_recyclerview);
        recyclerview.setVerticalManager();
        recyclerview.setOnPullListener(new RefreshListener() {
            @Override
            public void onRefreshing(CoolRefreshView view) {
                pageIndex = 0;
                getFavoriteShops(pageIndex);
            }

            @Override
            public void onLoadMore(CoolRefreshView view) {
                pageIndex++;
                getFavoriteShops(pageIndex);
            }
        });
        recyclerview.setRefreshing(true);
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(DensityUtil.dip2px(getActivity(), 6)).color(getResources().getColor(R.color.bg_activity)) .build());
        mAdapter = new ShopsAdapter(data);
        mEmptyView= new EmptyView(getActivity());
        mEmptyView.setText(R.string.has_no_favorite);
        // Shown with the has_no_favorite text while no rows exist.
        mAdapter.setEmptyView(mEmptyView);
        recyclerview.setAdapter(mAdapter);
    }
    @Override
    protected void remove(int index) {
        // The base class removes first, then the adapter drops the row at the same index.
        super.remove(index);
        mAdapter.remove(index);
    }
    class ShopsAdapter extends BaseQuickAdapter<Placement, BaseViewHolder>{

        public ShopsAdapter(List<Placement> data) {
            super(R.layout.layout_phasetwo_emall_my_favorite_shops_item,data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Placement item) {
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_photo);
            ImageView ivJingang = (ImageView) helper.getView(R.id.iv_jingang);
            Button btnEnterShop = (Button) helper.getView(R.id.btn_enter_shop);
            Button btnCancelFavorite = (Button) helper.getView(R.id.btn_cancel_favorite);
            if(item != null) {
                tv_title.setText(item.title);
                if(item.enabled) {
                }
                ImageUtils.displayPngWidth(getActivity(), item.iconUrl, ivPhoto, R.drawable.bg_placeholder_merchant);
            }
            btnCancelFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is read at click time, so it stays correct after earlier
                    // rows have been removed.
                    mallRequestRemoveFromFavorite(helper.getLayoutPosition(),item.entityId);
                }
            });
            btnEnterShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole Placement is passed, not only its entityId.
                    mallGotoShopPage(item);
                }
            });
        }

    }

}
