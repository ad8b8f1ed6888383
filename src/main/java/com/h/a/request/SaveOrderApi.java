/*
 * Defines the integral order save call: path, version 1 and an OrderBoResult response. A caller
 * sets the address id, a JSON string of the goods and an optional buyer note, then hands the
 * object to SaveOrderRequest. getParams copies each non-null field into the inherited params map
 * under a key equal to the field name.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.OrderBoResult;

/*********************************************************
 *       invoke com.h.a.request.SaveOrderApi
 *               /v1/integral/saveOrder
 *********************************************************
*/
public class SaveOrderApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public SaveOrderApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        地址id
    */
    private Long addressId;
    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    /**
        收货人
    */
    private String trueName;

    /**
        邮政编码
    */
    private String zip;

    /**
            * 商品详情 json
    */
    private String goodsJson;
    /**
     * goodsJson is sent as one string exactly as given. Its JSON is not built or checked here, so
     * the caller owns its format.
     */
    public void setGoodsJson(String goodsJson) {
        this.goodsJson = goodsJson;
    }

    /**
        详细区域信息
    */
    private String areaInfo;

    /**
        手机号
    */
    private String mobile;

    /**
        座机号
    */
    private String telephone;

    /**
        区域地址id
    */
    private Long areaId;

    /**
        买家备注信息
    */
    private String igoMsg;
    /**
     * This note is optional, and when it is null the igoMsg key is not added.
     */
    public void setIgoMsg(String igoMsg) {
        this.igoMsg = igoMsg;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/integral/saveOrder";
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
    public Class<OrderBoResult> getResultClass() {
        return OrderBoResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // goodsJson and addressId go in first. For example, with addressId 5 and goodsJson set,
        // the map gains those two keys, and igoMsg is added only if a note was set.
        if(goodsJson != null) {
            putParam("goodsJson", toParamValue(goodsJson));
        }
        if(addressId != null) {
            putParam("addressId", toParamValue(addressId));
        }
        if(trueName != null) {
            putParam("trueName", toParamValue(trueName));
        }
        if(areaId != null) {
            putParam("areaId", toParamValue(areaId));
        }
        if(zip != null) {
            putParam("zip", toParamValue(zip));
        }
        if(areaInfo != null) {
            putParam("areaInfo", toParamValue(areaInfo));
        }
        if(mobile != null) {
            putParam("mobile", toParamValue(mobile));
        }
        if(telephone != null) {
            putParam("telephone", toParamValue(telephone));
        }
        if(igoMsg != null) {
            putParam("igoMsg", toParamValue(igoMsg));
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
