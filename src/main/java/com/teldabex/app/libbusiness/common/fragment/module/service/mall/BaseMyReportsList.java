/*
 * Abstract base screen whose one helper opens the add-medical-report page, passing -1L for both
 * numeric arguments and empty strings for both text ones.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 我的就诊档案列表
 */
public abstract class BaseMyReportsList extends RootFragment {


    public void gotoAddMedicalReportPage() {
        Navigators.getQuickTestNavigator().gotoAddMedicalReportPage(-1L, "", "", -1L, getActivity());
    }


}
