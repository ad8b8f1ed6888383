/*
 * Carries the old and new password for the password change call, POSTed to /v1/change/password
 * with the reply read as BindingOnlyResponse.
 */
package com.api.client.request;

import com.app.api.base.ApiParams;
import com.h.a.response.BindingOnlyResponse;

import java.util.Map;

/**
 * Parameters of /v1/change/password; the reply is BindingOnlyResponse.
 */
public class ChangePasswordParams extends ApiParams {

    private String oldPassword;
    private String newPassword;

    public ChangePasswordParams(String token) {
        super(token);
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    public String getPath() {
        return "/v1/change/password";
    }

    @Override
    public Class<BindingOnlyResponse> getResponseClass() {
        return BindingOnlyResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // A null field is skipped, but putParam writes into the shared params map, so an entry put
        // by an earlier call stays there.
        if (oldPassword != null) {
            putParam("oldPassword", toParamValue(oldPassword));
        }
        if (newPassword != null) {
            putParam("newPassword", toParamValue(newPassword));
        }
        return params;
    }
}
