/*
 * Builds the discounts page: an advert container of priced offers placed between a header image
 * and a footer image. getCustomizedLayout inflates the view, hides the container's divider and
 * calls requestPic, whose result arrives in onGetIntegralPic. Offer pages arrive in
 * onIShopGetCommodities. Page 0 replaces the container's content, later non-empty pages are added
 * to it, and an empty later page shows a "no more data" toast.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.teldabex.app.libbusiness.common.model.PriceDetailEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseServiceFavorableFragment;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.advert.AdvertContainerLayout;
import com.melmera.teldabex.R;

import java.util.List;

public class ServiceFavorableFragment extends BaseServiceFavorableFragment {


    private AdvertContainerLayout mAdvertContainerLayout;

    ImageView ib_head, ib_foot;

    @Override
    public View getCustomizedLayout(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.fragment_favorable_index, null);
        mAdvertContainerLayout = (AdvertContainerLayout) layout.findViewById(R.id.acl_advert_container_layout_favorable);
        mAdvertContainerLayout.setShowDivider(false);
        ib_head = (ImageView) layout.findViewById(R.id.ib_head_1);
        ib_foot = (ImageView) layout.findViewById(R.id.ib_foot);
        requestPic();
        return layout;
    }

    @Override
    public void onIShopGetCommodities(List<PriceDetailEntity> list, int page_no) {
        if (page_no == 0) {
            mAdvertContainerLayout.setAdvertFavorable(list);
        } else if (list != null && list.size() > 0) {
            mAdvertContainerLayout.addAdvertFavorable(list);
        } else {
            showToast("没有更多数据了");
        }
    }

    @Override
    public void onGetIntegralPic(List<String> urlList) {
        // Reads indexes 0 and 1, so the URL list must hold at least two entries: the first goes to
        // the header image and the second to the footer image.
        ImageUtils.display(getActivity(), urlList.get(0), ib_head);
        ImageUtils.display(getActivity(), urlList.get(1), ib_foot);
    }
}
