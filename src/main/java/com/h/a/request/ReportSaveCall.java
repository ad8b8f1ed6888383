/*
 * Binds a ReportSaveRequest's parameters to a Volley request typed for FlagResponse. The success
 * and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.FlagResponse;

public class ReportSaveCall
    extends ApiRequest<FlagResponse>
{

    public ReportSaveCall(ReportSaveRequest reportSaveRequest, Response.Listener<FlagResponse> listener, Response.ErrorListener errorListener)
    {
        super(reportSaveRequest, listener, errorListener);
    }
}
