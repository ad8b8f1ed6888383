/*
 * Maps a measurement type string to a help-page code and loads that page through the inherited
 * requestPage, so results and errors follow the parent's document handling.
 */
package com.teldabex.app.libbusiness.common.health.info;

import android.text.TextUtils;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

public class HealthIndicatorApi extends HealthInfoApi {

    private Request requestIndicator(String code, ApiService.Callback1<String> callback) {
        return super.requestPage(code, callback);
    }
    /**
     * Six type strings have a page code; for example "6" gives "pappblood". Any other value, null
     * included, returns null and never invokes the callback.
     */
    public Request loadIndicator(String metroType, ApiService.Callback1<String> callback) {
        if (TextUtils.equals(metroType, "6")) {
            return requestIndicator("pappblood", callback);
        } else if (TextUtils.equals(metroType, "1")) {
            return requestIndicator("pappratings", callback);
        } else if (TextUtils.equals(metroType, "9")) {
            return requestIndicator("pappoximeter", callback);
        } else if (TextUtils.equals(metroType, "8")) {
            return requestIndicator("papppulmonary", callback);
        } else if (TextUtils.equals(metroType, "2")) {
            return requestIndicator("pappeyesight", callback);
        } else if (TextUtils.equals(metroType, "7")) {
            return requestIndicator("papphearrate", callback);
        } else {
            return null;
        }
    }
}
