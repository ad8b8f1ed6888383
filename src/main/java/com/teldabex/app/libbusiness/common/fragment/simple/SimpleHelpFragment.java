package com.teldabex.app.libbusiness.common.fragment.simple;

import com.teldabex.app.libbusiness.common.fragment.BaseHelpFragment;

/**
 * 帮助：把服务器给出的帮助文档（HTML）显示在页面中。
 */
public class SimpleHelpFragment extends BaseHelpFragment {
}
