/*
 * Gives the register flow its client ID and secret from UrlConfig, returning resourceBucket as the
 * client ID and appId as the secret, and does nothing after auto-login.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service;

import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.simple.SimpleRegisterFragment;

public class BaseServiceRegisterFragment extends SimpleRegisterFragment {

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
