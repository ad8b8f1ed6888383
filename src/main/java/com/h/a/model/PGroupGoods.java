/*
 * Describes one group-buy item with its prices, store and distance, as Gson reads it from JSON,
 * and PGroup holds lists of these. Prices are BigDecimal, while distance is a Double and
 * evaluationAverage a Float, each null when its key is absent.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PGroupGoods {
	@SerializedName("id")
	private Long id;
	@SerializedName("ggName")
	private String ggName;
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
	@SerializedName("storeName")
	private String storeName;
	@SerializedName("storeAddress")
	private String storeAddress;
	@SerializedName("distance")
	private Double distance;
	/**
	 * storeId is a Long here, while MyselfGroupOrder and OrderForm hold storeId as a String, so
	 * matching across them needs a conversion such as String.valueOf.
	 */
	@SerializedName("storeId")
	private Long storeId;
	/**
	 * A Float keeps about seven significant decimal digits.
	 */
	@SerializedName("evaluationAverage")
	private Float evaluationAverage;
	@SerializedName("selledCount")
	private Integer selledCount;
	@SerializedName("gradeId")
	private Integer gradeId;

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

	public String getStoreName() {
		return storeName;
	}

	public Double getDistance() {
		return distance;
	}

	public Integer getSelledCount() {
		return selledCount;
	}

	/**
	 * A null distance or price prints as null, not as zero.
	 */
	@Override
	public String toString() {
		return "PGroupGoods [id=" + id + ",ggName=" + ggName + ",costPrice=" + costPrice + ",ggRebate=" + ggRebate
				+ ",groupPrice=" + groupPrice + ",ggStatus=" + ggStatus + ",groupAccPath=" + groupAccPath
				+ ",groupDesc=" + groupDesc + ",storeName=" + storeName + ",storeAddress=" + storeAddress
				+ ",distance=" + distance + ",storeId=" + storeId + ",evaluationAverage=" + evaluationAverage
				+ ",selledCount=" + selledCount + ",gradeId=" + gradeId + "]";
	}

}
