/*
 * Narrows PageIndexFragment's per-type paging to one type. refresh and loadMore pass the constant
 * key, and the type-taking loadData drops the type and forwards the page index and size to the
 * subclass's two-argument loadData.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

/**
 * Description:只有一个列表的PageIndexFragment，refresh/loadMore不需要传入类型
 */
public abstract class SimplePageIndexFragment extends PageIndexFragment {
    /**
     * The one page-index key this fragment keeps in PageIndexFragment's map.
     */
    private static final String SIMPLE_TYPE = "simple";

    /**
     * 刷新：从第0页重新加载
     */
    protected void refresh() {
        refresh(SIMPLE_TYPE);
    }

    /**
     * 加载下一页
     */
    protected void loadMore() {
        loadMore(SIMPLE_TYPE);
    }

    @Override
    protected void loadData(String type, int pageIndex, int countOfOnePage) {
        // The type is dropped; subclasses see only the page index and page size.
        loadData(pageIndex, countOfOnePage);
    }

    /**
     * 加载第pageIndex页，每页countOfOnePage条
     */
    protected abstract void loadData(int pageIndex, int countOfOnePage);
}
