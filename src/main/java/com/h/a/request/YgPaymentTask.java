package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.PaymentInfoData;

/**
 * Runs a YgPaymentRequest through ApiRequest, delivering PaymentInfoData to the listener.
 */
public class YgPaymentTask extends ApiRequest<PaymentInfoData>{

	public YgPaymentTask(YgPaymentRequest request,
			n.b<PaymentInfoData> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
