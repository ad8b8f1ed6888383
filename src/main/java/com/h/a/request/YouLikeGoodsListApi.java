/*
 * Defines a paged guess-you-like goods call: path, version 1, a KeywordGoodsResult response and
 * three optional inputs (the likeIds string, page size and page number), each with a setter.
 * getParams copies every non-null one into the inherited params map under a key of the same name.
 * YouLikeGoodsListRequest takes the filled object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.KeywordGoodsResult;

/*********************************************************
 *       invoke com.h.a.request.YouLikeGoodsListApi
 *               /v1/like/you_goods/list
 *********************************************************
*/
public class YouLikeGoodsListApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public YouLikeGoodsListApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        每页显示记录条数
    */
    private Integer pageSize;
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
        猜你喜欢商品id串
    */
    private String likeIds;
    public void setLikeIds(String likeIds) {
        this.likeIds = likeIds;
    }

    /**
        页码
    */
    private Integer pageNum;
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/like/you_goods/list";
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
    public Class<KeywordGoodsResult> getResultClass() {
        // YouLikeGoodsListRequest is typed on this same KeywordGoodsResult class, so change both
        // together.
        return KeywordGoodsResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // likeIds goes first and is sent as one string exactly as given, followed by the paging
        // keys. For example, setting only pageSize 20 adds just pageSize.
        if(likeIds != null) {
            putParam("likeIds", toParamValue(likeIds));
        }
        if(pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if(pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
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
