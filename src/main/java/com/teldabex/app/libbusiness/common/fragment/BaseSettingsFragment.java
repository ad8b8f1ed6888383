/*
 * Settings-screen base that inherits invitation sharing but overrides initData with an empty body.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.fragment.simple.BaseInvitationCodeShareAbleFragment;

public abstract class BaseSettingsFragment extends BaseInvitationCodeShareAbleFragment {
    @Override
    protected void initData() {

    }
}
