/*
 * Builds the query for the post search endpoint and names PostsSearchResponse as the type the
 * reply is parsed into; PostsSearchRequest takes this object. Callers set the paging and category
 * values first, and getParams then turns them into parameters.
 */
package com.network.api.request;

import com.app.api.base.ApiParams;
import com.network.api.response.PostsSearchResponse;

import java.util.Map;

/**
 * Parameters of /v1/posts/search; the reply is PostsSearchResponse.
 */
public class PostsSearchParams extends ApiParams {

    /**
     * Boxed so that null can mean "never set"; the setters take primitives, so once a value is set
     * it cannot be cleared back to null.
     */
    private Integer page;
    private Long categoryId;
    private Integer pageSize;

    public PostsSearchParams(String token) {
        super(token);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getPath() {
        return "/v1/posts/search";
    }

    @Override
    public Class<PostsSearchResponse> getResponseClass() {
        return PostsSearchResponse.class;
    }

    /**
     * Adds only the values that were set. For example, setPage(2) and setPageSize(20) with no
     * setCategoryId add page and pageSize but no categoryId key.
     */
    @Override
    public Map<String, String> getParams() {
        if (page != null) {
            putParam("page", toParamValue(page));
        }
        if (categoryId != null) {
            putParam("categoryId", toParamValue(categoryId));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        return params;
    }
}
