package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PraiseCountData;

/**
 * Ties PostCancelPraiseRequest to PraiseCountData and passes both listeners straight to
 * ApiRequest.
 */
public class PostCancelPraiseCall extends ApiRequest<PraiseCountData> {

	public PostCancelPraiseCall( PostCancelPraiseRequest sendData, com.a.a.n.b<PraiseCountData> listener,
			com.a.a.n.a errorListener ) {
		super( sendData, listener, errorListener );
	}

}
