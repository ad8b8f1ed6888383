/*
 * Abstract payment fragment that stores a merchant name, set through setMerchantName, in the
 * protected title for subclasses.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BasesrvPreferentialPayment extends RootFragment {
    protected String title;

    public void setMerchantName(String name) {
        this.title = name;
    }
}
