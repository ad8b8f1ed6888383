/*
 * Builds a POST to /v1/integral/computeOrder from a goods JSON string, an address id, recipient,
 * area and phone fields, and an igoMsg string. The reply is read as ComputeOrderResult, and
 * IntegralComputeOrderTask is the ApiRequest that sends it.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.ComputeOrderResult;

public class IntegralComputeOrderRequest extends ApiParams {
	
	/**
	 * goodsJson is a plain String, so this class sends it exactly as given and neither builds nor
	 * validates the JSON.
	 */
	private String goodsJson;
	
	private Long addressId;
	
	private String trueName;
	
	private Long areaId;
	
	private String zip;
	
	private String areaInfo;
	
	/**
	 * mobile and telephone are separate keys, so the body may carry both, either or neither.
	 */
	private String mobile;
	
	private String telephone;
	
	private String igoMsg;

	public IntegralComputeOrderRequest(String url) {
		super(url);
	}

	public void setGoodsJson(String goodsJson) {
		this.goodsJson = goodsJson;
	}

	public void setAddressId(Long addressId) {
		this.addressId = addressId;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setAreaInfo(String areaInfo) {
		this.areaInfo = areaInfo;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setIgoMsg(String igoMsg) {
		this.igoMsg = igoMsg;
	}

	@Override
	public String getPath() {
		return "/v1/integral/computeOrder";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<ComputeOrderResult> getResultClass() {
		return ComputeOrderResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// All nine fields are optional and independent. Each non-null field is converted and put
		// under its own field name, in declaration order, so supplying both addressId and the
		// separate address fields sends both sets.
		if(this.goodsJson != null) putBodyParam("goodsJson", this.toParamString(this.goodsJson));
		if(this.addressId != null) putBodyParam("addressId", this.toParamString(this.addressId));
		if(this.trueName != null) putBodyParam("trueName", this.toParamString(this.trueName));
		if(this.areaId != null) putBodyParam("areaId", this.toParamString(this.areaId));
		if(this.zip != null) putBodyParam("zip", this.toParamString(this.zip));
		if(this.areaInfo != null) putBodyParam("areaInfo", this.toParamString(this.areaInfo));
		if(this.mobile != null) putBodyParam("mobile", this.toParamString(this.mobile));
		if(this.telephone != null) putBodyParam("telephone", this.toParamString(this.telephone));
		if(this.igoMsg != null) putBodyParam("igoMsg", this.toParamString(this.igoMsg));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
