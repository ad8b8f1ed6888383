/*
 * Declares a single search request on top of BaseApi that delivers a list of Post through a
 * Callback1.
 */
package com.teldabex.app.libbusiness.common.net.api.shop.search;

import com.android.volley.Request;
import com.h.a.model.Post;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.shop.base.BaseApi;

import java.util.List;

public interface SearchApi extends BaseApi {

    Request loadItems(boolean q, int w, int len, Callback1<List<Post>> cb);
}
