/*
 * Pairs a store's info with two lists of PGroupGoods, packageList and cashList, that Gson fills
 * from JSON. Both lists share one element type, so one method taking List<PGroupGoods> can accept
 * either.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PGroup {
	@SerializedName("storeInfoBO")
	private PStoreInfo storeInfoBO;
	@SerializedName("packageList")
	private List<PGroupGoods> packageList;
	@SerializedName("cashList")
	private List<PGroupGoods> cashList;

	public PStoreInfo getStoreInfoBO() {
		return storeInfoBO;
	}

	public List<PGroupGoods> getPackageList() {
		return packageList;
	}

	public List<PGroupGoods> getCashList() {
		return cashList;
	}

	@Override
	public String toString() {
		return "PGroup [storeInfoBO=" + storeInfoBO + ",packageList=" + packageList + ",cashList=" + cashList + "]";
	}

}
