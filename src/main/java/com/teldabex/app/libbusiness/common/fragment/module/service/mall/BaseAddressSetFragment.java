/*
 * Walks an area hierarchy one level at a time, starting with area 0 at level 0, and passes each
 * level's children to the subclass. It flags the level that equals mSelectLevel. The subclass
 * drives the descent by calling mallRequestAddressSet with a child id and the next level. It ends
 * by returning the chosen area to the caller.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.app.Activity;
import android.content.Intent;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public abstract class BaseAddressSetFragment extends RootFragment {
    private static final String TAG = BaseAddressSetFragment.class
            .getSimpleName();
    /**
     * The level at which picking finishes, 2 by default. setSelectLevel ignores negative values.
     */
    private int mSelectLevel = 2;

    protected abstract void onMallGetAddressSet(List<Entity> entities,
                                                boolean isSelectedLevel);

    @Override
    protected void initData() {
        mallRequestAddressSet(0L, 0);
    }

    /**
     * The result carries only the area and place names under "address_entity_parcel".
     * BaseAddressEditorFragment reads areaId and areaName from this key.
     */
    protected void mallGotoAddressEditorPage(Long areaId, String areaName, String provinceName, String cityName) {
        AddressEntity addressEntity = new AddressEntity();
        addressEntity.areaName = areaName;
        addressEntity.areaId = areaId;
        addressEntity.provinceName = provinceName;
        addressEntity.cityName = cityName;

        Activity activity = getActivity();
        Intent data = new Intent();
        data.putExtra("address_entity_parcel", addressEntity);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();

    }

    protected void mallRequestAddressSet(final Long areaId, final int level) {
        sendRequest(mNetClient.getProfileService().orderItemApi()
                        .listCartAddresses(areaId, new ApiService.Callback1<List<Entity>>() {

                            @Override
                            public void onSuccess(List<Entity> entities) {
                                // Compared when the response arrives, so a setSelectLevel call in
                                // the meantime changes the flag. For example, level 2 with the
                                // default gives true.
                                boolean isSelectedLevel = level == mSelectLevel;
                                onMallGetAddressSet(entities, isSelectedLevel);
                                requestDone();
                            }

                            @Override
                            public void onError(String code, String message) {
                                // Errors leave the current list unchanged and show nothing.
                                requestDone();
                            }

                        }
                )
        );
    }

    public void setSelectLevel(int level) {
        if (level >= 0) {
            mSelectLevel = level;
        }
    }
}
