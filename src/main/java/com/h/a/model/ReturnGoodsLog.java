/*
 * Holds one goods-return record as Gson reads it: time, courier name, id and tracking code, goods
 * id, spec ids, image, name and prices, return and refund status, return text, return order and
 * service ids, self address and store id. Nine fields have getters. The courier details, addTime,
 * prices, goodsType, refundStatus, returnServiceId and storeId show only in toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ReturnGoodsLog {

	/**id.*/
	@SerializedName("id")
	private Long				id;

	/**时间.*/
	@SerializedName("addTime")
	private Date				addTime;

	/**快递单号.*/
	@SerializedName("expressCode")
	private String			expressCode;

	/**快递名称.*/
	@SerializedName("expressCompanyName")
	private String			expressCompanyName;

	/**快递id.*/
	@SerializedName("expressCompanyId")
	private Long				expressCompanyId;

	/**商品总价.*/
	@SerializedName("goodsAllPrice")
	private String			goodsAllPrice;

	/**商品id.*/
	@SerializedName("goodsId")
	private Long				goodsId;

	/**gspids.*/
	@SerializedName("goodsGspIds")
	private String			goodsGspIds;

	/**商品主图.*/
	@SerializedName("goodsMainphotoPath")
	private String			goodsMainphotoPath;

	/**商品名称.*/
	@SerializedName("goodsName")
	private String			goodsName;

	/**商品价格.*/
	@SerializedName("goodsPrice")
	private String			goodsPrice;

	/**商品退货状态. */
	@SerializedName("goodsReturnStatus")
	private String			goodsReturnStatus;

	/**商品类型.*/
	@SerializedName("goodsType")
	private Integer			goodsType;

	/**退款状态.*/
	@SerializedName("refundStatus")
	private Integer			refundStatus;

	/**退单内容.*/
	@SerializedName("returnContent")
	private String			returnContent;

	/**退单id.*/
	@SerializedName("returnOrderId")
	private Long			returnOrderId;

	/**退货服务id.*/
	@SerializedName("returnServiceId")
	private String			returnServiceId;

	/**自买地址.*/
	@SerializedName("selfAddress")
	private String			selfAddress;

	/**门店id.*/
	@SerializedName("storeId")
	private Long			storeId;

	public Long getId() {
		return id;
	}
	public Long getGoodsId() {
		return goodsId;
	}
	/**
	 * A single String, not a list, so several spec ids arrive in whatever joined form the JSON
	 * uses.
	 */
	public String getGoodsGspIds() {
		return goodsGspIds;
	}
	public String getGoodsMainphotoPath() {
		return goodsMainphotoPath;
	}
	public String getGoodsName() {
		return goodsName;
	}
	/**
	 * Return status is a String while refundStatus is an Integer, so the two are compared in
	 * different ways.
	 */
	public String getGoodsReturnStatus() {
		return goodsReturnStatus;
	}
	public String getReturnContent() {
		return returnContent;
	}
	/**
	 * A Long wrapper, so a record without the key yields null, and unboxing it into long throws
	 * NullPointerException.
	 */
	public Long getReturnOrderId() {
		return returnOrderId;
	}
	public String getSelfAddress() {
		return selfAddress;
	}

	@Override
	public String toString() {
		// goodsAllPrice and goodsPrice are Strings, so prices print as the raw JSON text, and
		// goodsPrice=19.90 keeps its trailing zero.
		return "ReturnGoodsLog [id=" + id +
				",addTime=" + addTime +
				",expressCode=" + expressCode +
				",expressCompanyName=" + expressCompanyName +
				",expressCompanyId=" + expressCompanyId +
				",goodsAllPrice=" + goodsAllPrice +
				",goodsId=" + goodsId +
				",goodsGspIds=" + goodsGspIds +
				",goodsMainphotoPath=" + goodsMainphotoPath +
				",goodsName=" + goodsName +
				",goodsPrice=" + goodsPrice +
				",goodsReturnStatus=" + goodsReturnStatus +
				",goodsType=" + goodsType +
				",refundStatus=" + refundStatus +
				",returnContent=" + returnContent +
				",returnOrderId=" + returnOrderId +
				",returnServiceId=" + returnServiceId +
				",selfAddress=" + selfAddress +
				",storeId=" + storeId + "]";
	}
}
