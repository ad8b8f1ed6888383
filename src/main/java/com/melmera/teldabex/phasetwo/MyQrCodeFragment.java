/*
 * Supplies the share and identity hooks for the base QR code share screen: the name and icon come
 * from UserInfoCenter, and sharing goes ahead only once the user has a bound mobile number.
 */
package com.melmera.teldabex.phasetwo;

import com.teldabex.app.libbusiness.common.fragment.simple.SimpleQrCodeShareFragment;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.TiezeShare;

public class MyQrCodeFragment extends SimpleQrCodeShareFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Hides any loading view still showing when the screen comes back to the foreground.
        CommonUtils.hideLoading();
    }

    @Override
    protected void share(final String shareTitle, final String shareText, final String shareUrl, final String shareImage) {
        // Without a bound mobile, the bind-mobile flow opens instead; otherwise TiezeShare starts
        // with -1L and the four share fields.
        BindMoble.checkMobileBinder(getActivity(), new BindMoble.ISBindMoble() {

            @Override
            public void noBind() {
                BindMoble.callBindMobile(getActivity());
            }

            @Override
            public void bind() {
                TiezeShare.startShare(getActivity(), -1L, shareTitle, shareText, shareUrl, shareImage);

            }

        });
    }

    @Override
    public String getName() {
        return UserInfoCenter.getInstance(getActivity()).getNickname();
    }

    @Override
    public String getIcon() {
        return UserInfoCenter.getInstance(getActivity()).getHeadUrl();
    }
}
