package com.teldabex.app.libbusiness.common.fragment;

/**
 * 帮助页面的基类；FragmentRouter把它的子类注册为help页面。
 */
public abstract class BaseHelpFragment extends BaseHtmlContentFragment {
}
