/*
 * Shows a report's result and status text. initLayout caches the two TextViews from
 * fragment_report_result, and onGetReportResult, called by the base class with the loaded strings,
 * writes r into result and s into status. initLayout has to run first, or these setText calls hit
 * null fields.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportResultFragment;
import com.melmera.teldabex.R;

public class ReportResultFragment extends BaseReportResultFragment
{
    private TextView result;
    private TextView status;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_report_result, container, false);
    }

    @Override
    protected void initLayout(View root)
    {
        result = (TextView) root.findViewById(R.id.result);
        status = (TextView) root.findViewById(R.id.status);
    }

    @Override
    protected void onGetReportResult(String r, String s)
    {
        result.setText(r);
        status.setText(s);
    }
}
