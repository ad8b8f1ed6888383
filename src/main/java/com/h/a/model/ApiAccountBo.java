/*
 * Holds an account record that Gson fills from JSON, mapping each field to the key in its
 * SerializedName annotation.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class ApiAccountBo {
	@SerializedName("loginName")
	private String loginName;

	@SerializedName("accountType")
	private String accountType;

	@SerializedName("thirdNickName")
	private String thirdNickName;
	
	public String getLoginName() {
		return loginName;
	}

	public String getAccountType() {
		return accountType;
	}

	@Override
	public String toString() {
		// Prints under the label APIAccountBO rather than the class name, so log searches must use
		// that spelling.
		return "APIAccountBO [loginName=" + loginName + ",accountType=" + accountType
				+ ",thirdNickName=" + thirdNickName + "]";
	}
}
