package com.teldabex.app.libbusiness.common.fragment;

/**
 * 关于我们页面的基类；FragmentRouter把它的子类注册为about页面。
 */
public abstract class BaseAboutFragment extends BaseHtmlContentFragment {
}
