/*
 * Passes the trade order string set through setTradeOrderSn to onIShopGetTradeOrderNo once the
 * parent's initData has run; the string is null if it was never set.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.integralshop;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseIShopExchangeResultFragment extends RootFragment {

	private String mTradeOrderSn = null;

	public void setTradeOrderSn(String activity) {
		this.mTradeOrderSn = activity;
	}

	@Override
	protected void initData() {
		super.initData();
		onIShopGetTradeOrderNo(mTradeOrderSn);
	}

	protected abstract void onIShopGetTradeOrderNo(String tradeOrderNo);

}
