/*
 * Entity extended with a payment channel that defaults to none, a flagged state, a signature and a
 * nested address record that also carries payment parameters.
 */
package com.teldabex.app.libbusiness.common.model;

import com.teldabex.app.libbusiness.common.shop.api.ShopApi;

/**
 * 支付通道信息
 */
public class DetailedEntity extends Entity {

    public ShopApi.PaymentApi.PaymentChannel payType = ShopApi.PaymentApi.PaymentChannel.none;

    //是否收藏
    public boolean flagged;

    //签名
    public String signature;

    //商品配送地址
    public Address address = new Address();

    /**
     * Inner, non-static class, so each Address belongs to an enclosing DetailedEntity; the address
     * field creates one up front, so it starts non-null.
     */
    public class Address {

        //联系人
        public String contact;
        //联系电话
        public String phone;
        //街道地址
        public String street;
        //城市
        public String city;
        //省份
        public String province;
        //邮编
        public String zipCode;
        //微信支付参数
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String packageValue;

    }

}
