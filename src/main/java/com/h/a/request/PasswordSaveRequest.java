/*
 * Describes a POST to the money password save path that carries a new password and a mobile
 * verification code, with a BareResponse as the parsed reply. Callers set either value through its
 * setter before getParams runs.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.BareResponse;

import java.util.Map;

public class PasswordSaveRequest extends ApiParams {

    private String newPassword;
    private String verifyCode;

    public PasswordSaveRequest(String tag) {
        super(tag);
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public String getPath() {
        return "/v1/cloud/buyer/money/password/save";
    }

    @Override
    public Class<BareResponse> getResponseClass() {
        return BareResponse.class;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * Each value is added only when set: if only setNewPassword was called, the request carries
     * new_password and no mobile_verify_code key.
     */
    @Override
    public Map<String, String> getParams() {
        if (newPassword != null) {
            addParam("new_password", toParamValue(newPassword));
        }
        if (verifyCode != null) {
            addParam("mobile_verify_code", toParamValue(verifyCode));
        }
        return params;
    }
}
