package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 针对某一件商品的页面（留言、留言列表）：商品id由宿主在创建页面时给出。
 */
public abstract class BaseCommodityBaseFragment extends RootFragment {

    /**
     * The commodity the page is about; null until the host sets it.
     */
    protected Long mCommodityId;

    public void setCommodityId(Long commodityId) {
        mCommodityId = commodityId;
    }
}
