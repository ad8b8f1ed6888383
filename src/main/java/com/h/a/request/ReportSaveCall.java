package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.FlagResponse;

/**
 * Ties ReportSaveRequest to FlagResponse, per its getResponseClass().
 */
public class ReportSaveCall
    extends ApiRequest<FlagResponse>
{

    public ReportSaveCall(ReportSaveRequest reportSaveRequest, n.b<FlagResponse> listener, n.a errorListener)
    {
        super(reportSaveRequest, listener, errorListener);
    }
}
