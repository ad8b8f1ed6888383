package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EvalData;

/**
 * Ties PostEvaluateRequest to EvalData and passes both listeners straight to ApiRequest.
 */
public class PostEvaluateCall extends ApiRequest<EvalData> {

	public PostEvaluateCall(PostEvaluateRequest sendData, com.a.a.n.b<EvalData> listener, com.a.a.n.a errorListener) {
		super(sendData, listener, errorListener);
	}

}
