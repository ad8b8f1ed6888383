/*
 * Defines the like-goods list call: path, version 1, a GoodsLikeResult response and one optional
 * likeIds string. getParams adds that string to the inherited params map only when it has been
 * set. LikeGoodsListRequest takes the object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.GoodsLikeResult;

/*********************************************************
 *       invoke com.h.a.request.LikeGoodsListApi
 *               /v1/like/goods/list
 *********************************************************
*/
public class LikeGoodsListApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public LikeGoodsListApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        猜你喜欢商品id串
    */
    private String likeIds;
    public void setLikeIds(String likeIds) {
        this.likeIds = likeIds;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/like/goods/list";
    }

    /**
        获取API接口版本
     */
    @Override
    public int getVersion() {
        return 1;
    }

    /**
     * 获取响应数据类型
     * @return
     */
    @Override
    public Class<GoodsLikeResult> getResultClass() {
        return GoodsLikeResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // likeIds is sent as one string exactly as given. This class does no splitting or checking
        // of the ids, and a null value leaves the key out.
        if(likeIds != null) {
            putParam("likeIds", toParamValue(likeIds));
        }
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getUrlParams() {
        return urlParams;
    }


}
