package com.remote.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.InvitationCodeResponse;

import java.util.Map;

/**
 * Parameters of /v1/invitation/code; the reply is InvitationCodeResponse.
 */
public class InvitationCodeRequest extends ApiParams {

    public InvitationCodeRequest(String token) {
        super(token);
    }

    /** The inviter's code to fill in; left unset, the request only asks for the filled one. */
    public void setInvitationCode(String invitationCode) {
        putParam("invitationCode", invitationCode);
    }

    @Override
    public String getPath() {
        return "/v1/invitation/code";
    }

    @Override
    public Class<InvitationCodeResponse> getResponseClass() {
        return InvitationCodeResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
