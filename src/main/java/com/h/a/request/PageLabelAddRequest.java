/*
 * Carries one label name to the label-add endpoint by POST and names LabelData2 as the type the
 * reply is parsed into.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.LabelData2;
import java.util.Map;

public class PageLabelAddRequest extends ApiParams {

	private String labelName;
	
	public PageLabelAddRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	@Override
	public Class<LabelData2> getResponseClass() { return LabelData2.class; }
	@Override
	public String getApiPath() { return "/v1/post/page_label_add"; }
	@Override
	public Map<String, String> getHeaders() { return headers; }
	@Override
	public Map<String, String> getCommonParams() { return commonParams; }
	
	/**
	 * If setLabelName was never called, or was given null, no labelName key is added and this call
	 * leaves the inherited params map untouched.
	 */
	@Override
	public Map<String, String> getParams() { 
		if (this.labelName != null)
			addParam( "labelName", toParamString( this.labelName ) );

		return params; 
	}
}
