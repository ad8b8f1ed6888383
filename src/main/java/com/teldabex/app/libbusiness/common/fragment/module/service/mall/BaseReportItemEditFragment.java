/*
 * Loads one report item for editing and saves a score for it. initData chooses between two fetches
 * depending on whether the item is a user item, and both pass the result to onGetData. submit
 * sends the score with the inherited report id, then reopens the saved-report page. setItemId must
 * be called before initData, because both the fetch and the submit use itemId and the flag.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.model.OrderItemEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

/**
 * 体检报告子项编辑界面
 */
public abstract class BaseReportItemEditFragment extends BaseAbstractReportFragment {

	private Long itemId;
	private boolean isUserItem;
	
    protected abstract void onGetData(OrderItemEntity orderItemEntity);

    @Override
    protected void initData() {
    	super.initData();
    	// User items are fetched with fetchSummary and other items with fetchDetail; the two
    	// callbacks behave the same.
    	if(isUserItem){
        	ApiService.Callback1 callback = new ApiService.Callback1() {
                @Override
    			public void onSuccess(Object entity) {
                	onItemLoaded((OrderItemEntity) entity);
    			}
    			
    			@Override
    			public void onError(String errorCode, String errorMessage) {
                    requestDone();
    				showToast("获取体检分类子目录失败："+errorMessage);
    			}

    			public void onItemLoaded(OrderItemEntity entity){
    				requestDone();
    				onGetData(entity);
    			}
            };
            sendRequest(mNetClient.getProfileService().cartApi().fetchSummary(itemId, callback));
    	}else{
        	ApiService.Callback1 callback = new ApiService.Callback1() {
                @Override
    			public void onSuccess(Object entity) {
                	onItemLoaded((OrderItemEntity) entity);
    			}
    			
    			@Override
    			public void onError(String errorCode, String errorMessage) {
                    requestDone();
    				showToast("获取体检分类子目录失败："+errorMessage);
    			}

    			public void onItemLoaded(OrderItemEntity entity){
    				requestDone();
    				onGetData(entity);
    			}
            };
            sendRequest(mNetClient.getProfileService().cartApi().fetchDetail(itemId, callback));
    	}
    }

    /**
     * 功能描述: 提交
     *
     */
    protected void submit(Integer score){
    	ApiService.Callback1 callback = new ApiService.Callback1() {
            @Override
			public void onSuccess(Object entity) {
            	onSubmitted((String) entity);
			}
			
			@Override
			public void onError(String errorCode, String errorMessage) {
                requestDone();
				showToast("保存失败："+errorMessage);
			}
			
			public void onSubmitted(String entity){
				requestDone();
    			gotoSavedMedical();
			}
        };
        // The score is sent with the report id, the item id and the same flag that chose the fetch
        // in initData.
        sendRequest(mNetClient.getProfileService().cartApi().updateQuantity(reportId, itemId, score, isUserItem, callback));
    }

    /**
     * The current activity is finished before the saved page opens with the same report id and
     * name.
     */
    private void gotoSavedMedical() {
    	getActivity().finish();
    	Navigators.getInstance().openSavedMedical(reportId, reportName, getActivity());
    }

	public void setItemId(Long id,boolean isUserItem) {
		this.itemId = id;
		this.isUserItem = isUserItem;
	}
}
