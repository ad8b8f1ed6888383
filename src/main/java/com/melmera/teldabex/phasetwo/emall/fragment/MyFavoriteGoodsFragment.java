/*
 * Shows the user's favorite goods as a paged list with pull-to-refresh and load-more. Refresh
 * resets pageIndex to 0 and load-more advances it, and each asks the base class through
 * getFavoriteCommodities. The base class answers through onMallGetFavoriteCommodities, which
 * replaces the rows for page 0 and appends them otherwise. A row's more icon opens a dialog whose
 * three actions are forwarded to the base class's cart and favorite requests, and remove keeps the
 * base class and the adapter in step when a row goes.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseFavoriteCommoditiesFragment;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.phasetwo.common.widget.EmptyView;
import com.melmera.teldabex.phasetwo.merchants.widget.FavoriteGoodsDialog;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MyFavoriteGoodsFragment extends BaseFavoriteCommoditiesFragment implements AdapterView.OnItemClickListener {
    private List<CartItem> data=new ArrayList<>();
    private GoodsAdapter mAdapter;
    private  EmptyView mEmptyView ;
    private RefreshRecyclerview recyclerview;
    /**
     * Zero-based page last requested; the result handler reads it to choose between replacing and
     * appending rows.
     */
    private int pageIndex;
    @Override
    protected void initLayout(View rootView) {
        init(rootView);
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_emall_my_favorite_goods, container, false);
    }

    /**
     * Left empty: row taps reach the listener that init sets on the adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onMallGetFavoriteCommodities(List<CartItem> cartItemList) {
        // Ends the pull or load indicator before the rows change.
        recyclerview.pullComplate();
        if (pageIndex==0){
            mAdapter.setNewData(cartItemList);
            // Load-more stays on only after a full first page: if getCountOfOnePage() were 10, 10
            // items enable it and 7 disable it.
            recyclerview.enableLoadMore(cartItemList.size() >= getCountOfOnePage());
        }else {
            // later pages are appended to the shown items
            mAdapter.addData((Collection<CartItem>) cartItemList);
            // A short later page tells the list there is nothing more to load.
            if (cartItemList.size() < getCountOfOnePage()){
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
                getFavoriteCommodities(pageIndex);
            }

            @Override
            public void onLoadMore(CoolRefreshView view) {
                pageIndex++;
                getFavoriteCommodities(pageIndex);
            }
        });
        recyclerview.setRefreshing(true);
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(DensityUtil.dip2px(getActivity(), 6)).color(getResources().getColor(R.color.bg_activity)) .build());
        mAdapter = new GoodsAdapter(data);
        mEmptyView = new EmptyView(getActivity());
        mEmptyView.setText(R.string.has_no_favorite);
        // The empty view with the has_no_favorite text shows while the adapter has no rows.
        mAdapter.setEmptyView(mEmptyView);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row's entityId opens the commodity page; a null item does nothing.
                PriceEntity priceEntity=(PriceEntity) mAdapter.getItem(i);
                if (priceEntity!=null){
                    mallGotoCommodityDetailPage(priceEntity.entityId);
                }
            }
        });
    }
    @Override
    protected void remove(int index) {
        // The base class removes its copy first, then the adapter drops the row at the same index,
        // so both indexes must refer to the same position.
        super.remove(index);
        mAdapter.remove(index);
    }
    class GoodsAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {
        public GoodsAdapter(List<CartItem> data) {
            super(R.layout.layout_phasetwo_emall_my_favorite_goods_item, data);
        }
        @Override
        protected void convert(final BaseViewHolder helper, final CartItem item) {
            TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
            ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_photo);
            TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
            ImageView ivMore=(ImageView) helper.getView(R.id.iv_more);
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is built on each tap around the item bound to this row.
                    new FavoriteGoodsDialog<CartItem>(getActivity(), item, new FavoriteGoodsDialog.ActionListener<CartItem>() {
                        @Override
                        public void onAddToCart(CartItem data) {
                            // Adding to the cart passes true as a second argument, while buying
                            // now uses the one-argument call.
                            mallRequestAddToShoppingCart(data, true);
                        }

                        @Override
                        public void onCancelFavorite(CartItem data) {
                            // The position is read when the action is chosen, not when the row was
                            // bound, so it accounts for rows removed since.
                            mallRequestRemoveFromFavorite(helper.getLayoutPosition(),data.entityId);
                        }

                        @Override
                        public void onBuyNow(CartItem data) {
                            mallRequestAddToShoppingCart(data);
                        }
                    }).show();
                }
            });
            // A null item leaves the recycled row showing its previous text and image; the more
            // icon still gets its listener.
            if(item != null) {
                tvTitle.setText(item.title);
                tvPrice.setText(CommodityUtils.formatPrice(item.price));
                ImageUtils.displayPngWidth(getActivity(), item.iconUrl, ivPhoto);
            }
        }
    }

}
