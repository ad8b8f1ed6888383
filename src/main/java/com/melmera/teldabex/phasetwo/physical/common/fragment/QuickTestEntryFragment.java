/*
 * Inflates the quick-test entry layout and wires its start button to the base class's
 * gotoStartQuickTestPage, which opens the measuring page.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.test.BaseQuickTestEntryFragment;
import com.melmera.teldabex.R;

/**
 * 快速体检入口
 */

public class QuickTestEntryFragment extends BaseQuickTestEntryFragment {

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters; the view is
        // returned for the caller to attach.
        return inflater.inflate(R.layout.fragment_quick_test_entry, container, false);
    }

    @Override
    protected void initLayout(View viewParent) {
        View start = viewParent.findViewById(R.id.btn_start_examine);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoStartQuickTestPage();
            }
        });
    }
}
