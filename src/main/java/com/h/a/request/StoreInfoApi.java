/*
 * Defines the store info call: path, version 1, a StoreInfoResult response and one optional store
 * id. getParams adds the id to the inherited params map under the key storeId only when it has
 * been set. StoreInfoRequest takes the object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.StoreInfoResult;

/*********************************************************
 *       invoke com.h.a.request.StoreInfoApi
 *               /v1/merch/store_common/info
 *********************************************************
*/
public class StoreInfoApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public StoreInfoApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        商铺ID
    */
    private Long storeId;
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/merch/store_common/info";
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
    public Class<StoreInfoResult> getResultClass() {
        return StoreInfoResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Unlike StoreListApi, which sends its store id as id, this class keeps the key storeId. A
        // null id leaves it out entirely.
        if(storeId != null) {
            putParam("storeId", toParamValue(storeId));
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
