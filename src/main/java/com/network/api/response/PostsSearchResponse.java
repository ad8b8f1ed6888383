/*
 * Carries one page of search results; the posts list is null if the reply has no "posts" key, and
 * callers must handle that case.
 */
package com.network.api.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;
import com.network.api.model.PostModel;

import java.util.List;

/**
 * One page of posts found by PostsSearchParams.
 */
public class PostsSearchResponse extends BaseModel {

    @SerializedName("posts")
    private List<PostModel> posts;

    public List<PostModel> getPosts() {
        return posts;
    }
}
