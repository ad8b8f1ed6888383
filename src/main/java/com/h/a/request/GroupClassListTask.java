package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.GroupClassResult;

/**
 * Pairs GroupClassListRequest parameters with the GroupClassResult response type.
 */
public class GroupClassListTask extends ApiRequest<GroupClassResult> {
	
	public GroupClassListTask(GroupClassListRequest params,
			b<GroupClassResult> listener,
			a errorListener) {
		super(params, listener, errorListener);
	}

}
