package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 重置云币（云豆）支付密码。打开页面时给出的手机号预先填入，子类负责界面与请求。
 */
public abstract class BaseResetCloudPasswordFragment extends RootFragment {

    /**
     * The mobile number the reset goes to; "" when the opener had none.
     */
    protected String mobile = "";

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
