/*
 * Binds an ArticleMarkDetailsRequest to success and error listeners through ApiRequest, so the
 * caller gets either an ArticleDetailResponse or an error callback for the article mark details
 * call.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.ArticleDetailResponse;

public class ArticleMarkDetailsTask extends ApiRequest<ArticleDetailResponse> {
    public ArticleMarkDetailsTask(ArticleMarkDetailsRequest request,
                                  Listener<ArticleDetailResponse> listener,
                                  ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
