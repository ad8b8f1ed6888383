/*
 * Adds the zh string to the shared record fields; it is returned exactly as set and is null until
 * set.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

/**
 * 云币提现结果页：提现金额、到账方式、时间和提现单号由打开页面的一方给出，子类负责显示。
 */
public abstract class BaseMyCouldTxDetailsFragment extends BaseMyCouldRecordDetailsFragment {

    private String zh;

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
