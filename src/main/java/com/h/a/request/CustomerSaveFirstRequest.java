/*
 * Saves a customer's profile fields in one POST to the save first endpoint. Each setter stores one
 * value, and getParams copies every non-null value into the inherited params map, so a caller can
 * send any subset. The reply is read as a VoidResponse. All setters must run before getParams,
 * because the fields are read only at that point.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.VoidResponse;

import java.util.Map;

public class CustomerSaveFirstRequest extends ApiParams {
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 出生日期
     */
    private String birthDate;
    /**
     * 地址
     */
    private String address;
    /**
     * paddress is a separate string from address and is sent under its own key, paddress, when
     * set.
     */
    private String paddress;
    /**
     * 性别
     */
    private Integer sex;
    /**
     * 身高
     */
    private Integer height;
    /**
     * 体重
     */
    private Integer weight;

    public CustomerSaveFirstRequest(String apiToken) {
        super(apiToken);
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setPaddress(String paddress) {
        this.paddress = paddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public Class<VoidResponse> getResponseClass() {
        return VoidResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/user/customer/savefirst";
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
    public Map<String, String> getParams() {
        // With only nickname and sex set, just those two parameters are added and the other five
        // fields are skipped; birthDate goes out as the string it was given, with no date parsing
        // here.
        if (height != null)
            addParam("height", toParamValue(height));
        if (weight != null)
            addParam("weight", toParamValue(weight));
        if (nickname != null)
            addParam("nickname", toParamValue(nickname));
        if (sex != null)
            addParam("sex", toParamValue(sex));
        if (birthDate != null)
            addParam("birthDate", toParamValue(birthDate));
        if (paddress != null)
            addParam("paddress", toParamValue(paddress));
        if (address != null)
            addParam("address", toParamValue(address));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
