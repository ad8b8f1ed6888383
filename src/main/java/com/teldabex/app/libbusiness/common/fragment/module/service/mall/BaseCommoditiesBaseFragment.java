package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 针对多件商品的页面（确认订单）：商品id由宿主在创建页面时给出。
 */
public abstract class BaseCommoditiesBaseFragment extends RootFragment {

    /**
     * The commodities the page is about; null until the host sets them.
     */
    protected Long[] mCommodityIds;

    public void setCommodityIds(Long[] commodityIds) {
        mCommodityIds = commodityIds;
    }
}
