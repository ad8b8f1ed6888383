/*
 * Ties a PostCancelPraiseRequest to Volley success and error listeners, so the base request
 * delivers a parsed PraiseCountData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PraiseCountData;

public class PostCancelPraiseCall extends ApiRequest<PraiseCountData> {

	public PostCancelPraiseCall( PostCancelPraiseRequest sendData, com.android.volley.Response.Listener<PraiseCountData> listener,
			com.android.volley.Response.ErrorListener errorListener ) {
		super( sendData, listener, errorListener );
	}

}
