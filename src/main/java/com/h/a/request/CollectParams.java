/*
 * Collects the optional fields of a collect/add call as strings and turns them into request
 * parameters. Each setter only stores its value, and getParams passes every non-null field to
 * putParam under a key equal to the field's name before returning the inherited params map. The
 * path and reply class tie it to CollectRequest, which takes an instance of this class.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.ResultResponse;

import java.util.Map;

/**
 * Parameters of /v1/collect/add; the reply is ResultResponse.
 */
public class CollectParams extends ApiParams {

    /**
     * All eight fields are strings and start null; a field left null is not sent at all, so the
     * server sees no key rather than an empty value.
     */
    private String type;
    private String fid;
    private String invitationId;
    private String expertsId;
    private String collectType;
    private String targetId;
    private String state;
    private String id;

    public CollectParams(String token) {
        super(token);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public void setExpertsId(String expertsId) {
        this.expertsId = expertsId;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getPath() {
        return "/v1/collect/add";
    }

    @Override
    public Class<ResultResponse> getResponseClass() {
        return ResultResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Checked one by one in declaration order; for example, with only type and id set, just
        // the keys type and id are passed to putParam.
        if (type != null) {
            putParam("type", toParamValue(type));
        }
        if (fid != null) {
            putParam("fid", toParamValue(fid));
        }
        if (invitationId != null) {
            putParam("invitationId", toParamValue(invitationId));
        }
        if (expertsId != null) {
            putParam("expertsId", toParamValue(expertsId));
        }
        if (collectType != null) {
            putParam("collectType", toParamValue(collectType));
        }
        if (targetId != null) {
            putParam("targetId", toParamValue(targetId));
        }
        if (state != null) {
            putParam("state", toParamValue(state));
        }
        if (id != null) {
            putParam("id", toParamValue(id));
        }
        return params;
    }
}
