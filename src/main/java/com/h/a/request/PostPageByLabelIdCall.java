/*
 * Ties a PostPageByLabelIdRequest to Volley success and error listeners, so the base request
 * delivers a parsed PostPageData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PostPageData;

public class PostPageByLabelIdCall extends ApiRequest<PostPageData>{

	public PostPageByLabelIdCall( PostPageByLabelIdRequest sendData,com.android.volley.Response.Listener<PostPageData> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(sendData, listener, errorListener);
	}

}
