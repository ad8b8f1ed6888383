/*
 * Has the same shape as the label-add request, but POSTs an optional label name to the label list
 * endpoint and parses the reply as LabelListData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.LabelListData;
import java.util.Map;

public class PageLabelListRequest extends ApiParams {

	private String labelName;
	
	public PageLabelListRequest( String restPath ) {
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
	public Class<LabelListData> getResponseClass() { return LabelListData.class; }
	@Override
	public String getApiPath() { return "/v1/post/page_label_list"; }
	@Override
	public Map<String, String> getHeaders() { return headers; }
	@Override
	public Map<String, String> getCommonParams() { return commonParams; }
	
	/**
	 * labelName is optional here: a null name adds no parameter, so this method then adds no key
	 * to the request at all.
	 */
	@Override
	public Map<String, String> getParams() { 
		if (this.labelName != null)
			addParam( "labelName", toParamString( this.labelName ) );

		return params; 
	}
}
