/*
 * Loads and holds what a QR-code share screen shows: an invitation code, the server's default
 * share text and display fields such as name, icon and invite count. On initData the stored
 * invitation code goes to the subclass through onGetInvitationCode, and then the share info is
 * fetched. onResume fetches it again, so defaultSetting is refreshed each time the screen returns.
 * A successful fetch goes to onGetDefaultShareSetting, which subclasses can override to react to
 * the text. shareAddIntegral is a separate request that tells the user how many points sharing
 * earned.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseQrCodeShareFragment extends RootFragment{
    /**
     * Holds the last share text returned by getShareInfo; it stays null until the first fetch
     * succeeds, and a failed fetch keeps the previous value.
     */
    protected String defaultSetting;
    protected String mInvitationCode;
    protected int from=0;
    protected String name="";
    protected String icon="";
    protected int inviteNumber=0;
    protected String nikeName="";

    @Override
    protected void initData() {
        // setInvitationCode must run before initData, or the subclass receives a null code here.
        onGetInvitationCode(mInvitationCode);
        getDefaultSetting(mInvitationCode);
    }
    protected abstract void onGetInvitationCode(String invitationCode);
    public void setInvitationCode(String invitationCode) {
        mInvitationCode=invitationCode;
    }
    public void onPopUpGotoDialog(){};
    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so edits made on another screen show up when the user comes
        // back.
        getDefaultSetting("");
    }
    /**
     * Requests the merchant share info and sends the returned string to onGetDefaultShareSetting.
     * The invitationCode argument is not sent with the request.
     */
    private void getDefaultSetting(final String invitationCode) {
        ApiService.Callback1 callback= new ApiService.Callback1() {
            public void handleResult(String data) {
                requestDone();
                onGetDefaultShareSetting(data);
            }

            @Override
            public void onError(String errorCode, String msg) {
                // On failure the request is closed but onGetDefaultShareSetting is not called, so
                // subclasses see no change.
                requestDone();

            }

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }
        };
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getShareInfo(callback));
    }


    protected void onGetDefaultShareSetting(String setting) {
        this.defaultSetting=setting;
    }

    /**
     * Asks the server to credit points for a share, and shows the amount only when the response is
     * non-empty. For example, a response of "10" gives a toast ending in ":10", while an empty or
     * null response ends the request silently.
     */
    public void shareAddIntegral(){
        ApiService.Callback1 callback= new ApiService.Callback1() {
            public void handleResult(String data) {
                if(!TextUtils.isEmpty(data)){
                    showToast(" 成功获取积分:"+data);
                }
                requestDone();
            }

            @Override
            public void onError(String errorCode, String msg) {
                requestDone();

            }

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }
        };
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getShareIntegral(callback));

    }



    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        // When from is 1 the icon becomes the name, and the icon field is overwritten too, so
        // later reads return the name even after from changes.
        if(from==1){
            icon = name;
        }
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    public int getInviteNumber() {
        return inviteNumber;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }
    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }
}
