/*
 * Minimal social index page: it has no custom layout, no top view and no board-click action, it
 * loads banners for the "APP_GROUP_INDEX" group through getBanners, and it reports an empty icon
 * board straight away.
 */
package com.teldabex.app.libbusiness.common.fragment.module.sns;

import android.view.LayoutInflater;
import android.view.View;

import com.teldabex.app.libbusiness.common.fragment.base.BannerTabBoardFragment;

import java.util.ArrayList;

public class SnsIndexFragment extends BannerTabBoardFragment {
    @Override
    public View getCustomizedLayout(LayoutInflater baseLayoutInflater) {
        return null;
    }

    @Override
    public View getTopView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onBoardItemClick(int index) {

    }

    @Override
    public void getBannerItemsList(final BannerTabBoardFragment.BannerItemsCallback callback) {
        final String param_group = "APP_GROUP_INDEX";
        sendRequest(mNetClient.getBannerApi().getBanners(param_group, new SnsBannerCallback(this, callback)));
    }

    @Override
    public void getBoardItemsList(final BannerTabBoardFragment.BoardItemsCallback callback) {
        // The callback runs at once with an empty list, so the base gets a board result without
        // any network request.
        callback.onBoardItemsLoaded(new ArrayList<>());
    }
}
