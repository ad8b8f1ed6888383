/*
 * Updates a customer's profile with one POST. Each setter stores one field, and getParams copies
 * every non-null field into the inherited params map under a key equal to the field name, so any
 * subset of fields can be sent. The reply is read as an AckResponse. All setters must run before
 * getParams, which reads the fields at call time. The numeric fields height, weight and sex are
 * Integers passed through toParamValue; the rest are strings.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.AckResponse;

import java.util.Map;

/**
 * 修改顾客信息
 */
public class CustomerUpdateRequest extends ApiParams {
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 姓名
     */
    private String name;
    /**
     * 身高
     */
    private Integer height;
    /**
     * 体重
     */
    private Integer weight;
    /**
     * 性别
     */
    private Integer sex;
    /**
     * 手机号码
     */
    private String mobile;
    /**
     * 出生日期
     */
    private String birthDate;
    /**
     * 邮箱地址
     */
    private String email;
    /**
     * 头像
     */
    private String headImgPath;
    /**
     * 过敏史
     */
    private String allergHistory;
    /**
     * 既往史
     */
    private String transHistory;
    /**
     * 遗传病
     */
    private String transGenetic;
    /**
     * 血型
     */
    private String blood;
    /**
     * 签名
     */
    private String userSignature;

    public CustomerUpdateRequest(String apiToken) {
        super(apiToken);
    }

    /**
     * Setters only store the value; passing null clears a field, so getParams leaves it out.
     */
    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAllergHistory(String allergHistory) {
        this.allergHistory = allergHistory;
    }

    public void setTransHistory(String transHistory) {
        this.transHistory = transHistory;
    }

    public void setTransGenetic(String transGenetic) {
        this.transGenetic = transGenetic;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    @Override
    public Class<AckResponse> getResponseClass() {
        return AckResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/customer/update";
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
        // Fourteen independent checks run in field order; for example, with only weight 60 and sex
        // 1 set, exactly those two parameters are added and the other twelve fields are skipped.
        if (nickname != null)
            addParam("nickname", toParamValue(nickname));
        if (name != null)
            addParam("name", toParamValue(name));
        if (height != null)
            addParam("height", toParamValue(height));
        if (weight != null)
            addParam("weight", toParamValue(weight));
        if (sex != null)
            addParam("sex", toParamValue(sex));
        // mobile, birthDate and email are plain strings sent as given, with no format check in
        // this class.
        if (mobile != null)
            addParam("mobile", toParamValue(mobile));
        if (birthDate != null)
            addParam("birthDate", toParamValue(birthDate));
        if (email != null)
            addParam("email", toParamValue(email));
        if (headImgPath != null)
            addParam("headImgPath", toParamValue(headImgPath));
        // The three history fields and blood are free strings; an unset one is left out entirely.
        if (allergHistory != null)
            addParam("allergHistory", toParamValue(allergHistory));
        if (transHistory != null)
            addParam("transHistory", toParamValue(transHistory));
        if (transGenetic != null)
            addParam("transGenetic", toParamValue(transGenetic));
        if (blood != null)
            addParam("blood", toParamValue(blood));
        if (userSignature != null)
            addParam("userSignature", toParamValue(userSignature));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
