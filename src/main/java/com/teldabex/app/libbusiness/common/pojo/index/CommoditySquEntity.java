/*
 * Adds nullable level and rank, float coordinates and its own title to PriceEntity.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

/**
 * Class CommoditySquEntity，广场的积分商品
 */
public class CommoditySquEntity extends PriceEntity {

	public Integer level;
	public Integer rank;

	public float longitude;
	public float latitude;

	public String squTitle;
}
