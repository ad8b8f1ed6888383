/*
 * Ties a PageLabelListRequest to Volley success and error listeners, so the base request delivers
 * a parsed LabelListData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.LabelListData;

public class PageLabelListCall extends ApiRequest<LabelListData> {

	public PageLabelListCall( PageLabelListRequest sendData, com.android.volley.Response.Listener<LabelListData> listener, com.android.volley.Response.ErrorListener errorListener ) {
		super( sendData, listener, errorListener );
	}

}
