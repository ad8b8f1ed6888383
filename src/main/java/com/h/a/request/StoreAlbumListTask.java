/*
 * Wraps a StoreAlbumListRequest in an ApiRequest typed on StoreAlbumResult, which matches that
 * request's result class, and passes the params and both listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.StoreAlbumResult;

public class StoreAlbumListTask extends ApiRequest<StoreAlbumResult> {
	
	public StoreAlbumListTask(StoreAlbumListRequest params,
			Listener<StoreAlbumResult> listener,
			ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
