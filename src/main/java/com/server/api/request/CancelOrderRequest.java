/*
 * Builds the parameters for cancelling an order: an id and an optional reason. CancelOrderTask
 * sends them and hands the EmptyPingData reply to its listener. getParams adds each non-null field
 * to the inherited params map.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyPingData;

import java.util.Map;

/**
 * Parameters of /v1/server/cancel/order; the reply is EmptyPingData.
 */
public class CancelOrderRequest extends ApiParams {

    private Long id;
    private String reason;

    public CancelOrderRequest(String token) {
        super(token);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String getPath() {
        return "/v1/server/cancel/order";
    }

    @Override
    public Class<EmptyPingData> getResponseClass() {
        return EmptyPingData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The id and the reason are checked separately, so a reason can go out without an id and
        // an id without a reason.
        if (id != null) {
            putParam("id", toParamValue(id));
        }
        if (reason != null) {
            putParam("reason", toParamValue(reason));
        }
        return params;
    }
}
