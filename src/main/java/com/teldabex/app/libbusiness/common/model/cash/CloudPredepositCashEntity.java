package com.teldabex.app.libbusiness.common.model.cash;

/**
 * A cloud money withdrawal form: where the money goes (cashPayment "alipay" or a bank, with the
 * account details), how much, and the withdrawal password. id is the stored account's id, 0 for
 * a newly typed one.
 */
public class CloudPredepositCashEntity {

    public long id;
    public String cashPayment;
    public double cashAmount;
    public String cashPassword;
    public String cashAccount;
    public String cashUserName;
    public String cashBank;
    public String cashSubbranch;
    public String cashAlipayAccount;
    public String cashAlipayUserName;
    public String cashInfo;

    public CloudPredepositCashEntity() {
    }
}
