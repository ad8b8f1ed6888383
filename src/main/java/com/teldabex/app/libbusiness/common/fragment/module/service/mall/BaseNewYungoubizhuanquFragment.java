/*
 * Supplies no content: getLayout returns null instead of a view, and initLayout does nothing with
 * the root view.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public class BaseNewYungoubizhuanquFragment extends RootFragment {
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initLayout(View rootView) {

    }
}
