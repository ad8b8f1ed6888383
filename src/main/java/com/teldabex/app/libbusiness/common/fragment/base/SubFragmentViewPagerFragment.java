package com.teldabex.app.libbusiness.common.fragment.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Description:ViewPager的每一页都是一个子Fragment，由getFragmentList提供
 */
public abstract class SubFragmentViewPagerFragment extends BaseViewPagerFragment {

    /**
     * No view pages, so BaseViewPagerFragment falls back to the child fragments.
     */
    @Override
    protected final List<ViewItem> getLayoutList(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
