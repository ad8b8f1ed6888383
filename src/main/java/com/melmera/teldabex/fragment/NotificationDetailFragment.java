package com.melmera.teldabex.fragment;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.nio.charset.Charset;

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
        // The charset in the MIME type tells the WebView how to decode the text. The data is
        // passed base64-encoded so that every character of the text reaches the page intact.
        webView.loadData(Base64.encodeToString(article.text.getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING),
                "text/html; charset=UTF-8", "base64");
    }
}
