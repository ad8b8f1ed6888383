/*
 * Shows a medical checkup report with a header of name, date, hospital and normal and abnormal
 * counts, a list of checked items and a footer of action buttons. The base class calls the layout
 * hooks and then delivers data through convertListItem and onGetReportInfo. getHeaderView and
 * getFooterView must run before onGetReportInfo, because it writes into the views they cache.
 * report.status decides which footer buttons show and whether commit is enabled.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.OrderItemEntity;
import com.teldabex.app.libbusiness.common.model.ReportEntity;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportDetailFragment;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.widget.RefreshLoadMoreListView;
import com.melmera.teldabex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReportDetailFragment extends BaseReportDetailFragment
{
    /**
     * Formats report.time, which is read as epoch milliseconds by new Date(long), as
     * year-month-day in the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public TextView reportName;
    public TextView checkUpTime;
    public TextView checkUpHospital;
    public TextView totalCount;
    public TextView normal;
    public TextView abnormal;
    private View editReport;
    private View commitAgain;
    private View lookUpResult;
    private Button commit;

    @Override
    protected void convertListItem(ViewHolder viewHolder, int i, final OrderItemEntity orderItemEntity)
    {
        // entityId -100 marks a placeholder row, which shows the empty view in place of the
        // content; each row layout holds both views.
        if (orderItemEntity.entityId == -100L)
        {
            viewHolder.getView(R.id.empty_view).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.content_view).setVisibility(View.GONE);
        } else
        {
            viewHolder.getView(R.id.empty_view).setVisibility(View.GONE);
            viewHolder.getView(R.id.content_view).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.check_up_name)).setText(orderItemEntity.code);
            TextView value = (TextView) viewHolder.getView(R.id.value);
            // Unchecked items get the same orange used for the abnormal count, and checked items
            // get grey.
            value.setTextColor(orderItemEntity.checked ? 0xff666666 : Color.parseColor("#FD9436"));
            value.setText(orderItemEntity.fileName);
            // canEditReport from the base class sets both the grey input background and whether
            // the edit icon shows.
            value.setBackgroundColor(canEditReport() ? 0xfff8f8f8 : 0xffffffff);
            final View editView = viewHolder.getView(R.id.edit);
            editView.setVisibility(canEditReport() ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, because rows are reused; it captures this
            // row's entity.
            editView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    gotoEditReportItem(orderItemEntity.entityId);
                }
            });
        }
    }

    @Override
    protected PullToRefreshListViewPagerFragment.ContentViewGroup getContentViewGroup(LayoutInflater inflater)
    {
        PullToRefreshListViewPagerFragment.ContentViewGroup contentViewGroup = new PullToRefreshListViewPagerFragment.ContentViewGroup();
        // The list used by the base class is the RefreshLoadMoreListView inside this layout.
        contentViewGroup.rootView = inflater.inflate(R.layout.report_detail_fragment_layout, null);
        contentViewGroup.listView = (RefreshLoadMoreListView) contentViewGroup.rootView.findViewById(R.id.refresh_load_more);
        return contentViewGroup;
    }

    @Override
    protected View getFooterView()
    {
        // Caches the three footer buttons that onGetReportInfo later shows, hides and wires.
        View convertView = getActivity().getLayoutInflater().inflate(R.layout.fragment_medical_report_detail_footer, null, false);
        commit = (Button) convertView.findViewById(R.id.commit);
        lookUpResult = convertView.findViewById(R.id.look_up_result);
        commitAgain = convertView.findViewById(R.id.commit_again);
        return convertView;
    }

    @Override
    protected View getHeaderView()
    {
        View convertView = getActivity().getLayoutInflater().inflate(R.layout.fragment_medical_report_detail_header, null, false);
        reportName = (TextView) convertView.findViewById(R.id.report_name);
        checkUpTime = (TextView) convertView.findViewById(R.id.check_up_time);
        checkUpHospital = (TextView) convertView.findViewById(R.id.check_up_hospital);
        totalCount = (TextView) convertView.findViewById(R.id.total_count);
        normal = (TextView) convertView.findViewById(R.id.normal);
        abnormal = (TextView) convertView.findViewById(R.id.abnormal);
        editReport = convertView.findViewById(R.id.edit_report);
        editReport.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gotoEditReportPage();
            }
        });
        return convertView;
    }

    @Override
    protected int getListItemLayoutResId()
    {
        return R.layout.fragment_medical_report_detail;
    }

    @Override
    protected void onGetReportInfo(final ReportEntity report)
    {
        // These three lines use only status 3. The switch below sets the buttons again for
        // statuses 1, 2 and 3, so these lines decide only other statuses, which show commit and
        // hide the other two buttons.
        commit.setVisibility(3 == report.status ? View.GONE : View.VISIBLE);
        lookUpResult.setVisibility(3 == report.status ? View.VISIBLE : View.GONE);
        commitAgain.setVisibility(3 == report.status ? View.VISIBLE : View.GONE);
        commit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Commit does something only at status 1; at status 2 the switch also disables the
                // button and changes its text.
                if(1 == report.status)
                {
                    commit();
                }
            }
        });
        lookUpResult.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                lookUpResult();
            }
        });
        commitAgain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Commit-again calls commit with no status check; the button is visible only at
                // status 3.
                commit();
            }
        });
        reportName.setText(report.name);
        checkUpTime.setText(dateFormat.format(new Date(report.time)));
        checkUpHospital.setText(report.hospital);
        // The total is the sum of both counts; for example, 8 normal and 2 abnormal show 10.
        totalCount.setText(getString(R.string.check_up_total_count_format, report.normalCount + report.abnormalCount));
        normal.setText(getString(R.string.check_up_normal_count_format, report.normalCount));
        // The abnormal count's digits inside the formatted text are passed to colorSubString to be
        // shown in orange.
        abnormal.setText(CommodityUtils.colorSubString(getString(R.string.check_up_abnormal_count_format, report.abnormalCount), String.valueOf(report.abnormalCount), Color.parseColor("#FD9436")));
        // At status 2 the edit-report button is hidden but keeps its space, since INVISIBLE does
        // not remove it from the layout.
        editReport.setVisibility(report.status == 2 ? View.INVISIBLE : View.VISIBLE);
        // Status 1 shows an enabled commit button; status 2 shows it disabled with the wait text;
        // status 3 swaps it for look-up-result and commit-again.
        switch (report.status)
        {
            case 1:
            case 2:
                commit.setVisibility(View.VISIBLE);
                lookUpResult.setVisibility(View.GONE);
                commitAgain.setVisibility(View.GONE);
                commit.setText(report.status == 1 ? R.string.commit : R.string.wait_to_proc);
                commit.setEnabled(report.status == 1);
                break;
            case 3:
                commit.setVisibility(View.GONE);
                lookUpResult.setVisibility(View.VISIBLE);
                commitAgain.setVisibility(View.VISIBLE);
                break;
        }
    }
}
