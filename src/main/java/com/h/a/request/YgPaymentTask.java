/*
 * Passes a YgPaymentRequest and both Volley callbacks to ApiRequest, typed so success delivers
 * PaymentInfoData.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PaymentInfoData;

public class YgPaymentTask extends ApiRequest<PaymentInfoData>{

	public YgPaymentTask(YgPaymentRequest request,
			Response.Listener<PaymentInfoData> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
