/*
 * A WebViewClient that keeps the JavaScript bridge passed to its constructor and, when a page
 * finishes loading, runs only the default WebViewClient handling.
 */
package com.melmera.teldabex.js;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 
 * app/js interface
 * 
 */
public class GlobalWebViewClient extends WebViewClient
{
    private IJsInterface jsInterface;

    public GlobalWebViewClient(IJsInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }

}
