package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 云币提现结果页：提现金额、到账方式、时间和提现单号由打开页面的一方给出，子类负责显示。
 */
public abstract class BaseMyCouldTxDetailsFragment extends RootFragment {

    private float money_s;
    private String payMethod;
    private String addTime;
    private String zh;

    public float getMoney_s() {
        return money_s;
    }

    public void setMoney_s(float money_s) {
        this.money_s = money_s;
    }

    /**
     * Where the cash goes, such as "alipay" or "chinabank".
     */
    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
