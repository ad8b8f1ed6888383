/*
 * Carries the one optional invitation id of a collect/status call; getParams passes it to putParam
 * only when it was set, and the reply is read as PraiseFavoriteResponse.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PraiseFavoriteResponse;

import java.util.Map;

/**
 * Parameters of /v1/collect/status; the reply is PraiseFavoriteResponse.
 */
public class CollectStatusParams extends ApiParams {

    private Long invitationId;

    public CollectStatusParams(String token) {
        super(token);
    }

    /**
     * Null is accepted here and means getParams skips the invitationId key.
     */
    public void setInvitationId(Long invitationId) {
        this.invitationId = invitationId;
    }

    @Override
    public String getPath() {
        return "/v1/collect/status";
    }

    @Override
    public Class<PraiseFavoriteResponse> getResponseClass() {
        return PraiseFavoriteResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (invitationId != null) {
            putParam("invitationId", toParamValue(invitationId));
        }
        return params;
    }
}
