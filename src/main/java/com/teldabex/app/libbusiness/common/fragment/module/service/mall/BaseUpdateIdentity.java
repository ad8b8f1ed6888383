/*
 * Abstract fragment base for an identity update flow: subclasses must implement the update request
 * and the success-after-sending-code step, and may override the empty failure hook; it also holds
 * a settable type string.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseUpdateIdentity extends RootFragment {
    protected String type;

    public abstract void callRequestUpdate();

    protected abstract void sendSuccessfullyCode();

    /**
     * Empty by default, so subclasses that don't override it ignore the failure.
     */
    protected void onRequestVerifyCodeFailed() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
