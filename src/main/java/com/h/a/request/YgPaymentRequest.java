/*
 * Builds the POST to "/v1/shop/trade/yg/paymet" that submits payment choices for a main order, and
 * parses the reply as PaymentInfoData. Callers set fields through the setters, then getParams
 * turns each non-null field into a parameter. Boolean flags go through boolParam and all other
 * values go through paramValue. Several wire keys differ from the field names.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PaymentInfoData;
import java.util.Map;

public class YgPaymentRequest extends ApiParams{

	 private Long mainOrderId;
	 /**
	  * Prices are kept as Strings and handed to paramValue as given, so the caller decides their
	  * format.
	  */
	 private String actualPrice;
	 private String payType;
	 private String paymentType;
	 private Boolean useBonusPay;
	 private Integer type;
	 private String actualYgPrice;
	 private Boolean useYunGouMoney;
	 private String bonusYunGouPwd;
	 private Boolean useUserMoney;
	 private String actualJfPrice;
	 /**
	  * Sent under the key "paymetPassword"; the value is passed through as given.
	  */
	 private String paymentPassword;
	 public YgPaymentRequest(String command) {
		super(command);
	 }
	 public  void setType(Integer type) {
		this.type = type;
	 } 
	 public  void setMainOrderId(Long mainOrderId) {
		this.mainOrderId = mainOrderId;
	 } 
	 public  void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 public  void setUseUserMoney(Boolean useUserMoney) {
		this.useUserMoney = useUserMoney;
	 }
	 public  void setUseYunGouMoney(Boolean useYunGouMoney) {
		this.useYunGouMoney = useYunGouMoney;
	 }
	 public  void setPaymentPassword(String paymentPassword) {
		this.paymentPassword = paymentPassword;
	 }
	 public  void setBonusYunGouPwd(String bonusYunGouPwd) {
		this.bonusYunGouPwd = bonusYunGouPwd;
	 } 
	 @Override
	 public String getPath() {
 	    return "/v1/shop/trade/yg/paymet";
 	 }
	    
 	 public void setPayType(String payType) {
 		this.payType = payType;
 	 }
	    
 	 public void setActualYgPrice(String actualYgPrice) {
 		this.actualYgPrice = actualYgPrice;
 	 }
	    
 	 public void setActualPrice(String actualPrice) {
 		this.actualPrice = actualPrice;
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<PaymentInfoData> getResponseType() {
		return PaymentInfoData.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // For example, setMainOrderId(9L), setPayType("x") and setUseUserMoney(false) yield
	 // "mainOrderId", "isUserMoneyPaymet" and "payType". A false flag is non-null, so it is still
	 // sent.
	 if (paymentType != null) {
		   putParam("paymentType", this.paramValue(paymentType));
	 } 
	 if (mainOrderId != null) {
		   putParam("mainOrderId", this.paramValue(mainOrderId));
	 } 
	 // Field-to-key renames: useUserMoney becomes "isUserMoneyPaymet", useYunGouMoney becomes
	 // "isYunGouMoney", paymentPassword becomes "paymetPassword" and actualYgPrice becomes
	 // "actualygPrice". A change to a key on the server side must be made in these strings, not in
	 // the field names.
	 if (useUserMoney != null) {
		   putParam("isUserMoneyPaymet", this.boolParam(useUserMoney));
	 } 
	 if (paymentPassword != null) {
		   putParam("paymetPassword", this.paramValue(paymentPassword));
	 } 
	 if (type != null) {
		   putParam("type", this.paramValue(type));
	 } 
	 if (useYunGouMoney != null) {
		   putParam("isYunGouMoney", this.boolParam(useYunGouMoney));
	 } 
	 if (useBonusPay != null) {
		   putParam("isBonusPay", this.boolParam(useBonusPay));
	 } 
	 if (bonusYunGouPwd != null) {
		   putParam("bonusYunGouPwd", this.paramValue(bonusYunGouPwd));
	 } 
	 if (payType != null) {
		   putParam("payType", this.paramValue(payType));
	 } 
	 if (actualYgPrice != null) {
		   putParam("actualygPrice", this.paramValue(actualYgPrice));
	 } 
	 if (actualPrice != null) {
		   putParam("actualPrice", this.paramValue(actualPrice));
	 } 
     if (actualJfPrice != null) {
    	 putParam("actualJfPrice",this.paramValue(actualJfPrice));
     }
	 return params;
	 } 
}
