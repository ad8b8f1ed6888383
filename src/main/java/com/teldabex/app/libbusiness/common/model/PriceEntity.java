/*
 * Price model built on the image model. It holds purchase, shipping, mobile, original, group-buy
 * and top-up prices, user balances, points and exchange values, and a set of integer and boolean
 * flags. It is parceled by appending 32 values after the image fields, read in the constructor and
 * written in writeToParcel in one fixed order, so the two methods have to be changed together. It
 * declares no CREATOR; PriceDetailEntity supplies its own.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 价格信息，普通信息
 */
public class PriceEntity extends ImageEntity implements Parcelable {

    //是否可以在购物车结算
    public boolean selectable = false;


    public float price; //采购价格
    public float shipPrice = 0;//物流运费价格
    public float mobilePrice;//手机专享价格
    //原价
    public float originalPrice;
    public float tuanPrice = 0;//团购价
    public float selfAddPrice;//补差金额
    public float goodsPrice;//商品总额
    public float groupDiscount;//团购折扣

    public String localGroupName;//价格带说明
    public String addTime;

    //支付方式标志位
    public int payTypeFlag;

    //是否支持蜜豆支付
    public boolean bintegralEnabled;
    //金币类型
    public int ygbType;

    //bv值
    public float bonusValue;
    //积分
    public int integral;
    //兑换价格
    public float integralPrice;
    //兑换价格选项
    public int exPriceFlag;


    /**
     * These three balances are the first values in the parcel after the image fields.
     */
    public float currentCzBalance;//用户的菜百券额度
    public float currentYgBalance;//用户的金币额度
    public float currentJjBalance;//用户记录积分
    public float allGoodsFree;//超过金额包邮
    public int freeShipAmount;//免邮数量

    //团购标志位
    public int tuangouFlag = 0;

    //手机专享标志位
    public Integer juanpiFlag = 0;


    //是否有手机专享价
    public boolean hasMobilePrice;
    //是否可以兑换积分
    public boolean hasExchangeIntegral;
    //是否有免费运费
    public boolean hasFreeShip;
    //商品类型
    public int proType;

    public String targetUrl;//目标URL
    public float needIntegral;//所需积分
    public float needMoney;//所需现金（元）
    public float needYgb;//所需金币

    /**
     * Implicitly runs ImageEntity's no-argument constructor, so a new price has id 0, an empty
     * image URL list, tuangouFlag 0 and juanpiFlag boxed 0, with every price 0 and every boolean
     * false.
     */
    public PriceEntity() {

    }

    /**
     * Reads in the exact order of writeToParcel after super(in); a field added at a different
     * position in one of the two methods makes every later read get the wrong bytes.
     */
    protected PriceEntity(Parcel in) {
        super(in);
        currentCzBalance = in.readFloat();
        currentYgBalance = in.readFloat();
        currentJjBalance = in.readFloat();
        payTypeFlag = in.readInt();
        exPriceFlag = in.readInt();
        bonusValue = in.readFloat();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        bintegralEnabled = in.readByte() != 0;
        price = in.readFloat();
        shipPrice = in.readFloat();
        mobilePrice = in.readFloat();
        originalPrice = in.readFloat();
        localGroupName = in.readString();
        groupDiscount = in.readFloat();
        addTime = in.readString();
        integral = in.readInt();
        integralPrice = in.readFloat();
        selfAddPrice = in.readFloat();
        goodsPrice = in.readFloat();
        // A boxed Integer read with readValue, so a null that was written comes back as null
        // rather than 0.
        juanpiFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        tuangouFlag = in.readInt();
        targetUrl = in.readString();
        tuanPrice = in.readFloat();
        hasExchangeIntegral = in.readByte() != 0;
        hasMobilePrice = in.readByte() != 0;
        needIntegral = in.readFloat();
        needMoney = in.readFloat();
        needYgb = in.readFloat();
        proType = in.readInt();
        ygbType = in.readInt();
        allGoodsFree = in.readFloat();
        freeShipAmount = in.readInt();
        // Last value in the layout; selectable is not read anywhere here, so it is false on an
        // unparceled copy.
        hasFreeShip = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Several labels differ from the field names (bv for bonusValue, bintegral for
        // bintegralEnabled, isJuanpi for juanpiFlag, isTuangou for tuangouFlag, targetUrlM for
        // targetUrl, tuanCprice for tuanPrice); selectable, hasFreeShip and the image fields are
        // not printed.
        return "PriceEntity{" +
                "currentCzBalance=" + currentCzBalance +
                ", currentYgBalance=" + currentYgBalance +
                ", currentJjBalance=" + currentJjBalance +
                ", payTypeFlag=" + payTypeFlag +
                ", exPriceFlag=" + exPriceFlag +
                ", bv=" + bonusValue +
                ", bintegral=" + bintegralEnabled +
                ", price=" + price +
                ", shipPrice=" + shipPrice +
                ", mobilePrice=" + mobilePrice +
                ", originalPrice=" + originalPrice +
                ", localGroupName='" + localGroupName + '\'' +
                ", groupDiscount=" + groupDiscount +
                ", addTime='" + addTime + '\'' +
                ", integral=" + integral +
                ", integralPrice=" + integralPrice +
                ", selfAddPrice=" + selfAddPrice +
                ", goodsPrice=" + goodsPrice +
                ", isJuanpi=" + juanpiFlag +
                ", isTuangou=" + tuangouFlag +
                ", targetUrlM='" + targetUrl + '\'' +
                ", tuanCprice=" + tuanPrice +
                ", hasExchangeIntegral=" + hasExchangeIntegral +
                ", hasMobilePrice=" + hasMobilePrice +
                ", needIntegral=" + needIntegral +
                ", needMoney=" + needMoney +
                ", needYgb=" + needYgb +
                ", proType=" + proType +
                ", ygbType=" + ygbType +
                ", allGoodsFree=" + allGoodsFree +
                ", freeShipAmount=" + freeShipAmount +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, so a reader must call super(in) before reading these.
        super.writeToParcel(dest, flags);
        dest.writeFloat(currentCzBalance);
        dest.writeFloat(currentYgBalance);
        dest.writeFloat(currentJjBalance);
        dest.writeInt(payTypeFlag);
        dest.writeInt(exPriceFlag);
        dest.writeFloat(bonusValue);
        dest.writeByte((byte) (bintegralEnabled ? 1 : 0));
        dest.writeFloat(price);
        dest.writeFloat(shipPrice);
        dest.writeFloat(mobilePrice);
        dest.writeFloat(originalPrice);
        dest.writeString(localGroupName);
        dest.writeFloat(groupDiscount);
        dest.writeString(addTime);
        dest.writeInt(integral);
        dest.writeFloat(integralPrice);
        dest.writeFloat(selfAddPrice);
        dest.writeFloat(goodsPrice);
        // writeValue tags the value with its type so a null juanpiFlag is kept; the primitive
        // fields around it use fixed-width writes.
        dest.writeValue(juanpiFlag);
        dest.writeInt(tuangouFlag);
        dest.writeString(targetUrl);
        dest.writeFloat(tuanPrice);
        dest.writeByte((byte) (hasExchangeIntegral ? 1 : 0));
        dest.writeByte((byte) (hasMobilePrice ? 1 : 0));
        dest.writeFloat(needIntegral);
        dest.writeFloat(needMoney);
        dest.writeFloat(needYgb);
        dest.writeInt(proType);
        dest.writeInt(ygbType);
        dest.writeFloat(allGoodsFree);
        dest.writeInt(freeShipAmount);
        dest.writeByte((byte) (hasFreeShip ? 1 : 0));
    }

}
