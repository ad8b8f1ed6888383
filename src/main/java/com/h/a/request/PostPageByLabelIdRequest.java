/*
 * Pages through posts filtered by label. Callers set a label name and paging values, and getParams
 * sends them by POST to the list-by-label endpoint. The reply is parsed as PostPageData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PostPageData;
import java.util.Map;

public class PostPageByLabelIdRequest extends ApiParams {

	private Integer	pageSize;
	private Integer	pageNum;
	/**
	 * The filter goes out as a label name string under the key labelName. This request has no
	 * numeric label id field.
	 */
	private String	labelName;

	public PostPageByLabelIdRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setPageSize( Integer pageSize ) {
		this.pageSize = pageSize;
	}

	public void setLabelName( String labelName ) {
		this.labelName = labelName;
	}

	public void setPageNum( Integer pageNum ) {
		this.pageNum = pageNum;
	}

	@Override
	public Class<PostPageData> getResponseClass() {
		return PostPageData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/post/page_post_listBylabelId";
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public Map<String, String> getCommonParams() {
		return commonParams;
	}

	/**
	 * Each key is added only for a non-null field, with labelName first. With no label set, the
	 * call carries only the paging values.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( this.labelName != null )
			addParam( "labelName", toParamString( this.labelName ) );
		if ( this.pageSize != null )
			addParam( "pageSize", toParamString( this.pageSize ) );
		if ( this.pageNum != null )
			addParam( "pageNum", toParamString( this.pageNum ) );
		return params;
	}
}
