/*
 * Builds the parameters for a POST to the cash save path, whose reply is read as a
 * PdRecordResponse. Callers fill any subset of the fields through the setters, and getParams then
 * copies each field that is not null into the inherited params map under its wire name. Headers
 * and extra parameters come unchanged from the ApiParams base, and CashSaveTask takes an instance
 * of this class as its request.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PdRecordResponse;

import java.math.BigDecimal;
import java.util.Map;

public class CashSaveRequest extends ApiParams {

    /**
     * Amount to save; getParams sends it as cashAmount through toParamValue, and a null amount
     * sends no cashAmount key at all.
     */
    private BigDecimal amount;
    private String payment;
    private String userName;
    private String bank;
    private String account;
    private String password;
    private String info;
    private Integer userType;
    private String subbranch;
    private Integer relation;
    private Long cashId;
    public CashSaveRequest(String tag) {
        super(tag);
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public void setCashId(Long cashId) {
        this.cashId = cashId;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }

    @Override
    public String getPath() {
        return "/v1/cloud/buyer/cash/save";
    }

    @Override
    public Class<PdRecordResponse> getResponseClass() {
        return PdRecordResponse.class;
    }

    /**
     * 1 is Volley's Request.Method.POST, the same value the other requests here name through the
     * constant.
     */
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * Only fields that are not null become parameters, so a caller that sets just amount and
     * cashId sends two entries, cashAmount and cashId. Most keys take a cash prefix; userType and
     * cashId go out under their own names.
     */
    @Override
    public Map<String, String> getParams() {
        if (amount != null) {
            addParam("cashAmount", toParamValue(amount));
        }
        if (payment != null) {
            addParam("cashPayment", toParamValue(payment));
        }
        if (userName != null) {
            addParam("cashUserName", toParamValue(userName));
        }
        if (bank != null) {
            addParam("cashBank", toParamValue(bank));
        }
        if (account != null) {
            addParam("cashAccount", toParamValue(account));
        }
        if (password != null) {
            addParam("cashPassword", toParamValue(password));
        }
        if (info != null) {
            addParam("cashInfo", toParamValue(info));
        }
        if (userType != null) {
            addParam("userType", toParamValue(userType));
        }
        if (subbranch != null) {
            addParam("cashSubbranch", toParamValue(subbranch));
        }
        if (relation != null) {
            addParam("cashRelation", toParamValue(relation));
        }
        if (cashId != null) {
            addParam("cashId", toParamValue(cashId));
        }
        return params;
    }
}
