/*
 * Gson model whose accounts JSON array becomes a list of ApiAccountBo; the list stays null when
 * the key is absent from the reply.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ApiAccountBo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for account list.
 */
public class AccountsResult extends BaseModel {

    @SerializedName("accounts")
    private List<ApiAccountBo> accounts;

    public List<ApiAccountBo> getAccounts() {
        return accounts;
    }
}
