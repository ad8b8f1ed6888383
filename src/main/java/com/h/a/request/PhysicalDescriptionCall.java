/*
 * Ties a PhysicalDescriptionRequest to Volley success and error listeners, so the base request
 * delivers a parsed PhysicalTypeData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PhysicalTypeData;

public class PhysicalDescriptionCall extends ApiRequest<PhysicalTypeData> {

	public PhysicalDescriptionCall( PhysicalDescriptionRequest sendData, com.android.volley.Response.Listener<PhysicalTypeData> listener, com.android.volley.Response.ErrorListener errorListener ) {
		super( sendData, listener, errorListener );
	}

}
