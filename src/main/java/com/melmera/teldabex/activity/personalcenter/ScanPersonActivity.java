/*
 * Opens the URL from a scan result in a JavaScript-enabled web view. For scans of type "teldabex",
 * an "order" call from the page becomes a jump to order confirmation. The page calls through the
 * interface registered as "java"; its Doing callback reads product code, name, price, shop type id
 * and market code from the arguments. It then maps the id to a ShopType, closes this screen and
 * opens the confirm page. A loading indicator shown before the load is hidden when the page
 * reports full progress.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions.ShopType;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.js.GlobalWebChromeClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;

public class ScanPersonActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    private WebView webView;
    /**
     * Created in the field initializer, so the same instance is both added to the web view and
     * passed to the chrome client.
     */
    private IJsInterface jsInterface = JsInterfaceFactory.createJsInterface(this);


    @Override
    protected void initView() {
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void initParameter() {
        Bundle b = getIntent().getExtras();
        final String type = b.getString("type");
        String url = b.getString("result");
        // "teldabex" gets the buy title; any other type, including a missing one, gets the plain
        // scan title.
        if (type != null && "teldabex".equals(type)) {
            topBar.setCenterText(R.string.scan_buy_name);
        } else {
            topBar.setCenterText(R.string.scan_name);
        }
        showLoading(this, "加载中...");
        webView = (WebView) findViewById(R.id.wv_scan);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        webView.addJavascriptInterface(jsInterface, "java");
        jsInterface.setDoing(new IJsInterface.Doing() {
            @Override
            public void doSomeThing(String... obj) {
                // Arguments are positional: obj[0] is the action name, and for "order" indexes 1
                // to 5 hold product code, name, price, shop type id and market code.
                if (obj != null && obj.length > 0 && "teldabex".equals(type)) {
                    if (obj[0].equals("order")) {
                        String productCode = obj[1];
                        String productName = obj[2];
                        String price = obj[3];
                        String shopTypeID = obj[4];
                        String marketCode = obj[5];
                        // Stays none when the shop type id is not "1", "2" or "3".
                        ShopType shopType = ShopType.none;

                        // A missing market code is sent as "0".
                        if (marketCode == null) marketCode = "0";
                        //shopTypeID: 1云商城  2管家服务 3积分兑换
                        if ("1".equals(shopTypeID)) {
                            shopType = ShopType.mall;
                        } else if ("2".equals(shopTypeID)) {
                            shopType = ShopType.mc_service;
                        } else if ("3".equals(shopTypeID)) {
                            shopType = ShopType.integral_shop;
                        }
                        // finish only schedules closing, so this activity still serves as the
                        // context for the navigation call; parseLong and parseFloat throw
                        // NumberFormatException on a non-numeric code or price.
                        finish();
                        Navigators.getPageCache().openOrderConfirm(ScanPersonActivity.this,shopType, Long.valueOf(Long.parseLong(productCode)), productName, Float.parseFloat(price), false,marketCode);
                    }
                }
            }
        });
        webView.setWebChromeClient(new GlobalWebChromeClient(jsInterface) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only exactly 100 hides the indicator; a page that never reaches full progress
                // leaves it shown.
                if (100 == newProgress) {
                    hideLoading();
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

}
