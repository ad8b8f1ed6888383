/*
 * Ties a PhysicalSaveRequest to Volley success and error listeners, so the base request delivers a
 * parsed PhysicalData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PhysicalData;

public class PhysicalSaveCall extends ApiRequest<PhysicalData> {

	public PhysicalSaveCall( PhysicalSaveRequest sendData, com.android.volley.Response.Listener<PhysicalData> listener, com.android.volley.Response.ErrorListener errorListener ) {
		super( sendData, listener, errorListener );
	}

}
