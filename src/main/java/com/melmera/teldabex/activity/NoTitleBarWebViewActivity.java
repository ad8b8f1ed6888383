/*
 * Shows a web page given by the "url" extra in a WebView with no title bar, loading cache-first
 * from a webcache folder in the app's files directory. Before the first load, and before each
 * later navigation the WebViewClient sees, allowJsFor turns JavaScript and the bridge on only when
 * the URL's host matches a UrlConfig base. The same jsInterface object is shared by the chrome
 * client, the bridge registrations and allowJsFor. Pause and resume are forwarded to the WebView
 * by reflection, and on destroy it is blanked and released.
 */
package com.melmera.teldabex.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melmera.teldabex.R;
import com.melmera.teldabex.js.GlobalWebChromeClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;
import com.teldabex.app.libbusiness.common.config.UrlConfig;

/**
 * 
 * 通用H5页面，无标题栏；标题为“赚积分”时使用积分背景色
 *
 */
public class NoTitleBarWebViewActivity extends BaseActivity {

    /**
     * Created in initView and set to null in onDestroy; the lifecycle overrides check for null
     * before using it.
     */
    protected WebView webView;
    private IJsInterface jsInterface = JsInterfaceFactory.createJsInterface(this);

    @Override
    protected void initParameter() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_no_titlebar_webview);

        String str = getIntent().getStringExtra("title");
        // TextUtils.equals accepts a null title, so a missing extra simply fails the match and the
        // default title look stays.
        if (TextUtils.equals(str, "赚积分")) {
            setAddFlagTitle(false);
            setAddFlagTitleBG(R.color.integerbg);
        }

        webView = (WebView) findViewById(R.id.wv_ticket);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();
        // A cached copy is used whenever one exists, even if expired; the network is used only on
        // a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The database path and the app cache path both point at this one folder.
        String dir = getFilesDir().getAbsolutePath() + "/webcache";
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        settings.setAppCacheEnabled(true);

        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.removeAllViews();

        String url = getIntent().getStringExtra("url");
        webView.addJavascriptInterface(jsInterface, "java");
        webView.setWebChromeClient(new GlobalWebChromeClient(jsInterface) {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself, after JavaScript has been
                // switched for the new host.
                allowJsFor(view, jsInterface, url);
                return false;
            }
        });
        // With no url extra nothing is loaded and the view stays empty.
        if (!TextUtils.isEmpty(url)) {
            // Runs before loadUrl so the first page already gets the JavaScript setting for its
            // host.
            allowJsFor(webView, jsInterface, url);
            webView.loadUrl(url);
        }
    }

    /**
     * Before a page loads: JavaScript and the "java" bridge for a page of the app's own server hosts
     * (the api, static, mobile and shop bases of UrlConfig), neither for any other page.
     */
    public static void allowJsFor(WebView view, IJsInterface jsInterface, String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        boolean own = host != null && (host.equalsIgnoreCase(Uri.parse(UrlConfig.apiBase).getHost())
                || host.equalsIgnoreCase(Uri.parse(UrlConfig.staticBase).getHost())
                || host.equalsIgnoreCase(Uri.parse(UrlConfig.mobileBase).getHost())
                || host.equalsIgnoreCase(Uri.parse(UrlConfig.shopBase).getHost()));
        // The setting is written on every call, so leaving an own host for a foreign one turns
        // JavaScript off again.
        view.getSettings().setJavaScriptEnabled(own);
        if (own)
            view.addJavascriptInterface(jsInterface, IJsInterface.NAME);
        else
            view.removeJavascriptInterface(IJsInterface.NAME);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page before the WebView is destroyed; nulling the field afterwards makes
            // the lifecycle overrides skip it.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // Any failure of the reflective call is caught and only printed, so pausing the
                // activity goes on regardless.
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (webView != null) {
                // Mirrors onPause: failures are printed and ignored.
                webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
