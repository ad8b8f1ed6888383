/*
 * Pairs a CashWithdrawRequest with a Volley request typed on BlankResult, the class that request's
 * getResultClass names, and passes the params and both listeners to ApiRequest.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.BlankResult;

public class CashWithdrawTask extends ApiRequest<BlankResult> {
	
	public CashWithdrawTask(CashWithdrawRequest params,
			Listener<BlankResult> listener, ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
