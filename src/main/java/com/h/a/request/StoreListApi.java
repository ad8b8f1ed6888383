/*
 * Defines a paged goods list call for a store: path, version 1, a GoodsListResult response and six
 * optional inputs (a second-level category id, a store id, a sort field and direction, page size
 * and page number), each with a setter. getParams copies every non-null one into the inherited
 * params map, using the field name as key except for the store id. StoreListRequest takes the
 * filled object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.GoodsListResult;

/*********************************************************
 *       invoke com.h.a.request.StoreListApi
 *               /v1/merch/store/list
 *********************************************************
*/
public class StoreListApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public StoreListApi(String baseUrl) {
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
        二级分类ID
    */
    private Long ugcId;
    public void setUgcId(Long ugcId) {
        this.ugcId = ugcId;
    }

    /**
        排序字段
    */
    private String orderBy;
    /**
     * The sort field and direction are free strings passed through as given. No allowed values are
     * checked here, and either can be sent without the other.
     */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
        页码
    */
    private Integer pageNum;
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    /**
        商户Id
    */
    private Long storeId;
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
        排序方式
    */
    private String orderType;
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/merch/store/list";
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
    public Class<GoodsListResult> getResultClass() {
        // StoreListRequest uses this same GoodsListResult type, so change both together.
        return GoodsListResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        if(ugcId != null) {
            putParam("ugcId", toParamValue(ugcId));
        }
        if(storeId != null) {
            // storeId is sent under the key id, not storeId, unlike StoreInfoApi, so keep that
            // name when editing. A null storeId leaves the key out.
            putParam("id", toParamValue(storeId));
        }
        if(orderBy != null) {
            putParam("orderBy", toParamValue(orderBy));
        }
        if(orderType != null) {
            putParam("orderType", toParamValue(orderType));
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
