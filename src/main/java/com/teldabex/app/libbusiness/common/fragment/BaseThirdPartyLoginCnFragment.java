/*
 * Abstract login fragment base that adds one public static Context field.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.content.Context;

public abstract class BaseThirdPartyLoginCnFragment extends BaseLoginFragment {
    public static Context context_tep;

    @Override
    protected void initData() {
        super.initData();
    }
}
