/*
 * Serves one page of posts, picking the endpoint by login state: the anonymous list request when
 * the token is null or empty, and the logged-in list request otherwise. Both branches hand the
 * post list to the callback unchanged.
 */
package com.teldabex.app.libbusiness.common.search.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.Post;
import com.h.a.request.PostPageListCall;
import com.h.a.request.PostPageListRequest;
import com.h.a.request.PostPageLoginListCall;
import com.h.a.request.PostPageLoginListRequest;
import com.h.a.response.PostFeedData;
import com.h.a.response.PostRecordData;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.shop.search.SearchApi;
import com.teldabex.app.libbusiness.common.mall.api.MallApiClient;

import java.util.List;

/**
 * Loads a page of posts; the logged-in request is used when a token is present.
 */
public class GoodsSearchRequest extends MallApiClient implements SearchApi {


    /**
     * openActId is the zero-based page index, sent as openActId + 1, and storeId is the page size.
     * The token test treats null and "" alike. Both branches build their parameters from getExtra
     * rather than the token, and both return the request to the caller.
     */
    @Override
    public Request loadItems(boolean requireCoupon, int openActId, int storeId, final Callback1<List<Post>> callback) {
        if (getToken() == null || getToken().equals("")) {
            PostPageListRequest postPageListRequest = new PostPageListRequest(getExtra());
            postPageListRequest.setPageNum(openActId + 1);
            postPageListRequest.setPageSize(storeId);
            return new PostPageListCall(postPageListRequest, new Response.Listener() {
                public void handle(PostFeedData postFeedData) {
                    if (GoodsSearchRequest.this.isSuccess(postFeedData)) {
                        // The list is passed on exactly as returned, so a response with no list
                        // reaches onSuccess as null.
                        callback.onSuccess(postFeedData.getPostList());
                    } else {
                        callback.onError(postFeedData.getErrorCode(), postFeedData.getErrorMessage());
                    }
                }

                @Override
                public void onResponse(Object o) {
                    this.handle((PostFeedData) o);
                }

            }, createErrorListener());
        }
        else {
            // The logged-in branch pages the same way but uses its own request, call and result
            // types, PostRecordData in place of PostFeedData.
            PostPageLoginListRequest postPageLoginListRequest = new PostPageLoginListRequest(getExtra());
            postPageLoginListRequest.setPageNum(openActId + 1);
            postPageLoginListRequest.setPageSize(storeId);
            return new PostPageLoginListCall(postPageLoginListRequest, new Response.Listener() {
                public void handle(PostRecordData postRecordData) {
                    if (GoodsSearchRequest.this.isSuccess(postRecordData)) {
                        callback.onSuccess(postRecordData.getPostList());
                    } else {
                        callback.onError(postRecordData.getErrorCode(), postRecordData.getErrorMessage());
                    }
                }

                @Override
                public void onResponse(Object o) {
                    this.handle((PostRecordData) o);
                }

            }, createErrorListener());
        }

    }
}
