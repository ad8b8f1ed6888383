/*
 * Describes a refund for one goods item of an order (its ids, a reason and free text) for
 * /v1/submit/refund, read back as EmptyOkData. Every setter accepts null, which keeps that key out
 * of getParams.
 */
package com.shop.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyOkData;

import java.util.Map;

/**
 * Parameters of /v1/submit/refund; the reply is EmptyOkData.
 */
public class SubmitRefundRequest extends ApiParams {

    private Long orderId;
    private Long goodsId;
    /**
     * reason and description are separate keys; setting one does not fill the other.
     */
    private String reason;
    private String description;

    public SubmitRefundRequest(String token) {
        super(token);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getPath() {
        return "/v1/submit/refund";
    }

    @Override
    public Class<EmptyOkData> getResponseClass() {
        return EmptyOkData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Keys are added in field order (orderId, goodsId, reason, description), each only when
        // its field is non-null.
        if (orderId != null) {
            putParam("orderId", toParamValue(orderId));
        }
        if (goodsId != null) {
            putParam("goodsId", toParamValue(goodsId));
        }
        if (reason != null) {
            putParam("reason", toParamValue(reason));
        }
        if (description != null) {
            putParam("description", toParamValue(description));
        }
        return params;
    }
}
