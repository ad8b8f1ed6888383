/*
 * Ties a PageLabelAddRequest to Volley success and error listeners, so the base request delivers a
 * parsed LabelData2 or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.LabelData2;

public class PageLabelAddCall extends ApiRequest<LabelData2> {

	public PageLabelAddCall( PageLabelAddRequest sendData, com.android.volley.Response.Listener<LabelData2> listener, com.android.volley.Response.ErrorListener errorListener ) {
		super( sendData, listener, errorListener );
	}

}
