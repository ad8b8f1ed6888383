package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PostSummaryData;

/**
 * Ties PostListMuidRequest to PostSummaryData and passes both listeners straight to ApiRequest.
 */
public class PostListMuidCall extends ApiRequest<PostSummaryData>{

	public PostListMuidCall( PostListMuidRequest sendData,com.a.a.n.b<PostSummaryData> listener,
			com.a.a.n.a errorListener) {
		super(sendData, listener, errorListener);
	}

}
