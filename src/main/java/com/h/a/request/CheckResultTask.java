/*
 * Hands a CheckResultRequest and its Volley listeners to ApiRequest, typed so success delivers
 * CheckResultInfo.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.CheckResultInfo;

public class CheckResultTask extends ApiRequest<CheckResultInfo>{

	public CheckResultTask( CheckResultRequest request,Response.Listener<CheckResultInfo> listener,Response.ErrorListener errorListener){
		super(request, listener, errorListener);
	}

}
