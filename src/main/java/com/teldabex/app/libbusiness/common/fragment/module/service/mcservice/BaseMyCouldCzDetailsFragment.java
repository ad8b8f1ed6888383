package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

/**
 * 云币充值结果页：充值金额、支付方式和时间由打开页面的一方给出，子类负责显示。
 */
public abstract class BaseMyCouldCzDetailsFragment extends BaseMyCouldRecordDetailsFragment {
}
