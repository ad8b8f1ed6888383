/*
 * Holds one GroupGoods record read from JSON by Gson. It combines the goods' name, prices, sale
 * window and counts with details of its store, such as name, address, phone, coordinates and
 * distance. A likeGoodsList key can nest further GroupGoods records of the same shape, and
 * toString prints that nested list in full. Every field is a boxed or object type, so any key
 * missing from the JSON leaves it null rather than zero.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class GroupGoods {
	@SerializedName("id")
	private Long id;

	@SerializedName("ggName")
	private String ggName;

	/**
	 * Prices are BigDecimal, so Gson keeps the exact decimal text: for example, 19.90 stays 19.90
	 * with scale 2 rather than becoming a rounded double.
	 */
	@SerializedName("costPrice")
	private BigDecimal costPrice;

	@SerializedName("ggRebate")
	private BigDecimal ggRebate;

	@SerializedName("groupPrice")
	private BigDecimal groupPrice;

	@SerializedName("ggStatus")
	private Integer ggStatus;

	@SerializedName("groupAccPath")
	private String groupAccPath;

	@SerializedName("groupDesc")
	private String groupDesc;

	/**
	 * beginTime and endTime go through the Gson instance's date adapter, so their JSON text must
	 * match its format.
	 */
	@SerializedName("beginTime")
	private Date beginTime;

	@SerializedName("endTime")
	private Date endTime;

	@SerializedName("selledCount")
	private Integer selledCount;

	@SerializedName("groupNotice")
	private String groupNotice;

	@SerializedName("nickName")
	private String nickName;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("groupSn")
	private String groupSn;

	@SerializedName("status")
	private Integer status;

	@SerializedName("storeName")
	private String storeName;

	@SerializedName("storeAddress")
	private String storeAddress;

	/**
	 * Each element is another GroupGoods filled by the same mappings, so nesting goes as deep as
	 * the JSON does.
	 */
	@SerializedName("likeGoodsList")
	private List<GroupGoods> likeGoodsList;

	/**
	 * Distance and the store coordinates are Doubles that arrive already computed in the JSON;
	 * nothing in this class derives them.
	 */
	@SerializedName("distance")
	private Double distance;

	@SerializedName("licenseCTelephone")
	private String licenseCTelephone;

	@SerializedName("storeLat")
	private Double storeLat;

	@SerializedName("storeLon")
	private Double storeLon;

	@SerializedName("storeTelephone")
	private String storeTelephone;

	@SerializedName("storeId")
	private Long storeId;

	@SerializedName("groupCount")
	private Integer groupCount;

	public Long getId() {
		return id;
	}

	public String getGgName() {
		return ggName;
	}

	public BigDecimal getCostPrice() {
		return costPrice;
	}

	public BigDecimal getGroupPrice() {
		return groupPrice;
	}

	public String getGroupAccPath() {
		return groupAccPath;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public Integer getSelledCount() {
		return selledCount;
	}

	public String getGroupNotice() {
		return groupNotice;
	}

	public String getNickName() {
		return nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getGroupSn() {
		return groupSn;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public Double getDistance() {
		return distance;
	}

	public Double getStoreLat() {
		return storeLat;
	}

	public Double getStoreLon() {
		return storeLon;
	}

	public String getStoreTelephone() {
		return storeTelephone;
	}

	public Long getStoreId() {
		return storeId;
	}

	@Override
	public String toString() {
		// Concatenates every field, including the whole likeGoodsList, so the output grows with
		// the nested records.
		return "GroupGoods [id=" + id + ",ggName=" + ggName + ",costPrice="
				+ costPrice + ",ggRebate=" + ggRebate + ",groupPrice="
				+ groupPrice + ",ggStatus=" + ggStatus + ",groupAccPath="
				+ groupAccPath + ",groupDesc=" + groupDesc + ",beginTime="
				+ beginTime + ",endTime=" + endTime + ",selledCount="
				+ selledCount + ",groupNotice=" + groupNotice + ",nickName="
				+ nickName + ",mobile=" + mobile + ",groupSn=" + groupSn
				+ ",status=" + status + ",storeName=" + storeName
				+ ",storeAddress=" + storeAddress + ",likeGoodsList="
				+ likeGoodsList + ",distance=" + distance
				+ ",licenseCTelephone=" + licenseCTelephone + ",storeLat="
				+ storeLat + ",storeLon=" + storeLon + ",storeTelephone="
				+ storeTelephone + ",storeId=" + storeId + ",groupCount="
				+ groupCount + "]";
	}
}
