/*
 * Base report screen that keeps the id and name handed in through ReportTarget for subclasses to
 * use. exitFragment closes the whole host activity.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseAbstractReportFragment extends RootFragment implements ReportTarget {
    protected Long reportId;
    protected String reportName;

    @Override
    public void setReportId(Long id) {
        reportId = id;
    }

    @Override
    public void setReportName(String name) {
        reportName = name;
    }

    protected void exitFragment() {
        getActivity().finish();
    }
}
