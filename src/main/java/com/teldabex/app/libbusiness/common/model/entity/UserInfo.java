package com.teldabex.app.libbusiness.common.model.entity;

/**
 * The account the user withdraws cloud money to: a bank card (bank, subbranch, account, holder
 * userName) or Alipay (alipayAccount, alipayUserName), told apart by paymentType "alipay".
 * amount and password belong to one withdrawal.
 */
public class UserInfo {

    public Long entityId;
    public String paymentType;
    public String userName;
    public String account;
    public String accountNo;
    public String bank;
    public String subbranch;
    public String alipayUserName;
    public String alipayAccount;
    public String info;
    public String cashAmount;
    public double amount;
    public String password;

    public UserInfo() {
    }
}
