/*
 * Ties a PostPageLoginListRequest to Volley success and error listeners, so the base request
 * delivers a parsed PostRecordData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PostRecordData;

public class PostPageLoginListCall extends ApiRequest<PostRecordData>{

	public PostPageLoginListCall( PostPageLoginListRequest sendData,com.android.volley.Response.Listener<PostRecordData> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(sendData, listener, errorListener);
	}

}
