/*
 * Abstract web screen that loads the page named by the intent's "url" extra into a WebView, or a
 * bundled test page when the extra is empty. It exposes a JS interface object to the page under
 * the name "java". initView builds the layout, configures the WebView, shows the base class
 * loading indicator and hides it when progress reaches 100. The interface is added again in
 * onResume and removed in onStop, and onDestroy destroys the WebView before the base class clears
 * its handler.
 */
package com.melmera.teldabex.activity;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.js.GlobalWebChromeClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;

public abstract class TicketActivity extends BaseActivity {
    protected WebView webView;

    /**
     * Built once per activity instance by the factory and shared by the page bridge and
     * GlobalWebChromeClient.
     */
    private IJsInterface jsInterface = JsInterfaceFactory.createJsInterface(this);

    protected NavigationBar navigationBar;

    void loadTestPage() {
        webView.loadUrl("file:///android_asset/test.html");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ticket);
        navigationBar = (NavigationBar) findViewById(R.id.simpleTopBar);
        webView = (WebView) findViewById(R.id.wv_ticket);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();
        // The app cache lives in a webcache folder under the app's private files directory.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        // 开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(cacheDirPath);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.removeAllViews();
        String url = getIntent().getStringExtra("url");
        webView.addJavascriptInterface(jsInterface, "java");
        // Removes any interfaces registered under these three names, which leaves "java" as the
        // one interface this screen adds.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Shown before loading starts and hidden by onProgressChanged once the page reports 100.
        showLoading(this, "正在加载...");
        webView.setWebChromeClient(new GlobalWebChromeClient(jsInterface) {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    hideLoading();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load each navigated URL itself instead of
                // handing it to another app.
                return false;
            }
        });

        // A null or empty url falls back to the asset test page.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {

            loadTestPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the bridge again each time the screen resumes, undoing the removal done in
        // onStop.
        webView.addJavascriptInterface(jsInterface, "java");
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.removeJavascriptInterface("java");
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the view is released before the base class clears
        // its handler.
        webView.destroy();
        super.onDestroy();
    }
}
