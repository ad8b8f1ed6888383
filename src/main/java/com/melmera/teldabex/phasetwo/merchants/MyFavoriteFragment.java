/*
 * Builds the favourites screen as two pager tabs, labelled 商户 and 服务. Each tab is backed by its
 * own newly created RefreshListView.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.base.SubLayoutViewPagerFragment;
import com.melmera.teldabex.phasetwo.common.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 *
 */
public class MyFavoriteFragment extends SubLayoutViewPagerFragment {

    @Override
    protected List<BaseViewPagerFragment.ViewItem> getLayoutList(LayoutInflater inflater, ViewGroup container) {
        // The order in which items are added sets the tab order: merchants first, then services.
        List<BaseViewPagerFragment.ViewItem> items = new ArrayList<BaseViewPagerFragment.ViewItem>();

        items.add(new BaseViewPagerFragment.ViewItem("商户", getMerchantSubLayout(inflater)));
        items.add(new BaseViewPagerFragment.ViewItem("服务", getServiceSubLayout(inflater)));

        return items;
    }

    private View getMerchantSubLayout(LayoutInflater inflater) {
        // Each call creates a separate RefreshListView, so the two tabs never share a list.
        return RefreshListView.newInstance(getActivity());
    }

    private View getServiceSubLayout(LayoutInflater inflater) {
        return RefreshListView.newInstance(getActivity());
    }

    @Override
    protected void initData() {

    }
}
