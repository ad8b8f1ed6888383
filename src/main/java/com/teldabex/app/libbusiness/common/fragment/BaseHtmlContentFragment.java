/*
 * Gives the about and help pages one WebView as their entire layout; subclasses pass document text
 * to requestSetContent, which loads it into that view once it exists.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 说明类页面（关于我们、帮助）的共同部分：把服务器给出的文档（HTML）显示在页面中。
 */
public abstract class BaseHtmlContentFragment extends RootFragment {

    private WebView mContentView;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is the whole page, so initLayout has nothing left to set up.
        mContentView = new WebView(inflater.getContext());
        return mContentView;
    }

    @Override
    protected void initLayout(View layout) {
    }

    /**
     * Shows the text; it may hold HTML markup.
     */
    protected void requestSetContent(String content) {
        // Before getLayout has run there is no view, and the content is dropped rather than kept
        // for later.
        if (mContentView != null) {
            // Loaded as utf-8 HTML with no base url and no history url.
            mContentView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
