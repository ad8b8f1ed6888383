/*
 * Shows the about page: it sets the title bar text and asks the list service for content, which
 * arrives as a string and is rendered as HTML in the injected WebView.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

/**
 * 个人中心--关于我们
 */
public class AboutActivity extends BaseActivity {
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @ViewInject(R.id.wv_about)
    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.about_activity);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy() runs.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText("关于海川");
        VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getListService().loadList(new ApiService.Callback1(){
            @Override
            public void onError(String error, String tag) {
            }

            @Override
            public void onSuccess(Object data) {
                // The success data is cast to String and loaded as UTF-8 HTML; a null encoding
                // argument means the data is not treated as base64.
                webView.loadData((String) data, "text/html; charset=UTF-8", null);
            }
        }), "");
    }
}
