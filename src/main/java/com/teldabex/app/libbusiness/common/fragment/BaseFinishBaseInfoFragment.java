/*
 * Completes the profile of an account created through a third-party login. setData() stores the
 * mobile number and the platform account details. submit() later sends them with the nickname,
 * password and inviter code, and logs in when the server confirms.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseFinishBaseInfoFragment extends BaseThirdPartyLoginFragment {

    protected String mobile;

    private Integer platformId;
    private String userId;
    private String token;
    private String unionid;

    /**
     * Call this before submit(); otherwise every stored value sent with the request is null.
     */
    public void setData(String mobile, Integer platformId, String userId, String token, String unionid) {
        this.mobile = mobile;
        this.platformId = platformId;
        this.userId = userId;
        this.token = token;
        this.unionid = unionid;
    }

    protected void submit(String nickName, String pwd, String inviterCode) {


        sendRequest(mNetClient.getGoodsService().getMerchantKind().placeOrder(mobile, nickName, pwd, inviterCode, platformId, userId, token, unionid,
                new ApiService.Callback4<String, Boolean, Integer, String>() {
                    @Override
                    public void onSuccess3(String s, Boolean aBoolean, Integer i, String str) {
                        requestDone();
                        // Boolean.TRUE.equals treats a null flag the same as false. Only an
                        // explicit true leads to requestLogin() with the returned string and
                        // loginType 1; anything else shows a fixed failure toast.
                        if (Boolean.TRUE.equals(aBoolean)) {
                            requestLogin(str, str, false, 1);
                        } else {
                            showToast("补全信息失败...");
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        requestDone();
                        showToast("补全信息失败:" + errorMsg);
                    }
                }));
    }

}
