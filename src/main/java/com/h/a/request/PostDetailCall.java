package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PostData;

/**
 * Ties PostDetailRequest to PostData and passes both listeners straight to ApiRequest.
 */
public class PostDetailCall extends ApiRequest<PostData> {

	public PostDetailCall(PostDetailRequest sendData, com.a.a.n.b<PostData> listener, com.a.a.n.a errorListener) {
		super(sendData, listener, errorListener);
	}

}
