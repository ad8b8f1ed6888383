/*
 * Tracks a return request: its order id, a review status that stays null until set, and the
 * product, which starts as an empty CommodityEntity.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class ReturnEntity extends ImageEntity {

	public enum ReturnStatus {
		check_pending, // 待审核
		un_approved, // 审核失败
		approved, // 审核通过
		returning, // 退货中
		waiting_refund, // 待退款
		done // 已完成
	}

	public Long returnOrderId;

	public ReturnStatus status;
	
	public CommodityEntity commodity;

	public ReturnEntity() {
		commodity = new CommodityEntity();
	}
}
