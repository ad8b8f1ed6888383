package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.BlankResult;

/**
 * Pairs CashWithdrawRequest parameters with the BlankResult response type.
 */
public class CashWithdrawTask extends ApiRequest<BlankResult> {
	
	public CashWithdrawTask(CashWithdrawRequest params,
			b<BlankResult> listener, a errorListener) {
		super(params, listener, errorListener);
	}

}
