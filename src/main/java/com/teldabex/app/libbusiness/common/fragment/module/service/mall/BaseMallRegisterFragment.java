/*
 * Registration screen configured for the mall: getAppClientId returns UrlConfig.resourceBucket,
 * getAppSecret returns UrlConfig.appId, and a successful automatic login triggers no further
 * action.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.simple.SimpleRegisterFragment;

public class BaseMallRegisterFragment extends SimpleRegisterFragment {
    @Override
    protected String getAppClientId() {
        return UrlConfig.resourceBucket;
    }

    @Override
    protected String getAppSecret() {
        return UrlConfig.appId;
    }

    @Override
    protected void onAutoLoginSuccess() {

    }
}
