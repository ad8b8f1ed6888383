package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.StoreAlbumResult;

/**
 * Pairs StoreAlbumListRequest parameters with the StoreAlbumResult response type.
 */
public class StoreAlbumListTask extends ApiRequest<StoreAlbumResult> {
	
	public StoreAlbumListTask(StoreAlbumListRequest params,
			b<StoreAlbumResult> listener,
			a errorListener) {
		super(params, listener, errorListener);
	}

}
