/*
 * Sets up a titled web page from intent extras: the bar title, an optional bar colour, and a web
 * view with JavaScript, DOM storage and a "java" script bridge. It then loads the "url" extra.
 * Every finished page load is passed to onPageLoaded, the hook that subclasses override. The bar's
 * back button and the hardware back key both go through goBack, so the two behave alike.
 */
package com.melmera.teldabex.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.js.GlobalWebChromeClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;

/**
 * 带标题栏的网页：酒店、资讯、订单详情等H5页面。
 * Extras: "title" the bar title, "url" the page, "isBack" (any value) makes the bar's back close the
 * page at once instead of first stepping back through the page history, "isbg" a bar colour such as
 * "#3F8CFF".
 */
public class HotelActivity extends BaseActivity {

    @ViewInject(R.id.wv_html)
    protected WebView webView;

    @ViewInject(R.id.simpleTopBar)
    protected NavigationBar simpleTopBar;

    /**
     * Created by the field initializer, so the bridge exists before initParameter hands it to both
     * the web view and the chrome client, which then share it.
     */
    private final IJsInterface jsInterface = JsInterfaceFactory.createJsInterface(this);

    @Override
    protected void initView() {
        setContentView(R.layout.load_html_activity);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initParameter() {
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            simpleTopBar.setCenterText(title);
        }
        simpleTopBar.hideRight();
        simpleTopBar.setOnBackNavigateListener(new NavigationBar.OnBackNavigateListener() {
            @Override
            public void onBackNavigate() {
                goBack();
            }
        });
        String bg = getIntent().getStringExtra("isbg");
        // Color.parseColor needs a colour string such as the one in the class note; an empty or
        // missing extra leaves the bar's own background.
        if (!TextUtils.isEmpty(bg)) {
            simpleTopBar.setRootBackground(Color.parseColor(bg));
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // Appends "; teldabex" to the default user agent, so every request from this view carries
        // it.
        settings.setUserAgentString(settings.getUserAgentString() + "; teldabex");
        webView.addJavascriptInterface(jsInterface, "java");
        webView.setWebChromeClient(new GlobalWebChromeClient(jsInterface));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this web view load each link itself rather than passing it
                // to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called after the default handling, once for each page that finishes, including
                // pages reached through links.
                onPageLoaded(url);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Called each time a page of this web view has finished loading.
     */
    protected void onPageLoaded(String url) {
    }

    private void goBack() {
        // Without "isBack", back first walks the page history; with it, or when already on the
        // first page, the screen closes.
        if (getIntent().getStringExtra("isBack") == null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // The key is consumed so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is replaced with a blank one before the view is destroyed.
            webView.loadUrl("about:blank");
            webView.destroy();
        }
        super.onDestroy();
    }
}
