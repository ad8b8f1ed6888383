/*
 * Shows an examination result web page in a WebView, under a title built from the examine_result
 * format string filled with check_name. initView sets up the navigation bar and the WebView, whose
 * settings load from cache first. It also wires a JavaScript bridge whose callback routes messages
 * by a tag argument, then loads the URL passed in the "url" intent extra. The lifecycle overrides
 * forward pause and resume to the WebView and destroy it when the activity ends.
 */
package com.melmera.teldabex.phasetwo.physical.result;

import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.js.GlobalWebChromeClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;

import java.lang.reflect.Method;

/**
 * 描述：血压
 */
public class BloodPressureResultWebActivity extends BaseActivity {
    private WebView webView;

    /**
     * Created when the activity object is constructed. The same instance is registered with the
     * page as "java" and handed to the GlobalWebChromeClient, so the Doing callback set in
     * initView belongs to both.
     */
    private IJsInterface jsInterface = JsInterfaceFactory.createJsInterface(this);

    @Override
    protected void initParameter() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ticket);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.simpleTopBar);

        //设置标题
        String stringTemp = String.format(getResources().getString(R.string.examine_result),getString(R.string.check_name));
        navigationBar.setCenterText(stringTemp);


        webView = (WebView) findViewById(R.id.wv_ticket);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        //    永久缓存 : 第一次通过网络获取数据,其后的操作都通过缓存来获得
        WebSettings settings = webView.getSettings();

        // LOAD_CACHE_ELSE_NETWORK uses a cached resource whenever one exists, even an expired one,
        // and goes to the network only on a cache miss, so pages already seen can be stale.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //设置Application Caches缓存目录
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Database storage and the application cache share one directory inside the app's private
        // files directory.
        String appCacheDir = getFilesDir().getAbsolutePath() + "/webcache";
        webView.getSettings().setDatabasePath(appCacheDir);
        webView.getSettings().setAppCachePath(appCacheDir);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);

        // args[1] is a tag that chooses the action and args[0] carries the payload. Calls with
        // fewer than two arguments are ignored, "goods" does nothing, and "circle" hands the
        // payload to handleJsMessage. Any exception thrown here becomes a toast instead of
        // propagating.
        jsInterface.setDoing(new IJsInterface.Doing() {
            @Override
            public void doSomeThing(String... args) {
                try {
                    if (args != null && args.length > 1) {
                        if ("goods".equals(args[1])) {

                        } else if ("circle".equals(args[1])) {
                            handleJsMessage(args[0]);
                        }
                    }
                } catch (Exception e) {
                    showToast(R.string.msg_error_info);
                }
            }
        });
        webView.removeAllViews();
        final String url = getIntent().getStringExtra("url");
        // Registered before loadUrl, so the bridge is present for the first page load.
        webView.addJavascriptInterface(jsInterface, "java");
        webView.setWebChromeClient(new GlobalWebChromeClient(jsInterface) {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // A missing or empty extra leaves the WebView blank.
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
    }

    private void handleJsMessage(String message) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // Looked up by reflection, and any failure is caught and printed, so the
                // activity's own pause still completes.
                Method method = webView.getClass().getMethod("onPause");
                method.invoke(webView);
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
                Method method = webView.getClass().getMethod("onResume");
                method.invoke(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy. The WebView must not be used after this call.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

}
