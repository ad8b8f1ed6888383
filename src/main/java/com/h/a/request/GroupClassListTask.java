/*
 * Wraps a GroupClassListRequest in an ApiRequest typed on GroupClassResult, which matches that
 * request's result class, and passes the params and both listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.GroupClassResult;

public class GroupClassListTask extends ApiRequest<GroupClassResult> {
	
	public GroupClassListTask(GroupClassListRequest params,
			Listener<GroupClassResult> listener,
			ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
