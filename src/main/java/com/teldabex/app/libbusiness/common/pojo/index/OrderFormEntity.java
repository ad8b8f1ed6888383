/*
 * Bundles commodities, item count, totals, discount, freight, a paid flag, a price breakdown and
 * deductions on top of PriceEntity. Parcelling is inherited from PriceEntity, which writes none of
 * these fields.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import java.util.ArrayList;
import java.util.List;

/**
 * Class OrderFormEntity，提交订单后，服务器返回的订单信息
 */
public class OrderFormEntity extends PriceEntity {

	/** 商品信息列表 */
	public List<CommodityEntity> commodities;

	/** 总数量 */
	public int itemCount;

	/** 总价格 */
	public float totalPrice;

	/** 优惠 */
	public float discount;

	/** 运费 */
	public float freight;

	/** 是否支付 */
	public boolean paid;

	/** 付款详情 */
	public List<PriceEntity> priceDetails;

	/** 已减免项，如优惠券、抵用券、储值卡 */
	public List<PriceEntity> adjustments;

	public OrderFormEntity() {
		// All three lists start empty, never null, on a newly built instance.
		commodities = new ArrayList<CommodityEntity>();
		priceDetails = new ArrayList<PriceEntity>();
		adjustments = new ArrayList<PriceEntity>();
	}

	@Override
	public String toString() {
		return "id:" + entityId + " title:" + title;
	}
}
