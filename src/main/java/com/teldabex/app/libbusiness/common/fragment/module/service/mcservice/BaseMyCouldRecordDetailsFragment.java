package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 云币充值、提现结果页的共同部分：金额、方式和时间由打开页面的一方给出，子类负责显示。
 */
public abstract class BaseMyCouldRecordDetailsFragment extends RootFragment {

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
     * The channel code: a recharge's payment channel ("alipay_app", "wx_app"), or where a withdrawal's
     * cash goes ("alipay", "chinabank").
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
