/*
 * Holds a pay-mode result decoded by Gson, with amounts and balances as Double and per-wallet
 * status codes as Integer. Getters cover res and the amount and balance fields. payMode, the three
 * wallet statuses, payTypeFlag and currentBalance are shown only through toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class YgPayMode
{
	
	@SerializedName("res")
	private Integer res;
	
	/**
	 * The amounts are binary Double values; e.g. 0.1 + 0.2 evaluates to 0.30000000000000004, so
	 * sums built from them may need rounding before display or comparison.
	 */
	@SerializedName("actualygPrice")
	private Double actualygPrice;
	
	@SerializedName("actualPrice")
	private Double actualPrice;
	
	@SerializedName("currentYgBalance")
	private Double currentYgBalance;
	
	@SerializedName("currentJjBalance")
	private Double currentJjBalance;
	
	@SerializedName("currentCzBalance")
	private Double currentCzBalance;
	
	/**
	 * These keys use underscores ("pay_mode", "yGWallet_status" and so on) and reach the camelCase
	 * fields only through the annotations. Renaming a field is harmless, but editing an annotation
	 * value stops that field from filling.
	 */
	@SerializedName("pay_mode")
	private String payMode;
	
	/**
	 * The wallet statuses are boxed Integer values with no getter, null when their key is absent.
	 */
	@SerializedName("yGWallet_status")
	private Integer yGWalletStatus;
	
	@SerializedName("jJWallet_status")
	private Integer jJWalletStatus;
	
	@SerializedName("cZWallet_status")
	private Integer cZWalletStatus;
	
	@SerializedName("currentIntegralBalance")
	private Double currentIntegralBalance;
	
	@SerializedName("actualIntegralBalance")
	private Double actualIntegralBalance;
	
	@SerializedName("payTypeFlag")
	private Integer payTypeFlag;
	
	/**
	 * currentBalance has no getter, unlike the per-wallet current balances above.
	 */
	@SerializedName("currentBalance")
	private Double currentBalance;
	
	public Integer getRes()
	{
		return res;
	}
	
	
	public Double getActualygPrice()
	{
		return actualygPrice;
	}
	
	
	public Double getActualPrice()
	{
		return actualPrice;
	}
	
	
	public Double getCurrentYgBalance()
	{
		return currentYgBalance;
	}
	
	
	public Double getCurrentJjBalance()
	{
		return currentJjBalance;
	}
	
	
	public Double getCurrentCzBalance()
	{
		return currentCzBalance;
	}
	
	
	public Double getCurrentIntegralBalance()
	{
		return currentIntegralBalance;
	}
	
	
	public Double getActualIntegralBalance()
	{
		return actualIntegralBalance;
	}
	
	
	@Override
	public String toString()
	{
		return "ygPayMode [res=" + res + ","
				+ "actualygPrice=" + actualygPrice + ","
				+ "actualPrice=" + actualPrice + ","
				+ "currentYgBalance=" + currentYgBalance + ","
				+ "currentJjBalance=" + currentJjBalance + ","
				+ "currentCzBalance=" + currentCzBalance + ","
				+ "payMode=" + payMode + ","
				+ "yGWalletStatus=" + yGWalletStatus + ","
				+ "jJWalletStatus=" + jJWalletStatus + ","
				+ "cZWalletStatus=" + cZWalletStatus + ","
				+ "currentIntegralBalance=" + currentIntegralBalance + ","
				+ "actualIntegralBalance=" + actualIntegralBalance + ","
				+ "payTypeFlag=" + payTypeFlag + ","
				+ "currentBalance=" + currentBalance + "]";
	}
	
	
}
