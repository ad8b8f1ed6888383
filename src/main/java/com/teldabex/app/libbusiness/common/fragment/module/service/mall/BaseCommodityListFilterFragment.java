/*
 * Keeps the state of a commodity-list filter and hands it to subclasses to display: two boolean
 * flags, and one chosen Entity per property group. The property groups and a ParcelableState
 * arrive together through setCommodityPropertyEntityList, or come back from the saved Bundle,
 * before initData runs. initData decodes the state's text into a group-to-entity map. It then
 * reports the flags and the groups, with that map, through the two abstract callbacks. Later
 * selections go into the same map and are encoded back into the text as "id,title|" pairs when
 * instance state is saved.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;
import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.model.filter.ParcelableState;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseCommodityListFilterFragment extends RootFragment {
    private static final String TAG = "BaseCommodityListFilterFragment";
    /**
     * One selected Entity per EntityGroup; putting a group again replaces its earlier choice, and
     * as a HashMap its iteration order, and so the encoding order, is not fixed.
     */
    private Map<EntityGroup, Entity> mMapPropertyToEntity = new HashMap<EntityGroup, Entity>();
    /**
     * Starts as an empty instance so the flag setters have an object to write to; it is replaced
     * wholesale by setCommodityPropertyEntityList or by a restored parcel.
     */
    private ParcelableState mFilterParcel = new ParcelableState();
    private ArrayList<EntityGroup> mCommodityPropertyEntityArrayList;

    /**
     * Example: text "12,Red|15,Large" splits into "12,Red" and "15,Large", and each pair selects
     * the item titled Red in group 12 and Large in group 15. Pieces without exactly one comma are
     * skipped, and if several items in a group share the title the last one wins. It does nothing
     * until the groups are loaded, so they must be set before it runs.
     */
    private void parsePropertyToMap(String text) {
        if (TextUtils.isEmpty(text) || ListUtils.isEmptyList(mCommodityPropertyEntityArrayList)) {
            return;
        }
        // The bar is escaped because String.split takes a regular expression.
        String[] splitIdsAndTitles = text.split("\\|");
        if (null != splitIdsAndTitles && splitIdsAndTitles.length > 0) {
            for (String singeIdAndTitle : splitIdsAndTitles) {
                String[] idAndTitle = singeIdAndTitle.split(",");
                if (idAndTitle != null && idAndTitle.length == 2) {
                    Long id = DataConverter.toLong(idAndTitle[0]);
                    for (EntityGroup entityGroup : mCommodityPropertyEntityArrayList) {
                        if (entityGroup.entityId == id) {
                            List<Entity> items = entityGroup.items;
                            for (Entity entity : items) {
                                if (idAndTitle[1].equals(entity.title)) {
                                    mMapPropertyToEntity.put(entityGroup, entity);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The map is filled before onMallGetCommodityPropertyEntityList, so the subclass receives
     * restored selections; that callback is skipped while no group list exists.
     */
    @Override
    protected void initData() {

        if (mFilterParcel != null) {
            parsePropertyToMap(mFilterParcel.text);
            onMallGetDefaultParams(mFilterParcel.enabled, mFilterParcel.checked);
        }
        if (mCommodityPropertyEntityArrayList != null) {
            onMallGetCommodityPropertyEntityList(mCommodityPropertyEntityArrayList, mMapPropertyToEntity);
        }
    }

    /**
     * False when there is no filter state.
     */
    public boolean mallGetIsOnlyDeliveryFee() {
        return mFilterParcel == null ? false : mFilterParcel.enabled;
    }

    public boolean mallGetIsOnlyInventoryStocked() {
        return mFilterParcel == null ? false : mFilterParcel.checked;
    }

    /**
     * Example: {group 12 → Red, group 15 → Large} gives "12,Red|15,Large|" in map order. The
     * trailing bar is harmless to parsePropertyToMap because split drops trailing empty strings,
     * and groups mapped to null are left out.
     */
    public String mallGetPropertiesSelected() {
        StringBuilder builder = new StringBuilder();
        Set<EntityGroup> keys = mMapPropertyToEntity.keySet();
        for (EntityGroup entityGroup : keys) {
            if (mMapPropertyToEntity.get(entityGroup) != null) {
                builder.append(entityGroup.entityId);
                builder.append(",");
                builder.append(mMapPropertyToEntity.get(entityGroup).title);
                builder.append("|");
            }
        }
        return builder.toString();
    }

    /**
     * Writes into the current state object so the value is kept by onSaveInstanceState.
     */
    public void mallRequestOnlyDeliveryFee(boolean enabled) {
        mFilterParcel.enabled = enabled;
    }

    public void mallRequestOnlyInventoryStocked(boolean checked) {
        mFilterParcel.checked = checked;
    }

    /**
     * A null entity is stored but skipped when the selection is encoded.
     */
    protected void mallRequestPropertyItemSelected(EntityGroup entityGroup, Entity entity) {
        mMapPropertyToEntity.put(entityGroup, entity);
    }

    protected abstract void onMallGetCommodityPropertyEntityList(ArrayList<EntityGroup> entities, Map<EntityGroup, Entity> mapPropertyToEntity);

    protected abstract void onMallGetDefaultParams(boolean onlyDeliveryFee, boolean onlyInventoryStocked);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty group list is not saved, so after restore the field is null and initData skips
        // the list callback.
        if (mCommodityPropertyEntityArrayList != null && mCommodityPropertyEntityArrayList.size() > 0) {
            ArrayList<EntityGroup> tempArrayList = new ArrayList<EntityGroup>();
            tempArrayList.addAll(mCommodityPropertyEntityArrayList);
            outState.putParcelableArrayList("property_list", tempArrayList);
        }
        if (mFilterParcel != null) {
            // The text is overwritten only when there is a selection, so an earlier text survives
            // when the map is empty.
            if (!mMapPropertyToEntity.isEmpty()) {
                mFilterParcel.text = mallGetPropertiesSelected();
            }
            outState.putParcelable("property_parcel", mFilterParcel);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The list is replaced even when the key is absent, while the filter state is replaced
            // only when a parcel was saved.
            mCommodityPropertyEntityArrayList = savedInstanceState.getParcelableArrayList("property_list");
            ParcelableState parcelable = savedInstanceState.getParcelable("property_parcel");
            if (parcelable != null) {
                mFilterParcel = parcelable;
            }
        }
    }

    /**
     * Must be called before initData for either callback to receive data.
     */
    public void setCommodityPropertyEntityList(ArrayList<EntityGroup> commodityPropertyEntity, ParcelableState filterParcel) {
        this.mCommodityPropertyEntityArrayList = commodityPropertyEntity;
        mFilterParcel = filterParcel;
    }
}
