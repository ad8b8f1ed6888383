/*
 * Runs the screen that changes the cloud password. It inflates the layout, passes the mobile
 * number to the settings widget and wires the widget's two buttons to network calls. Sending a
 * code calls sendForgetVerifyCode, and submitting calls updatePayPassword. Both requests go into
 * the shared Volley queue under the tag "PersonalMaterialActivity", and results are shown as
 * toasts. A successful change closes the fragment.
 */
package com.melmera.teldabex.phasetwo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.fragment.BaseResetCloudPasswordFragment;
import com.teldabex.app.libbusiness.common.widget.AccountCloudPwdSettingLayout;
import com.melmera.teldabex.R;

public class ResetCloudPasswordFragment extends BaseResetCloudPasswordFragment {

    private AccountCloudPwdSettingLayout mAccountCloudPwdSettingLayout;
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout_ parameters are not applied.
        return inflater.inflate(R.layout.reset_cloud_password_fragment_layout,null);
    }

    @Override
    protected void initData() {
        super.initData();
        // setMobile is skipped when initLayout has not yet assigned the widget.
        if(mAccountCloudPwdSettingLayout != null){
            mAccountCloudPwdSettingLayout.setMobile(mobile);
        }
    }

    @Override
    protected void initLayout(View layout) {
        mAccountCloudPwdSettingLayout = (AccountCloudPwdSettingLayout) layout.findViewById(R.id.cloud_password_root);
        mAccountCloudPwdSettingLayout.setOnSubmitClickListener(new AccountCloudPwdSettingLayout.OnSubmitClickListener() {
            @Override
            public void onSendCodeClicked(String mobile) {
                // The tag groups the request in the Volley queue, so such requests can be
                // cancelled together with cancelAll.
                VolleyRequestQueue.getInstance().add(mNetClient.getGoodsService().getMerchantKind().sendForgetVerifyCode(mobile, "", new ApiService.Callback1<String>() {
                    @Override
                    public void onSuccess(String data) {
                        showToast("获取验证码成功");
                    }

                    @Override
                    public void onError(String tag, String errorMessage) {
                        showToast("获取验证码失败:" + errorMessage);
                    }
                }),"PersonalMaterialActivity");
            }

            @Override
            public void onSubmitClicked(String mobile, String code, String password) {
                // Arguments are passed as mobile, password, code, which differs from the
                // callback's mobile, code, password order.
                VolleyRequestQueue.getInstance().add(mNetClient.getGoodsService().getMerchantKind().updatePayPassword(mobile, password, code, new ApiService.Callback1<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        showToast("修改云豆密码成功");
                        // The fragment closes only after a successful change; on failure it stays
                        // open for another try.
                        finishFragment();
                    }

                    @Override
                    public void onError(String tag, String errorMessage) {
                        showToast("修改云豆密码失败" + errorMessage);
                    }
                }),"PersonalMaterialActivity");
            }
        });
    }


}
