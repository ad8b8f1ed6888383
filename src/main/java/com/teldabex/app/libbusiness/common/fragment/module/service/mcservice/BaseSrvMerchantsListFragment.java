/*
 * Backs a filterable merchant list. Subclasses show the filter menus, and the user's picks come
 * back through the mcSrvRequest methods, which update the filter fields and call refresh so the
 * base reloads through loadData. loadData builds its query from those fields, by category or by
 * keyword. After the first successful page it chains one category fetch and then one city-area
 * fetch. Their results, like the sort options from initSortLayout, reach subclasses through the
 * abstract onSrvGet hooks.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSrvMerchantsListFragment extends PullToRefreshListViewPagerFragment<ImageSpecEntity> {
    /**
     * Holds the tag of the last chosen distance item (0, 200, 500, 1000 or 3000), and 0 before any
     * pick. Choosing a district afterwards leaves it as is.
     */
    private int mDistance;
    private Long mCategoryId;
    /**
     * A non-null value switches loadData to category queries. A value of zero or below falls back
     * to mCategoryId.
     */
    private Long mSubCategoryId;
    private String mKeyword;
    private Long mAreaId;
    /**
     * One of the tags 0, 1 or 2 built in initSortLayout.
     */
    private int mSortType = 0;
    /**
     * Makes the category and area chain run only once per instance. The flag is never cleared, so
     * a failed category fetch is not retried on later pages.
     */
    private boolean mHasLoadCategory = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initSortLayout() {
        // The tags 0 to 2 are what mcSrvRequestSelectSortType copies into mSortType. The ids are
        // all 0 and play no part.
        List<Entity> sortTypes = new ArrayList<>(3);
        sortTypes.add(new Entity(0l, "智能排序", 0));
        sortTypes.add(new Entity(0l, "离我最近", 1));
        sortTypes.add(new Entity(0l, "评价最高", 2));
        onSrvGetSortTypes(sortTypes);
    }

    @Override
    protected String getEmptyViewText() {
        return getString(R.string.no_services);
    }

    protected void mcSrvRequestSelectCategory(Entity data) {
        if (data != null) {
            // Any non-null value here also moves loadData off keyword search.
            mSubCategoryId = data.entityId;
            refresh();
        }
    }

    protected void mcSrvRequestSubCategories(final ImageEntity data) {
        // Both overloads send the same request for the parent's entityId. This one reports to the
        // abstract hook; the other reports to a callback from the caller, which may be null.
        sendRequest(mNetClient.getReplyService().loadRecords(data.entityId,new ApiService.Callback1(){
            public void onResult(List<ImageEntity> list) {
                onSrvGetSubCategories(data, list);
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("获取详细类目失败:" + message);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onResult((List) o);
            }
        }));
    }

    protected void mcSrvRequestSubCategories(final ImageEntity data, final SubCategoryCallback callback) {
        sendRequest(mNetClient.getReplyService().loadRecords(data.entityId,new ApiService.Callback1(){
            public void onResult(List<ImageEntity> list) {
                if (callback != null)
                    callback.onSubCategoriesLoaded(data, list);
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("获取详细类目失败:" + message);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onResult((List) o);
            }
        }));
    }

    protected void mcSrvRequestSelectArea(Entity data) {
        if (data != null) {
            // Distance items are recognised by title, so these labels must match the ones built in
            // mcSrvRequestSubAreas. Example: picking the 500m item clears mAreaId and sets
            // mDistance to 500; picking a district then sets mAreaId to its id while mDistance
            // stays 500.
            if (TextUtils.equals(data.title, "附近")|| TextUtils.equals(data.title, "200m")||TextUtils.equals(data.title, "500m")
                    ||TextUtils.equals(data.title, "1000m")||TextUtils.equals(data.title, "3000m")) {
                mAreaId = null;
                mDistance=data.tag;
            } else {
                mAreaId = data.entityId;
            }
            refresh();
        }
    }

    protected void mcSrvRequestSubAreas(ImageEntity data) {
        // -1 is the id of the whole-city item that getCityAreas puts first, so only that entry
        // expands into the five distance options. Any other area gets null sub-areas.
        if(data.entityId==-1)
        {
            List<ImageEntity> list=new ArrayList<>();
            ImageEntity item=new ImageEntity(0l, "附近", null); 
            // Each tag is the distance that mcSrvRequestSelectArea copies into mDistance. The
            // nearby item carries 0.
            item.tag=0;
            list.add(item);
            item=new ImageEntity(-1l, "200m", null); 
            item.tag=200;
            list.add(item);
            item=new ImageEntity(-2l, "500m", null); 
            item.tag=500;
            list.add(item);
            item=new ImageEntity(-3l, "1000m", null); 
            item.tag=1000;
            list.add(item);
            item=new ImageEntity(-4l, "3000m", null);
            item.tag=3000;
            list.add(item);
            onSrvGetSubAreas(data,list);
        }
        else
            onSrvGetSubAreas(data,null);
    }

    protected void mcSrvRequestSelectSortType(Entity data) {
        // data must be non-null here, unlike the other select methods, which ignore null.
        mSortType = data.tag;
        refresh();
    }

    @Override
    protected void loadData(final int loadId, final int page, int pageSize, final DataLoaderListener<ImageSpecEntity> listener) {
        ApiService.Callback1 callback = new ApiService.Callback1() {
            public void onResult(List<ImageSpecEntity> list) {
                listener.onDataLoaded(loadId, list, page);
                requestDone();
                // The categories and areas wait for the first successful page, so the filter menus
                // fill in after the list does.
                if (!mHasLoadCategory) {
                    mHasLoadCategory = true;
                    getCategories();
                }
            }

            @Override
            public void onError(String errorId, String errorMsg) {
                showToast("获取商户列表失败:" + errorMsg);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onResult((List) o);
            }
        };
        // A non-null sub-category wins, and is used when it is above zero; otherwise mCategoryId
        // is used. With no sub-category, a non-empty keyword searches by name. Example:
        // setCategoryId(5L, 0L) queries category 5, and a later pick with id 12 queries 12. With
        // neither set, no request is sent and the listener is not called.
        if (mSubCategoryId != null) {
            // loadMerchantList takes pageSize before page, the reverse of loadData's own order.
            if (mSubCategoryId > 0)
                sendRequest(mNetClient.getShopService().loadMerchantList(mSubCategoryId, mAreaId, mDistance, pageSize, page, mSortType, callback));
            else
                sendRequest(mNetClient.getShopService().loadMerchantList(mCategoryId, mAreaId, mDistance, pageSize, page, mSortType, callback));
        } else if (!TextUtils.isEmpty(mKeyword))
            sendRequest(mNetClient.getShopService().loadMerchantListByName(mKeyword, mAreaId, mDistance, pageSize, page, mSortType, callback));
    }

    private void getCategories() {
        // Runs once, from the first successful page. It passes the current category and
        // sub-category ids to the hook, and only starts the area fetch once categories have
        // arrived.
        sendRequest(mNetClient.getReplyService().loadCategories(new ApiService.Callback1() {
            public void onResult(List<ImageEntity> list) {
                onSrvGetCategories(list, mCategoryId, mSubCategoryId);
                requestDone();
                getCityAreas();
            }

            @Override
            public void onError(String code, String message) {
                showToast("获取类目失败:" + message);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onResult((List) o);
            }
        }));
    }

    private void getCityAreas() {
        sendRequest(mNetClient.getShopService().loadMerchantTypes(new ApiService.Callback1() {
            public void onResult(List<Entity> list) {
                List<ImageEntity> data = new ArrayList<>();
                // The whole-city entry with id -1 always comes first, and mcSrvRequestSubAreas
                // relies on that id.
                data.add(new ImageEntity(-1l, "全城", null));
                // A null reply calls no hook at all, not even with the whole-city entry alone.
                if (list != null) {
                    for (Entity item : list) {
                        data.add(new ImageEntity(item.entityId, item.title, null));
                    }
                    onSrvGetAreas(data);
                }
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("获取城市区域失败:" + message);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onResult((List) o);
            }
        }));
    }

    @Override
    protected void onListItemClick(int position, ImageSpecEntity data) {
        // Opens the merchant home page for the clicked item's entityId. Subclasses can change this
        // by overriding mcSrvGotoMerchantHomePage.
        mcSrvGotoMerchantHomePage(data);
    }

    protected abstract void onSrvGetSubCategories(ImageEntity mainCategory, List<ImageEntity> subCategories);

    protected abstract void onSrvGetAreas(List<ImageEntity> areas);

    protected abstract void onSrvGetSortTypes(List<Entity> sortTypes);

    protected abstract void onSrvGetCategories(List<ImageEntity> categories, Long mMainCategoryId, Long mSubCategoryId);

    protected abstract void onSrvGetSubAreas(ImageEntity mainArea, List<ImageEntity> subAreas);

    protected void mcSrvGotoMerchantHomePage(ImageSpecEntity entity) {
        Navigators.getNavigatorFactory().gotoMerchantHome(getActivity(), entity.entityId);
    }

    /**
     * Stores both ids without a refresh, so they take effect at the next load.
     */
    public void setCategoryId(Long CategoryId, Long mSubCategoryId) {
        this.mCategoryId = CategoryId;
        this.mSubCategoryId = mSubCategoryId;
    }

    /**
     * Receives the result of the two-argument mcSrvRequestSubCategories in place of
     * onSrvGetSubCategories.
     */
    public interface SubCategoryCallback {
        void onSubCategoriesLoaded(ImageEntity mainCategory, List<ImageEntity> subCategories);
    }

    /**
     * Used only while mSubCategoryId is null. An empty or null keyword loads nothing.
     */
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }
}
