package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.CheckGroupData;

/**
 * Runs a CheckListRequest through ApiRequest, delivering CheckGroupData to the listener.
 */
public class CheckListTask extends ApiRequest<CheckGroupData>{

	public CheckListTask(CheckListRequest request,
			n.b<CheckGroupData> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
