/*
 * Ties a PostPageListRequest to Volley success and error listeners, so the base request delivers a
 * parsed PostFeedData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PostFeedData;

public class PostPageListCall extends ApiRequest<PostFeedData>{

	public PostPageListCall( PostPageListRequest sendData,com.android.volley.Response.Listener<PostFeedData> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(sendData, listener, errorListener);
	}

}
