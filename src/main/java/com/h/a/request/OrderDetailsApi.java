/*
 * Defines the integral order details call: path, version 1, an ItemDetailsResult response and one
 * optional order id. getParams sends the order id under a different key name from the field's.
 * OrderDetailsRequest takes the object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.ItemDetailsResult;

/*********************************************************
 *       invoke com.h.a.request.OrderDetailsApi
 *               /v1/integral/order/details
 *********************************************************
*/
public class OrderDetailsApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public OrderDetailsApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        订单ID
    */
    private Long orderId;
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/integral/order/details";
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
    public Class<ItemDetailsResult> getResultClass() {
        return ItemDetailsResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        if(orderId != null) {
            // The order id goes out under the key id, not orderId, as in OrderConfirmApi. A null
            // orderId leaves the key out, so no id is sent at all.
            putParam("id", toParamValue(orderId));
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
