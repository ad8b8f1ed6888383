/*
 * Holds an operator's bank account details as four strings: bank, branch, account number and
 * holder name. Gson fills them from JSON and the getters return them unchanged, and toString
 * prints bankNo in full.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class OperatorBank {

	@SerializedName("bankName")
	private String bankName;
	@SerializedName("subBankName")
	private String subBankName;
	@SerializedName("bankNo")
	private String bankNo;
	@SerializedName("userName")
	private String userName;
	public String getBankName() {
		return bankName;
	}
	public String getSubBankName() {
		return subBankName;
	}
	public String getBankNo() {
		return bankNo;
	}
	public String getUserName() {
		return userName;
	}
	@Override
	public String toString() {
		return "OperatorBank [bankName=" + bankName + ",subBankName=" + subBankName + ",bankNo=" + bankNo
				+ ",userName=" + userName + "]";
	}
	
}
