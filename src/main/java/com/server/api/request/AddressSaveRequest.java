/*
 * Builds the parameters for saving an address; AddressSaveTask sends them and reads an
 * EmptyInfoData reply. Each setter stores one optional field. getParams then passes every field
 * that is non-null to putParam under its own key and returns the inherited params map. Fields left
 * unset are simply absent from the request.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyInfoData;

import java.util.Map;

/**
 * Parameters of /v1/address/save; the reply is EmptyInfoData.
 */
public class AddressSaveRequest extends ApiParams {

    /**
     * Every field is a boxed or reference type, and null means the field is not sent.
     */
    private Long id;
    private String trueName;
    private String areaDetail;
    private String telephone;
    private String mobile;
    private Long areaId;
    private String zip;
    /**
     * Has three states: true, false and null. Only true and false produce a defaultVal key.
     */
    private Boolean defaultVal;

    public AddressSaveRequest(String token) {
        super(token);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setDefaultVal(Boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    @Override
    public String getPath() {
        return "/v1/address/save";
    }

    @Override
    public Class<EmptyInfoData> getResponseClass() {
        return EmptyInfoData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The same check-then-put pattern repeats for each field. A field that is null when
        // getParams runs is skipped, but this method does not remove a key that an earlier call
        // already added.
        if (id != null) {
            putParam("id", toParamValue(id));
        }
        if (trueName != null) {
            putParam("trueName", toParamValue(trueName));
        }
        if (areaDetail != null) {
            putParam("areaDetail", toParamValue(areaDetail));
        }
        if (telephone != null) {
            putParam("telephone", toParamValue(telephone));
        }
        if (mobile != null) {
            putParam("mobile", toParamValue(mobile));
        }
        if (areaId != null) {
            putParam("areaId", toParamValue(areaId));
        }
        if (zip != null) {
            putParam("zip", toParamValue(zip));
        }
        if (defaultVal != null) {
            putParam("defaultVal", toParamValue(defaultVal));
        }
        return params;
    }
}
