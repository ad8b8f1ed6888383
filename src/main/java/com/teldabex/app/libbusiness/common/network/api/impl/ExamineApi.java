/*
 * Builds a Volley request for one examination type's description and returns it to the caller. It
 * reports through a Callback1: onSuccess with the content text, or onError with a code and
 * message. Server-side failures and transport failures both end in onError.
 */
package com.teldabex.app.libbusiness.common.network.api.impl;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.request.PhysicalDescriptionCall;
import com.h.a.request.PhysicalDescriptionRequest;
import com.h.a.response.PhysicalTypeData;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;

/**
 * The phone examinations' texts from the server.
 */
public class ExamineApi extends ApiServiceImpl.TokenParams {

    /** How an examination type (e.g. "7" heart rate) is measured: its description text. */
    public Request getTestDescription(String type, final ApiService.Callback1 callback) {
        PhysicalDescriptionRequest request = new PhysicalDescriptionRequest(getToken());
        // Long.valueOf throws NumberFormatException for null or non-numeric text before any
        // request exists: "7" becomes 7L, but "abc" throws.
        request.setPhysicalTypeId(Long.valueOf(type));
        return new PhysicalDescriptionCall(request, new Response.Listener<PhysicalTypeData>() {
            @Override
            public void onResponse(PhysicalTypeData response) {
                // Success needs all three checks: a non-null response, isSuccess, and a non-null
                // physical type. Anything else goes to onError.
                if (response != null && response.isSuccess() && response.getPhysicalType() != null) {
                    callback.onSuccess(response.getPhysicalType().getContent());
                } else {
                    // A null response gives onError(null, null); otherwise the server's own error
                    // code and message are passed on.
                    callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures carry no error code, only Volley's message, which may itself
                // be null.
                callback.onError(null, error.getMessage());
            }
        });
    }
}
