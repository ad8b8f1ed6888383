package com.melmera.teldabex.js;

import android.webkit.WebChromeClient;

/**
 * The chrome client of the app's web pages, paired with {@link GlobalWebViewClient}; the pages
 * reach the app through the js interface given here.
 */
public class GlobalWebChromeClient extends WebChromeClient
{
    private IJsInterface jsInterface;

    public GlobalWebChromeClient(IJsInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }
}
