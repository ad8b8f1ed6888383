/*
 * Builds the parameters of an address list call to /v1/user/address/list, read back as
 * AddressListData, with an optional parentId as its only filter.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.AddressListData;

import java.util.Map;

/**
 * Parameters of /v1/user/address/list; the reply is AddressListData.
 */
public class UserAddressListRequest extends ApiParams {

    private Long parentId;

    public UserAddressListRequest(String token) {
        super(token);
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    @Override
    public String getPath() {
        return "/v1/user/address/list";
    }

    @Override
    public Class<AddressListData> getResponseClass() {
        return AddressListData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // With parentId null nothing is put, so the request carries no "parentId" key at all.
        if (parentId != null) {
            putParam("parentId", toParamValue(parentId));
        }
        return params;
    }
}
