/*
 * Carries a payment result: a success flag, a message, payment details, and the channel used,
 * which starts as PaymentChannel.none.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

/**
 * Class PayResponseEntity，支付返回.
 */
public class PayResponseEntity extends Entity {

	/** The pay success. */
	public boolean success;

	/** The message. */
	public String message;

	public PayDetail detail;

	public com.teldabex.app.libbusiness.common.shop.api.ShopApi.PaymentApi.PaymentChannel payMethod;

	/**
	 * A non-static inner class, so each PayDetail is tied to an enclosing PayResponseEntity and
	 * needs one in order to be created.
	 */
	public class PayDetail {
		public String orderNo;
		public String accountNo;
		public String bankName;
		public String payTime;
		public String payerName;
		public String tradeNo;
	}

	public PayResponseEntity() {
		detail = new PayDetail();
		payMethod = com.teldabex.app.libbusiness.common.shop.api.ShopApi.PaymentApi.PaymentChannel.none;
	}
}
