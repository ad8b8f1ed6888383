/*
 * Lists points-shop commodities inside an advert container and opens a commodity's detail page
 * when one is tapped. getCustomizedLayout inflates the view, keeps the container and sets the
 * click listener. onIShopGetCommodities then replaces the list for page 0 and appends for later
 * pages, so the layout must be built before results arrive.
 */
package com.melmera.teldabex.phasetwo.integralshop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopIndexFragment;
import com.teldabex.app.libbusiness.common.widget.advert.AdvertContainerLayout;
import com.melmera.teldabex.R;

import java.util.List;

/***
 * 积分商城-商品列表
 */
public class IShopIndexFragment extends BaseIShopIndexFragment {

    /**
     * Created in getCustomizedLayout; both list callbacks write into it.
     */
    private AdvertContainerLayout mAdvertContainerLayout;

    @Override
    public View getCustomizedLayout(LayoutInflater layoutInflater) {
        View layout = layoutInflater.inflate(R.layout.fragment_ishop_index, null);

        //广告布局
        mAdvertContainerLayout = (AdvertContainerLayout) layout.findViewById(R.id.acl_advert_container_layout_commodity);
        //广告item-监听
        mAdvertContainerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each list entry is a FeedItem whose payload is cast to CartItem; a null entry is
                // ignored, and a payload of another type would throw ClassCastException.
                FeedItem feedItem = (FeedItem) parent.getItemAtPosition(position);
                if (feedItem != null){//跳转：商品详情
                    CartItem cartItem = (CartItem) feedItem.payload;
                    gotoCommodityDetailPage(cartItem);
                }
            }
        });
        return layout;
    }

    /***
     * 获取积分商品成功，回调
     * @param items
     * @param requestPageNumber {0 刷新 | 其他 加载更多}
     */
    @Override
    public void onIShopGetCommodities(List<CartItem> items, int requestPageNumber) {
        // Page 0 always replaces the whole list with what was passed, without checking for null or
        // empty.
        if (0 == requestPageNumber) {//下拉刷新
            mAdvertContainerLayout.setAdvertIntegralCommodity(items);
        }
        else {//上拉加载更多
            // On a later page, a null or empty result shows a no-more-data toast and leaves the
            // list as it is.
            if(items == null || items.size() <= 0) {
                showToast("没有更多数据了");
            }
            else {
                mAdvertContainerLayout.addAdvertIntegralCommodity(items);
            }
        }
    }

}
