/*
 * Base for a two-page examine screen. Subclasses supply the left page (phone measurement) and the
 * right page (manual input) as plain views. getLayoutList wraps these views with their tab titles
 * for the view-pager base class. getFragmentList returns null, so the page content comes only from
 * getLayoutList. The data-loading hooks are empty, and every subclass shares one network request
 * tag.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易的体检界面（分为左、右两页）
 */
public abstract class SimpleExamineFragment extends BaseViewPagerFragment {

    /**
     * Returned by getNetRequestTag, so every subclass uses the same tag unless it overrides that
     * method.
     */
    private static final String TAG = "SimpleExamineFragment";

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<FragmentItem> getFragmentList() {
        return null;
    }

    /**
     * 获取左侧页面布局
     *
     * @param inflater  布局填充器
     * @param container 容器
     * @return 左侧页面布局View实例
     */
    protected abstract View getLeftLayout(LayoutInflater inflater, ViewGroup container);

    /**
     * 获取右侧页面布局
     *
     * @param inflater  布局填充器
     * @param container 容器
     * @return 右侧页面布局View实例
     */
    protected abstract View getRightLayout(LayoutInflater inflater, ViewGroup container);

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<ViewItem> getLayoutList(LayoutInflater inflater, ViewGroup container) {
        // The order is fixed: the left page becomes the first item, titled for phone measurement,
        // and the right page becomes the second, titled for manual input.
        List<ViewItem> viewList = new ArrayList<>(2);
        viewList.add(new ViewItem("手机测量", getLeftLayout(inflater, container)));
        viewList.add(new ViewItem("手动输入", getRightLayout(inflater, container)));
        return viewList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initData() {

    }

    protected String getNetRequestTag() {
        return TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadData(String requestTag, int page, int pageSize) {

    }
}
