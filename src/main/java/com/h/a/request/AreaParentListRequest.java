/*
 * Pairs an AreaParentListApi with Volley listeners: one receives an AreaListResult and the other
 * receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.AreaListResult;

/*********************************************************
 *       invoke com.h.a.request.AreaParentListRequest
 *               /v1/personal/area_parent/list
 *********************************************************
*/
public class AreaParentListRequest extends ApiRequest<AreaListResult> {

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
    public AreaParentListRequest(AreaParentListApi params,
            Listener<AreaListResult> listener, ErrorListener errorListener) {
        // Everything is left to ApiRequest. The Api argument provides the path, the areaId
        // parameter and the result class, which matches this class's AreaListResult type.
        super(params, listener, errorListener);
    }

}
