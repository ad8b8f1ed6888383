/*
 * Loads the consultations for the commodity in mCommodityId and passes them to the subclass
 * through onMallGetConsult. onResume calls initData again, so the list is fetched each time the
 * fragment resumes, for example after returning from the page opened by mallGotoConsultPage.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.model.ImageDetailEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public abstract class BaseConsultsListFragment extends BaseCommodityBaseFragment {
    private static final String TAG = "BaseConsultsListFragment";

    private void getConsults(Long commodityId) {
        sendRequest(mNetClient.getProfileService().commentApi().getBrands(commodityId, new ApiService.Callback1() {

            @Override
            public void onError(String errorCode, String message) {
                // Failures only end the request; the subclass gets no callback.
                requestDone();
            }

            public void onConsultsLoaded(List<ImageDetailEntity> result) {
                onMallGetConsult(result);
                requestDone();
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast unchecked to the list type expected by onMallGetConsult.
                onConsultsLoaded((List) result);
            }

        }));
    }

    @Override
    protected void initData() {
        // A null or zero id skips loading.
        if (mCommodityId != null && mCommodityId != 0) {
            getConsults(mCommodityId);
        }
    }

    public void mallGotoConsultPage() {
        Navigators.getQuickTestNavigator().gotoConsultPage(getActivity(), mCommodityId);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    protected abstract void onMallGetConsult(List<ImageDetailEntity> consults);

}
