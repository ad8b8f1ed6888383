package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PostCustomerData;

/**
 * Ties PostPageByUserIdRequest to PostCustomerData and passes both listeners straight to
 * ApiRequest.
 */
public class PostPageByUserIdCall extends ApiRequest<PostCustomerData>{

	public PostPageByUserIdCall( PostPageByUserIdRequest sendData,com.a.a.n.b<PostCustomerData> listener,
			com.a.a.n.a errorListener) {
		super(sendData, listener, errorListener);
	}

}
