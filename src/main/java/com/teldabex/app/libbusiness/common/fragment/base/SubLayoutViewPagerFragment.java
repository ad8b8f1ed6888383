package com.teldabex.app.libbusiness.common.fragment.base;

import java.util.List;

/**
 * Description:ViewPager的每一页都是一个Layout，由getLayoutList提供
 */
public abstract class SubLayoutViewPagerFragment extends BaseViewPagerFragment {

    /**
     * Pages are views only, so no child fragments are built.
     */
    @Override
    protected final List<FragmentItem> getFragmentList() {
        return null;
    }
}
