/*
 * Notification base that passes activity results to the parent class without handling any of them
 * itself.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.content.Intent;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseNotificationFragment extends RootFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
