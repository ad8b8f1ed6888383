/*
 * WebView screen that loads the "url" intent extra with JavaScript on and exposes jsInterface to
 * pages under the name "java". It calls NoTitleBarWebViewActivity.allowJsFor before the first load
 * and again on each link navigation. The WebView is paused and resumed with the activity and torn
 * down in onDestroy.
 */
package com.melmera.teldabex.activity;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melmera.teldabex.R;
import com.melmera.teldabex.js.GlobalWebChromeClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;

/**
 * 支持title的WebView.
 */
public class NoCacheTitleBarWebViewActivity extends BaseActivity {
    protected WebView webView;

    /**
     * Created with the activity as it is constructed, and shared by the JavaScript bridge, the
     * chrome client and allowJsFor.
     */
    private IJsInterface jsInterface = JsInterfaceFactory.createJsInterface(this);

    @Override
    protected void initParameter() {

        webView = (WebView) findViewById(R.id.wv_ticket);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages loaded from files may not reach other origins or other files, while the WebView
        // itself may still open file URLs.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        String url = getIntent().getStringExtra("url");
        webView.getSettings().setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webView.addJavascriptInterface(jsInterface, "java");
        //自定义alert这些弹窗
        webView.setWebChromeClient(new GlobalWebChromeClient(jsInterface) {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself after allowJsFor has been
                // called for it.
                NoTitleBarWebViewActivity.allowJsFor(view, jsInterface, url);
                return false;
            }
        });
        // Without a "url" extra, nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            NoTitleBarWebViewActivity.allowJsFor(webView, jsInterface, url);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_no_titlebar_webview);
        String title = getIntent().getStringExtra("title");
        // Only the "赚积分" title changes the title-bar flag and background.
        if (TextUtils.equals(title, "赚积分")) {
            setAddFlagTitle(false);
            setAddFlagTitleBG(R.color.integerbg);
        }
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading about:blank before destroy stops the current page. Clearing the field makes
            // onResume and onPause skip the WebView afterwards.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (webView != null) {
                // WebView's onResume is called by reflection, and any failure is only logged, so
                // the activity still resumes.
                webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // The pause is mirrored by reflection in the same way; a failure is only logged.
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
