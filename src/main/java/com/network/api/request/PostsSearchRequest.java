package com.network.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.network.api.response.PostsSearchResponse;

/**
 * Sends a PostsSearchParams and hands the PostsSearchResponse reply to the listener.
 */
public class PostsSearchRequest extends ApiRequest<PostsSearchResponse> {

    public PostsSearchRequest(PostsSearchParams params, Response.Listener<PostsSearchResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
