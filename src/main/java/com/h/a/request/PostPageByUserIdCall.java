/*
 * Ties a PostPageByUserIdRequest to Volley success and error listeners, so the base request
 * delivers a parsed PostCustomerData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PostCustomerData;

public class PostPageByUserIdCall extends ApiRequest<PostCustomerData>{

	public PostPageByUserIdCall( PostPageByUserIdRequest sendData,com.android.volley.Response.Listener<PostCustomerData> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(sendData, listener, errorListener);
	}

}
