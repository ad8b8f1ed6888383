package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 主页目录页面的基类；FragmentRouter把它的子类注册为main页面。
 */
public abstract class BaseMainFragment extends RootFragment {
}
