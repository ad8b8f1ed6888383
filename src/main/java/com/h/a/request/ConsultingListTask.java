/*
 * Hands a ConsultingListRequest to ApiRequest together with the listeners, so the consulting list
 * page comes back as a ConsultingListResponse or as an error.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.ConsultingListResponse;

public class ConsultingListTask extends ApiRequest<ConsultingListResponse> {
    public ConsultingListTask(ConsultingListRequest request,
                              Listener<ConsultingListResponse> listener,
                              ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
