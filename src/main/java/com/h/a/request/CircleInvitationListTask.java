/*
 * Connects a CircleInvitationListRequest to the caller's listeners through ApiRequest, so a page
 * of circle posts is delivered as a CircleListResponse or reported to errorListener.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.CircleListResponse;

public class CircleInvitationListTask extends ApiRequest<CircleListResponse> {
    public CircleInvitationListTask(CircleInvitationListRequest request,
                                    Listener<CircleListResponse> listener,
                                    ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
