package com.teldabex.app.libbusiness.common.fragment.simple;

import com.teldabex.app.libbusiness.common.fragment.BaseAboutFragment;

/**
 * 关于我们：把服务器给出的说明（HTML）显示在页面中。
 */
public class SimpleAboutFragment extends BaseAboutFragment {
}
