package com.teldabex.app.libbusiness.common.net.api;

import com.android.volley.Request;

/**
 * The adverts of one position code (e.g. "APP_DOCTOR").
 */
public interface AdApi {

    /** Delivers the position's ads as a List of pojo.index.AdEntity, with the position code. */
    Request requestAdList(String posCode, AdListCallback callback);

    interface AdListCallback extends ApiService.Callback2<Object, Object> {
    }
}
