package com.teldabex.app.libbusiness.common.model;

public class Refund extends ImageEntity {
    public Long refundId; // 是数据库里退换货 id
    /**
     * item starts as an empty CartItem rather than null.
     */
    public CartItem item = new CartItem(); // 是订单中的原 item
    public RefundStatus status; // 退换状态

    public enum RefundStatus {
        check_pending, // 审核中
        un_approved, // 审核失败
        approved, // 审核成功
        returning, // 等待退货
        waiting_refund, // 等待退款
        done, // 退款完成
    }
}
