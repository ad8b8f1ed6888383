/*
 * Wraps a CheckListRequest in ApiRequest so the success listener is typed to CheckGroupData
 * replies.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.CheckGroupData;

public class CheckListTask extends ApiRequest<CheckGroupData>{

	public CheckListTask(CheckListRequest request,
			Response.Listener<CheckGroupData> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
