/*
 * Pairs a LikeGoodsListApi with Volley listeners: one receives a GoodsLikeResult and the other
 * receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsLikeResult;

/*********************************************************
 *       invoke com.h.a.request.LikeGoodsListRequest
 *               /v1/like/goods/list
 *********************************************************
*/
public class LikeGoodsListRequest extends ApiRequest<GoodsLikeResult> {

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
    public LikeGoodsListRequest(LikeGoodsListApi params,
            Listener<GoodsLikeResult> listener, ErrorListener errorListener) {
        // All behaviour comes from ApiRequest. The Api argument supplies the likeIds parameter and
        // a result class that must match GoodsLikeResult.
        super(params, listener, errorListener);
    }

}
