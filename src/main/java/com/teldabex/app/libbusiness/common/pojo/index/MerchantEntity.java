/*
 * Adds contact details, score, counts, average price, distance, an open flag and a name to
 * ImageEntity; none of these are parcelled.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class MerchantEntity extends ImageEntity {

	public String phone;

	public String address;

	public float merchantScore;

	public int productCount;

	public int orderCount;

	public int fansCount;

	public float avgPrice;

	public float distance;

	public boolean open;

	public String merchantName;
}
