/*
 * Lists the user's addresses, reloading them in onResume, and lets subclasses delete entries, set
 * a default and hand the chosen address back. autoSet separates a default set automatically after
 * a delete from one the user picked. The automatic one only marks the list head, while a user pick
 * ends the screen through mallRequestSelectAddress. A type of "new" sends the choice through
 * callChangeAddress instead of the activity result.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.app.Activity;
import android.content.Intent;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAddressSelectFragment extends RootFragment {
    private static final String TAG = BaseAddressSelectFragment.class
            .getSimpleName();
    private static final String TAG_LOG = "BaseAddressSelect";
    /**
     * True only between a delete with setDefault and the following set-default callback; both
     * callbacks clear it.
     */
    protected boolean autoSet = false;
    /**
     * Set in the set-default success callback, whatever its Boolean. This is the address
     * mallRequestSelectAddress passes back.
     */
    protected AddressEntity dafultAddress;
    /**
     * Filled in place by getAddress, so references held elsewhere see the refreshed contents.
     */
    protected List<AddressEntity> addressEntityList = new ArrayList<AddressEntity>();
    private String type;

    protected abstract void onMallGetAddressList();

    @Override
    protected void initData() {
    }

    protected void mallGotoAddressEditorPage() {
        mallGotoAddressEditorPage(null);
    }

    protected void mallGotoAddressEditorPage(AddressEntity entity) {
        Navigators.getQuickTestNavigator().gotoAddressEditor(getActivity(), entity);
    }

    /**
     * With setDefault, the first entry left in the list after removal becomes the default,
     * and the list is not reloaded. In both paths, requestDone is left to the follow-up request.
     */
    protected void mallRequestRemoveAddress(final boolean setDefault,
                                            final Long... entityIds) {
        sendRequest(mNetClient.getProfileService().orderItemApi()
                .deleteAddresses(entityIds, new ApiService.Callback1<Boolean>() {

                    @Override
                    public void onSuccess(Boolean isDeleted) {
                        showToast(R.string.remove_adress_success);
                        // Uses whatever is at index 0 of addressEntityList at this moment.
                        if (setDefault && addressEntityList.size() > 0) {
                            autoSet = true;
                            mallRequestSaveAsDefaultAddress(addressEntityList.get(0));
                            return;
                        }
                        getAddress();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showToast(R.string.remove_adress_fail);
                        requestDone();
                    }

                }));
    }

    protected void mallRequestSaveAsDefaultAddress(
            final AddressEntity addressEntity) {
        sendRequest(mNetClient.getProfileService().orderItemApi()
                .setDefaultAddress(addressEntity.entityId, new ApiService.Callback1<Boolean>() {

                    @Override
                    public void onSuccess(Boolean isSuccessed) {
                        if (isSuccessed) {
                            showToast("设置默认地址成功");
                        }
                        dafultAddress = addressEntity;
                        requestDone();
                        // A user pick ends the screen. On the automatic path, the head entry is
                        // marked default locally only if it is still the same address, and then
                        // the list is redrawn.
                        if (!autoSet) {
                            mallRequestSelectAddress();
                        } else {
                            autoSet = false;
                            if (addressEntity.entityId.equals(addressEntityList
                                    .get(0).entityId)) {
                                addressEntityList.get(0).isDefault = true;
                                onMallGetAddressList();
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        showToast("设置默认地址失败");
                        autoSet = false;
                        requestDone();
                    }

                }));
    }

    public void mallRequestSelectAddress() {
        Activity activity = getActivity();

        // With type "new", the default's id goes to callChangeAddress and no result is set.
        // Otherwise the result carries dafultAddress, which can be null. The activity finishes in
        // both cases.
        if (getType() != null && getType().equals("new")) {   //回传用户选择的新地址
            if (dafultAddress != null) {
                callChangeAddress(dafultAddress.entityId);
            }
        } else {
            Intent data = new Intent();
            data.putExtra("address_entity_parcel", dafultAddress);
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }

    /**
     * Empty hook for subclasses that handle the "new" type.
     */
    protected void callChangeAddress(Long addressId) {
    }

    private void getAddress() {
        // Success replaces the list contents before notifying the subclass. On error the old list
        // is kept.
        sendRequest(mNetClient.getProfileService().orderItemApi().listCartItems(new ApiService.Callback1<List<AddressEntity>>() {
                    @Override
                    public void onSuccess(List<AddressEntity> addressEntities) {
                        addressEntityList.clear();
                        addressEntityList.addAll(addressEntities);
                        onMallGetAddressList();
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                    }

                }), "正在刷新地址列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reflects changes made in the editor screen.
        getAddress();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
