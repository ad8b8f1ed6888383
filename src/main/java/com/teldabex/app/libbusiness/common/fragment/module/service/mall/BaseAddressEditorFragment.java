/*
 * Edits one address held in mAddressEntity, which is set through setAddressEntity or restored from
 * saved state under "address_parcel". It sends the user to an area picker with request code 0 and
 * merges the picked area back. Saving and setting the default go through the order-item API.
 * mAddressEntity must be set before mallGotoAddressSetPage or mallRequestSaveAddress, since both
 * read its entityId.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseAddressEditorFragment extends RootFragment {
    private static final String TAG = BaseAddressEditorFragment.class
            .getSimpleName();
    private static final String TAG_LOG = "BaseAddressEditor";
    /**
     * The address being edited. Its entityId, not the id in the entity a subclass passes in, is
     * what save requests target.
     */
    private AddressEntity mAddressEntity;

    protected abstract void onMallGetAddress(AddressEntity addressEntity);

    @Override
    protected void initData() {
        if (mAddressEntity != null) {
            onMallGetAddress(mAddressEntity);
        }
    }

    /**
     * Keeps the form contents as current state under the stored id, so edits survive the trip to
     * the area picker. Request code 0 is what onActivityResult checks for.
     */
    protected void mallGotoAddressSetPage(AddressEntity entity) {
        entity.entityId = mAddressEntity.entityId;
        mAddressEntity = entity;
        Navigators.getQuickTestNavigator().gotoAddressSet(getActivity(), 0);
    }

    protected void mallRequestSaveAddress(AddressEntity entity) {
        // A missing or zero area stops the save before any request; it is only logged.
        if (entity.areaId == null || entity.areaId == 0L) {
            Log.e(TAG_LOG, "param areaId error, null or 0");
            return;
        }
        entity.entityId = mAddressEntity.entityId;
        sendRequest(mNetClient.getProfileService().orderItemApi()
                .updateCartItem(entity, new ApiService.Callback1<Boolean>() {

                    @Override
                    public void onSuccess(Boolean isModified) {
                        // The screen closes only when the server reports the address modified. A
                        // false result keeps the user on the form with a failure toast.
                        if (isModified) {
                            showToast("保持地址成功");
                            finishActivityAttached();
                        } else {
                            showToast("保持地址失败");
                        }
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showToast("保持地址失败");
                        requestDone();
                    }

                }));
    }

    /**
     * A toast is shown only when the result is true; failures are silent.
     */
    protected void mallRequestSaveAsDefaultAddress(Long entityId) {
        sendRequest(mNetClient.getProfileService().orderItemApi()
                .setDefaultAddress(entityId, new ApiService.Callback1<Boolean>() {

                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            showToast("设置默认地址成功");
                        }
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                    }

                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the area picker's OK result is handled. Area id and name are merged one at a time
        // and only when present, so a partial result keeps the old values.
        if (requestCode == 0
                && resultCode == Activity.RESULT_OK) {
            AddressEntity entity = data.getParcelableExtra("address_entity_parcel");
            if (entity != null) {
                if (entity.areaId != null && entity.areaId != 0L) {
                    mAddressEntity.areaId = entity.areaId;
                }
                if (!TextUtils.isEmpty(entity.areaName)) {
                    mAddressEntity.areaName = entity.areaName;
                }
                onMallGetAddress(mAddressEntity);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAddressEntity != null) {
            // Saved under the same key that onViewStateRestored reads back.
            outState.putParcelable("address_parcel", mAddressEntity);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mAddressEntity = savedInstanceState.getParcelable("address_parcel");
        }
    }

    public void setAddressEntity(AddressEntity entity) {
        mAddressEntity = entity;
    }
}
