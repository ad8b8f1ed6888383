package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

/**
 * Receives a report name and id from whoever configures it.
 */
public interface ReportTarget {

    void setReportName(String reportName);

    void setReportId(Long reportId);
}
