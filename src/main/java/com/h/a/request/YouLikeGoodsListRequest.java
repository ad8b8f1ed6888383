/*
 * Pairs a YouLikeGoodsListApi with Volley listeners: one receives a KeywordGoodsResult and the
 * other receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.KeywordGoodsResult;

/*********************************************************
 *       invoke com.h.a.request.YouLikeGoodsListRequest
 *               /v1/like/you_goods/list
 *********************************************************
*/
public class YouLikeGoodsListRequest extends ApiRequest<KeywordGoodsResult> {

    /**
     * 构造方法
     *
     * @param params
     *            请求参数
     * @param listener
     *            正确返回数据监听器
     * @param errorListener
     *            错误监听器
     */
    public YouLikeGoodsListRequest(YouLikeGoodsListApi params,
            Listener<KeywordGoodsResult> listener, ErrorListener errorListener) {
        // All behaviour comes from ApiRequest. The Api argument supplies the likeIds and paging
        // parameters and a result class that must match KeywordGoodsResult.
        super(params, listener, errorListener);
    }

}
