/*
 * Loads a commodity's detail, its price-spec list and its property groups in one request, then
 * tracks the value the user picks in each group and recomputes the matching spec after every
 * change. Each recompute rewrites the entity's price, integral text and stock limit, and rebuilds
 * the "已选"/"请选择" description. Subclasses are then notified through
 * onMallPropertiesDescriptionUpdated and onMallGetCommodityDetail. getCommodityDetail has to
 * succeed first: selection and recompute return early while either list is null. Each network
 * callback path ends with requestDone.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.data.model.CommodityEntity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.model.PriceSpec;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.data.db.mgr.FavoriteMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbsBaseCommodityDetailFragment extends RootFragment {
    protected CartItem mCommodityEntity;
    protected List<EntityGroup> mCommodityPropertyEntityList;
    protected List<PriceSpec> mCommoditySquEntityList;
    protected boolean isZeroShop = false;
    protected boolean isYungoubiZhuanqu = false;
    protected String mStrPropertiesSelected;
    /**
     * Holds at most one chosen value per property group. computeSqu compares its size with the
     * group count to tell whether every group has a choice.
     */
    protected HashMap<EntityGroup, Entity> mMapSelectedEntity = new HashMap<EntityGroup, Entity>();

    /**
     * Copied from the server entity at load time, because computeSqu overwrites the entity's own
     * flags for each matching spec. These keep whether the commodity supports integral exchange at
     * all.
     */
    private boolean mHasExchangeIntegral;
    /**
     * Same role as mHasExchangeIntegral, but for the mobile price.
     */
    private boolean mHasMobilePrice;

    protected abstract void onMallGetCommodityDetail(CartItem commodityEntity);

    protected abstract void onMallPropertiesDescriptionUpdated(String desc);

    protected abstract void onMallGetCommodityProperty(
            List<EntityGroup> commodityPropertyEntities);

    /**
     * A count of zero or below is ignored. A positive count is stored in position and triggers a
     * full recompute and redraw.
     */
    protected void mallRequestUpdateCommodityCount(final int count) {
        if (count > 0) {
            mCommodityEntity.position = count;
            updateData();
        }
    }

    /**
     * Does nothing until both lists are loaded.
     */
    protected void mallPropertyItemSelected(EntityGroup propertyEntity, Entity propertyValueEntity) {
        if (mCommodityPropertyEntityList == null || mCommoditySquEntityList == null) {
            return;
        }
        // Toggle: if the map already holds this value under any group, this group's choice is
        // removed. Otherwise the value replaces the group's previous choice, so tapping the
        // selected value again clears that group.
        if (mMapSelectedEntity.containsValue(propertyValueEntity)) {
            mMapSelectedEntity.remove(propertyEntity);
        } else {
            mMapSelectedEntity.put(propertyEntity, propertyValueEntity);
        }
        updateData();
    }

    protected Entity mallGetCommodityPropertyEntitySelected(EntityGroup entity) {
        return mMapSelectedEntity.get(entity);
    }

    /**
     * The id is not used; the property list already loaded by getCommodityDetail is reported.
     */
    protected void mallRequestCommodityProperty(Long commodityId) {
        onMallGetCommodityProperty(mCommodityPropertyEntityList);
    }

    /**
     * 获取商品详情
     */
    protected void getCommodityDetail(Long commodityId) {
        getCommodityDetail(commodityId, false);
    }

    /**
     * propertiesOnly picks which subclass callback receives the loaded data. The description and
     * favorite state are reported in both cases.
     */
    protected void getCommodityDetail(Long commodityId, final boolean propertiesOnly) {
        sendRequest(mNetClient.getProfileService().commentApi()
                .getGoodsDetail(commodityId, new ApiService.Callback4<CommodityEntity, List<PriceSpec>, List<EntityGroup>, Boolean>() {
                    @Override
                    public void onSuccess3(CommodityEntity commodityEntity, List<PriceSpec> squEntities,
                                           List<EntityGroup> propertyEntities, Boolean isZeroshop) {
                        isZeroShop = isZeroshop;
                        // Outside the zero shop the bought flag is reset to false here; the server
                        // is not asked.
                        if (!isZeroShop) {
                            setShopBought(false);
                        }
                        setZeroShopLayout(isZeroShop);
                        mCommodityEntity = commodityEntity;
                        mCommoditySquEntityList = squEntities;
                        mCommodityPropertyEntityList = propertyEntities;
                        // Captured before computeSqu can change the entity's flags.
                        mHasExchangeIntegral = mCommodityEntity.hasExchangeIntegral;
                        mHasMobilePrice = mCommodityEntity.hasMobilePrice;
                        // position serves as the purchase count and starts at 1 for each load.
                        mCommodityEntity.position = 1;
                        // The mobile price replaces the list price only when flagged and strictly
                        // positive; for example, a mobilePrice of 0 keeps the list price. A
                        // matching spec in computeSqu can override it again.
                        if (mCommodityEntity.hasMobilePrice
                                && Float.compare(mCommodityEntity.mobilePrice, 0) > 0) {
                            mCommodityEntity.price = mCommodityEntity.mobilePrice;
                        }
                        computeSqu();
                        isYungoubiZhuanqu = commodityEntity.limited;
                        if (propertiesOnly) {
                            onMallGetCommodityProperty(mCommodityPropertyEntityList);
                        } else {
                            onMallGetCommodityDetail(mCommodityEntity);
                        }
                        onMallPropertiesDescriptionUpdated(mStrPropertiesSelected);
                        boolean exist = FavoriteMgr.isExist(mCommodityEntity.entityId,
                                FavoriteMgr.Type.type_commodity);
                        onFavoriteChanged(exist);
                        requestDone();
                    }

                    // A failed load shows the server message and closes the host activity, since
                    // the screen has nothing to show.
                    @Override
                    public void onError(String code, String message) {
                        showToast(message);
                        requestDone();
                        finishActivityAttached();
                    }
                }), "正在获取商品详情");
    }

    protected abstract void setZeroShopLayout(boolean isZeroShop);

    protected abstract void onFavoriteChanged(boolean isFavorite);

    /**
     * Recomputes first, so the description and entity handed to the subclass reflect the current
     * selection.
     */
    protected void updateData() {
        computeSqu();
        onMallPropertiesDescriptionUpdated(mStrPropertiesSelected);
        onMallGetCommodityDetail(mCommodityEntity);
    }

    /**
     * Builds the selected-id list and description from the current choices, then applies the first
     * price spec whose label parts are all found in that list. If no spec matches, the entity
     * keeps its previous price, flags and quantity.
     */
    private void computeSqu() {
        if (mCommodityPropertyEntityList == null || mCommoditySquEntityList == null) {
            return;
        }
        List<String> propertyIdSelected = new ArrayList<String>();
        StringBuilder descriptionSb;
        // With every group chosen, the list holds the chosen value ids and the description lists
        // their titles. Otherwise it holds the ids of the unchosen groups and the description
        // names those groups.
        if (mMapSelectedEntity.size() == mCommodityPropertyEntityList.size()) {
            descriptionSb = new StringBuilder("已选");
            Entity propertyEntity = null;
            for (EntityGroup entityGroup : mCommodityPropertyEntityList) {
                propertyEntity = mMapSelectedEntity.get(entityGroup);
                if (propertyEntity != null) {
                    propertyIdSelected.add(String.valueOf(propertyEntity.entityId));
                    descriptionSb.append(" ").append(propertyEntity.title);
                }
            }
        } else {
            descriptionSb = new StringBuilder("请选择");
            for (EntityGroup entityGroup : mCommodityPropertyEntityList) {
                if (mMapSelectedEntity.get(entityGroup) == null) {
                    propertyIdSelected.add(String.valueOf(entityGroup.entityId));
                    descriptionSb.append(" ").append(entityGroup.title);
                }
            }
        }
        mStrPropertiesSelected = descriptionSb.toString();
        // A spec label is ids joined by "_". For example, "12_34" matches when both 12 and 34 are
        // in propertyIdSelected, but not when only 12 is. Labels are checked in list order, and
        // the first match wins.
        for (PriceSpec squEntity : mCommoditySquEntityList) {
            if (squEntity.label == null) {
                continue;
            }
            String[] label = squEntity.label.split("_");
            if (label == null || label.length == 0) {
                continue;
            }
            boolean findMatch = true;
            for (int i = 0; i < label.length; i++) {
                if (!propertyIdSelected.contains(label[i])) {
                    findMatch = false;
                    break;
                }
            }
            if (findMatch) {
                // The integral text is shown only when the commodity supports exchange and this
                // spec has both minCount > 0 and weight > 0. Otherwise the entity's flag is
                // switched off for this spec.
                if (mHasExchangeIntegral && squEntity.minCount > 0
                        && Float.compare(squEntity.weight, 0) > 0) {
                    mCommodityEntity.itemName = "(¥ " + squEntity.weight + "+"
                            + squEntity.minCount + "积分兑购)";
                    mCommodityEntity.hasExchangeIntegral = true;
                } else {
                    mCommodityEntity.hasExchangeIntegral = false;
                }
                // The spec's volume is used as the price only when the commodity supports mobile
                // pricing and volume is positive. Otherwise the spec's plain price applies.
                if (mHasMobilePrice && Float.compare(squEntity.volume, 0) > 0) {
                    mCommodityEntity.price = squEntity.volume;
                    mCommodityEntity.hasMobilePrice = true;
                } else {
                    mCommodityEntity.price = squEntity.price;
                    mCommodityEntity.hasMobilePrice = false;
                }
                // The spec's maxCount becomes the entity's quantity limit for this selection.
                mCommodityEntity.quantity = squEntity.maxCount;
                return;
            } else {
                continue;
            }
        }
    }

    protected abstract void setShopBought(boolean isBought);

    /**
     * The server's Boolean is passed straight to setShopBought. On error, the screen shows a fixed
     * off-shelf message and closes.
     */
    protected final void getShopBought(Long shopId) {
        sendRequest(mNetClient.getProfileService().commentApi().isGoodsFavorite(shopId, new ApiService.Callback1<Boolean>() {
            @Override
            public void onSuccess(Boolean isShopBought) {
                setShopBought(isShopBought);
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("商品已下架");
                requestDone();
                finishActivityAttached();
            }
        }), "正在获取商品购买状态");
    }

    /**
     * The values follow HashMap iteration order, not the order of the property groups.
     */
    protected String getPropertyEntityIdsStringSelected() {
        return DataConverter.toString(mMapSelectedEntity.values(), ",");
    }

    /**
     * Dismisses any visible toast when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        dismissToast();
    }
}
