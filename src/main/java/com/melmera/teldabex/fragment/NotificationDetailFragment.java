package com.melmera.teldabex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.teldabex.app.libbusiness.common.fragment.BaseNotificationDetailFragment;
import com.teldabex.app.libbusiness.common.model.ProductNote;
import com.melmera.teldabex.R;

/**
 * Shows a ProductNote's text as HTML in a WebView.
 */
public class NotificationDetailFragment extends BaseNotificationDetailFragment {
    private WebView webView;
    
    
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_detail_page, container, false);
        return view;
    }
    
    @Override
    protected void initLayout(View contentView) {
        webView = (WebView) contentView.findViewById(R.id.webview);
    }
    
    @Override
    protected void onGetArticle(ProductNote article) {
        // apply the resource for web html
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        // The charset in the MIME type tells the WebView how to decode the text. A null encoding
        // argument means the data is not base64.
        webView.loadData(article.text, "text/html; charset=UTF-8", null);
    }
}
