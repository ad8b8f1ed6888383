/*
 * Keeps a separate page counter for each list type string, so several lists in one fragment can
 * page independently. refresh resets a type's counter and loads its first page; loadMore requests
 * the current page and then advances the counter.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:一般有刷新加载更多需求的Fragment,使用PageIndex实现
 */
public abstract class PageIndexFragment extends RootFragment {
    protected static final int COUNT_OF_ONE_PAGE = 10;

    private Map<String, Integer> mMapTypeToCurrentPageIndex = new HashMap<>();

    /**
     * 刷新
     */
    protected void refresh(String type) {
        //重置 pageindex
        mMapTypeToCurrentPageIndex.put(type, 0);
        loadMore(type);
        upLoad();
    }

    protected void upLoad() {
        upLoading();
    }

    protected void upLoading() {
    }

    protected void loadMore(String type) {
        // A new type starts at page 0. For example, two calls for one type request pages 0 and
        // then 1, and the counter advances whatever loadData does.
        Integer pageIndex = mMapTypeToCurrentPageIndex.get(type);
        if (pageIndex == null) {
            pageIndex = 0;
            mMapTypeToCurrentPageIndex.put(type, pageIndex);
        }

        loadData(type, pageIndex, COUNT_OF_ONE_PAGE);
        mMapTypeToCurrentPageIndex.put(type, pageIndex + 1);
    }


    protected void loadData(String type, int pageIndex, int countOfOnePage) {

    }

    protected int getCountOfOnePage() {
        return COUNT_OF_ONE_PAGE;
    }


}
