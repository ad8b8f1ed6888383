/*
 * Two navigation actions for a saved report. Each first leaves this fragment, then either opens
 * the report view or resumes input for the inherited reportId and reportName.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.navigation.Navigators;

public abstract class BaseSavedReportFragment extends
		BaseAbstractReportFragment {
	protected void gotoMedicalReportDetail() {
		exitFragment();
		Navigators.getQuickTestNavigator()
				.openReport(reportId, reportName, true, getActivity());
	}

	protected void onContinueInput() {
		exitFragment();
		Navigators.getQuickTestNavigator().continueInput(reportId, reportName,
				getActivity());
	}
}
