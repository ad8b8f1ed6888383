/*
 * Shows the screen that follows a saved report and offers two ways forward. The continue button
 * calls onContinueInput to keep filling in, and the finish button calls gotoMedicalReportDetail.
 * Both are base-class methods, so this class only inflates the layout and wires the buttons.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseSavedReportFragment;
import com.melmera.teldabex.R;

public class SavedReportFragment extends BaseSavedReportFragment {

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_medical, container, false);
    }

    @Override
    protected void initLayout(View layout) {
        layout.findViewById(R.id.continue_fill_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinueInput();
            }
        });
        layout.findViewById(R.id.finish_fill_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMedicalReportDetail();
            }
        });
    }
}
