/*
 * Describes a call to /v1/collect/cancel whose reply is decoded as StatusResponse. The caller
 * builds it with a token, sets any of fid, invitationId and targetId, and then getParams copies
 * the ones that are set into the inherited params map. The setters must be called before
 * getParams, which reads the fields at that moment.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.StatusResponse;

import java.util.Map;

/**
 * Parameters of /v1/collect/cancel; the reply is StatusResponse.
 */
public class CancelCollectParams extends ApiParams {

    /**
     * All three fields start null and stay null unless their setter is called.
     */
    private String fid;
    private String invitationId;
    private String targetId;

    public CancelCollectParams(String token) {
        super(token);
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public String getPath() {
        return "/v1/collect/cancel";
    }

    @Override
    public Class<StatusResponse> getResponseClass() {
        return StatusResponse.class;
    }

    /**
     * Adds each field under its own key only when it is non-null, so an unset field is left out of
     * the request rather than sent as empty. With only targetId set, just that one key is added.
     */
    @Override
    public Map<String, String> getParams() {
        if (fid != null) {
            putParam("fid", toParamValue(fid));
        }
        if (invitationId != null) {
            putParam("invitationId", toParamValue(invitationId));
        }
        if (targetId != null) {
            putParam("targetId", toParamValue(targetId));
        }
        return params;
    }
}
