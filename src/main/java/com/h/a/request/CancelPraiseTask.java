/*
 * Pairs a CancelPraiseRequest with success and error listeners through ApiRequest, typed to
 * NoDataResponse, so the success listener receives the parsed cancel praise reply.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.NoDataResponse;

public class CancelPraiseTask extends ApiRequest<NoDataResponse> {
    public CancelPraiseTask(CancelPraiseRequest request,
                            Listener<NoDataResponse> listener,
                            ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
