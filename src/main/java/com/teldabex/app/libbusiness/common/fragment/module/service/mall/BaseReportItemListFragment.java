/*
 * Lets the user browse report item categories on two levels and move on to edit or search.
 * requestMainCategory fetches the top-level list, hands it to the subclass, and automatically
 * loads the sub-categories of the first entry. requestCategory can also be called directly for any
 * other category. Both navigation methods exit this fragment before opening the next page, using
 * the inherited report id and name.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.OrderItemEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.List;

/**
 * 体检报告子项添加界面
 */
public abstract class BaseReportItemListFragment extends BaseAbstractReportFragment {

    protected abstract void onGetMainCategory(List<Entity> entityList);
    protected abstract void onGetSubCategory(List<OrderItemEntity> orderItemEntityList);

    /**
     * 功能描述: 跳转到具体体检单子界面
     *
     */
    protected void gotoEditReportItem(Long id) {
    	exitFragment();
    	// The false flag is passed to the edit page together with the item id.
    	Navigators.getInstance().openEditReportItem(reportId, reportName,id, false,getActivity());
    }

    public void gotoSearchReportItem() {
    	exitFragment();
    	Navigators.getInstance().openSearchReportItem(reportId, reportName,getActivity());
    }

    protected void requestMainCategory(){
    	ApiService.Callback1 callback = new ApiService.Callback1() {
            @Override
			public void onSuccess(Object v) {
            	onMainCategoriesLoaded((List) v);
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
                requestDone();
				showToast("获取体检分类主目录失败："+errorMessage);
			}
			
			public void onMainCategoriesLoaded(List<Entity> entities){
				requestDone();
                onGetMainCategory(entities);
                // An empty or missing list loads no sub-categories.
                if (!ListUtils.isEmptyList(entities)) {
                	requestCategory(entities.get(0).entityId);
                }
			}
        };
        sendRequest(mNetClient.getProfileService().cartApi().fetchMembers(callback));
    }
    
    protected void requestCategory(Long categoryId){
    	ApiService.Callback1 callback = new ApiService.Callback1() {
            @Override
			public void onSuccess(Object v) {
            	onSubCategoriesLoaded((List) v);
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
                requestDone();
				showToast("获取体检分类子目录失败："+errorMessage);
			}

			public void onSubCategoriesLoaded(List<OrderItemEntity> orderItemEntities){
				requestDone();
                onGetSubCategory(orderItemEntities);
			}
        };
        sendRequest(mNetClient.getProfileService().cartApi().fetchSchedules(categoryId, callback));
    }
}
