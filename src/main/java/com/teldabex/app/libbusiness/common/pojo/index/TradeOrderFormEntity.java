/*
 * Collects the order being placed: item count, volume, final total, and discount, coupon and
 * points totals. It also holds the order number, remark, creation time, delivery address, the flat
 * commodity list, per-shop commodity lists and summaries, the payment channel and extra entities.
 * The two maps are keyed by ShopEntity objects, so lookups depend on how ShopEntity compares.
 * Parcelling is inherited from PriceEntity and writes none of these fields.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import com.teldabex.app.libbusiness.common.model.AddressEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class TradeOrderFormEntity，购买中的最终订单。 
 */
public class TradeOrderFormEntity extends PriceEntity {
	
	/** 总数量. */
	public int itemCount;

	/** 总价格. */
	public float finalTotal;
	
	/**优惠折扣*/
	public float discountTotal;
	
	/**优惠券*/
	public float couponTotal;
	
	/**积分*/
	public float pointsTotal;
	
	/**商品总量*/
	public float volume;


	
	/**订单编号**/
	public String orderNo;

	public String remark;
	
	/**下单时间**/
	public Long createTime;
	
	/** 收货人信息. */
	public AddressEntity address;

	/** 商品的最终列表. */
	public List<CommodityEntity> commodities;

	/** 按店铺区分的商品列表. */
	public Map<ShopEntity, List<CommodityEntity>> shopCommodities;

	/** 按店铺编号区分的总结列表. */
	public Map<ShopEntity, ShopOrderSummary> shopSummaries;
	
	/** 支付方式*/
	public com.teldabex.app.libbusiness.common.shop.api.ShopApi.PaymentApi.PaymentChannel payMethod;

	/** 额外信息. */
	public List<Entity> extraEntities;

	/**
	 * Class ShopOrderSummary，店铺总结
	 */
	public static class ShopOrderSummary {

		/** 店铺编号. */
		public Long shopId;

		/** 备注. */
		public String shopRemark;

	}

	/**
	 * Every collection, the address and payMethod start non-null, with payMethod set to
	 * PaymentChannel.none.
	 */
	public TradeOrderFormEntity() {
		commodities = new ArrayList<CommodityEntity>();
		shopCommodities = new HashMap<ShopEntity, List<CommodityEntity>>();
		address = new AddressEntity();
		shopSummaries = new HashMap<ShopEntity, ShopOrderSummary>();
		extraEntities = new ArrayList<Entity>();
		payMethod = com.teldabex.app.libbusiness.common.shop.api.ShopApi.PaymentApi.PaymentChannel.none;
	}

}
