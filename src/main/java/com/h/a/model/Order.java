/*
 * Holds one order decoded by Gson, with its lines in a list of OrderItem. Most fields are
 * read-only after decoding. channel, juanpiFlag, orderStatus and selectable also have setters, so
 * those four can be changed by callers after the record is built. Any key absent from the JSON
 * leaves its field null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * One order as the API sends it.
 */
public class Order {

    @SerializedName("channel")
    private Integer channel;

    /**
     * createTime and timestamp are raw Long values, not Date as in Report, so converting them to a
     * time is left to the caller.
     */
    @SerializedName("createTime")
    private Long createTime;

    @SerializedName("enabledFlag")
    private Integer enabledFlag;

    @SerializedName("entityId")
    private Long entityId;

    @SerializedName("id")
    private Long id;

    /**
     * Each OrderItem extends CartItem and adds commentId and saleType. The order's own saleType
     * field is separate from the saleType on each item, and setting one does not change the other.
     */
    @SerializedName("items")
    private List<OrderItem> items;

    @SerializedName("juanpiFlag")
    private Integer juanpiFlag;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("orderStatus")
    private Integer orderStatus;

    /**
     * price and shipPrice are BigDecimal here, whereas Goods keeps shipPrice as a Double.
     */
    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("remark")
    private String remark;

    @SerializedName("saleType")
    private Integer saleType;

    /**
     * Boolean rather than boolean, so selectable is null until the JSON supplies it or
     * setSelectable is called.
     */
    @SerializedName("selectable")
    private Boolean selectable;

    @SerializedName("shipPrice")
    private BigDecimal shipPrice;

    @SerializedName("shippingName")
    private String shippingName;

    @SerializedName("skuTitle")
    private String skuTitle;

    @SerializedName("targetUrl")
    private String targetUrl;

    @SerializedName("timestamp")
    private Long timestamp;

    @SerializedName("title")
    private String title;

    public Integer getChannel() {
        return channel;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public Long getEntityId() {
        return entityId;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made through it, such as calling setSaleType on
     * an item, show up in this order.
     */
    public List<OrderItem> getItems() {
        return items;
    }

    public Integer getJuanpiFlag() {
        return juanpiFlag;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSaleType() {
        return saleType;
    }

    public Boolean getSelectable() {
        return selectable;
    }

    public BigDecimal getShipPrice() {
        return shipPrice;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each setter stores its argument as given, null included, and nothing else in the class
     * reacts to the change.
     */
    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setJuanpiFlag(Integer juanpiFlag) {
        this.juanpiFlag = juanpiFlag;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }
}
