package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 云币充值结果页：充值金额、支付方式和时间由打开页面的一方给出，子类负责显示。
 */
public abstract class BaseMyCouldCzDetailsFragment extends RootFragment {

    private float money_s;
    private String payMethod;
    private String addTime;

    public float getMoney_s() {
        return money_s;
    }

    public void setMoney_s(float money_s) {
        this.money_s = money_s;
    }

    /**
     * The payment channel code, such as "alipay_app" or "wx_app".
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
}
