/*
 * Gathers up to eight optional order fields and POSTs them to /v1/place/order, reading the reply
 * as PlaceOrderResult. The fields are read once, when ApiRequest builds its form, so every setter
 * must run before the request is created. ApiRequest's retry policy allows one retry with a 20000
 * ms timeout, so the same form may be POSTed a second time.
 */
package com.api.client.request;

import com.app.api.base.ApiParams;
import com.api.client.response.PlaceOrderResult;

import java.util.Map;

/**
 * Parameters of /v1/place/order; the reply is PlaceOrderResult.
 */
public class PlaceOrderParams extends ApiParams {

    private String merchantId;
    private String paymentType;
    private String addressId;
    private String cartId;
    /**
     * type is the only non-string field; it is boxed so that leaving it unset means it is left out
     * of the form.
     */
    private Integer type;
    private String couponCode;
    private String remark;
    private String customerId;

    public PlaceOrderParams(String token) {
        super(token);
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public String getPath() {
        return "/v1/place/order";
    }

    @Override
    public Class<PlaceOrderResult> getResponseClass() {
        return PlaceOrderResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The fields are checked one by one, and a null field adds no key. Each key is the field's
        // own name.
        if (merchantId != null) {
            putParam("merchantId", toParamValue(merchantId));
        }
        if (paymentType != null) {
            putParam("paymentType", toParamValue(paymentType));
        }
        if (addressId != null) {
            putParam("addressId", toParamValue(addressId));
        }
        if (cartId != null) {
            putParam("cartId", toParamValue(cartId));
        }
        // toParamValue turns the Integer into its decimal text, so setType(2) sends type=2.
        if (type != null) {
            putParam("type", toParamValue(type));
        }
        if (couponCode != null) {
            putParam("couponCode", toParamValue(couponCode));
        }
        if (remark != null) {
            putParam("remark", toParamValue(remark));
        }
        if (customerId != null) {
            putParam("customerId", toParamValue(customerId));
        }
        return params;
    }
}
