/*
 * Defines the integral order confirm call: path, version 1, a NullResult response and one optional
 * order id. getParams sends the order id under a different key name from the field's.
 * OrderConfirmRequest takes the object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.NullResult;

/*********************************************************
 *       invoke com.h.a.request.OrderConfirmApi
 *               /v1/integral/order/cofirm
 *********************************************************
*/
public class OrderConfirmApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public OrderConfirmApi(String baseUrl) {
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
        return "/v1/integral/order/cofirm";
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
    public Class<NullResult> getResultClass() {
        return NullResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        if(orderId != null) {
            // The field is orderId, but the parameter key is id, so renaming the key changes what
            // is sent. A null orderId leaves the key out.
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
