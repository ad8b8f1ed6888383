package com.apisdk.client.core;

import android.os.Build;

/**
 * What the client tells the server about itself in the User-Agent header.
 */
public class ClientInfo {

    private static ClientInfo instance;

    public static synchronized ClientInfo getInstance() {
        if (instance == null) {
            instance = new ClientInfo();
        }
        return instance;
    }

    public String getUserAgent() {
        return "teldabex (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
