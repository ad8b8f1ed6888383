/*
 * Holds a report's id, name, hospital and time given through setData, and decides between create
 * and edit mode. It then submits the report and either closes or opens the new report's item list.
 * setData should come before submit, because reportId otherwise stays 0.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.ReportEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

public abstract class BaseAddReportFragment extends RootFragment {
    protected long reportId;
    protected String reportName;
    protected String hospital;
    protected Long time;

    protected boolean isCreateReport = true;

    protected abstract void onIsCreateReport(boolean bl);

    public void setData(Long id, String name, String hos, Long time) {
        this.reportId = id;
        reportName = name;
        hospital = hos;
        this.time = time;
        // Create mode applies only when both name and hospital are empty; either one being present
        // means an existing report is being edited.
        isCreateReport = TextUtils.isEmpty(reportName) && TextUtils.isEmpty(hospital);
        onIsCreateReport(isCreateReport);
    }

    /**
     * The name argument is kept for the navigation after a successful submit.
     */
    protected void submit(final String name, String diagnose, String rep) {
        sendRequest(mNetClient.getProfileService().cartApi().submitBooking(reportId, name, diagnose, rep, new ApiService.Callback1<ReportEntity>() {
                            @Override
                            public void onSuccess(ReportEntity entity) {

                                requestDone();

                                long retu = entity.entityId;
                                // A returned id equal to the current one means the existing report
                                // was updated, so the screen just closes. A different id means a
                                // new report was created, so its item list is opened.
                                if (reportId == retu) {
                                    exit();
                                } else {
                                    gotoReportItemList(entity.entityId, name);
                                }
                            }

                            @Override
                            public void onError(String code, String message) {
                                requestDone();
                                // On failure the screen stays open so the user can retry.
                                showToast("获取体检报告错误：" + message);
                            }
                        }
                )
        );

    }

    private void exit() {
        getActivity().finish();
    }

    /**
     * Finishes the current screen, then opens the item list for the returned id with the name the
     * user entered.
     */
    private void gotoReportItemList(Long id, String name) {
        exit();
        Navigators.getQuickTestNavigator().gotoReportItemList(id, name, getActivity());
    }
}
