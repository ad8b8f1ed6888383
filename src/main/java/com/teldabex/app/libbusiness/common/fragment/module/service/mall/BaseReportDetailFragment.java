/*
 * Shows one health-check report as a paged list of its items and allows editing only when the
 * report's status permits it. Each page load fetches the report header together with a page of
 * items, stores the header, passes it to the subclass, and hands the items to the list base class.
 * onResume triggers refresh, so returning from another page reloads both. setReportId and
 * setReportName must be called before loading, because every request and navigation uses them.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.model.OrderItemEntity;
import com.teldabex.app.libbusiness.common.model.ReportEntity;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.List;

/**
 * 体检报告详情
 */
public abstract class BaseReportDetailFragment extends PullToRefreshListViewPagerFragment<OrderItemEntity> implements ReportTarget {

	/**
	 * Matches the id given to the placeholder that getEmptyReportItem builds.
	 */
	protected final long EMPTY_REPORT_ITEM_ID = -100;   // Id of an empty report item

    protected Long reportId;
    protected String reportName;
    private ReportEntity reportEntity;

    protected abstract void onGetReportInfo(ReportEntity report);   // Callback when get report info

    /**
     * Placeholder row for a report with no items, so the list shows one row instead of none.
     */
    private OrderItemEntity getEmptyReportItem() {
        OrderItemEntity orderItemEntity = new OrderItemEntity();
        orderItemEntity.entityId = -100L;

        return orderItemEntity;
    }
    
    /**
     * 功能描述: 跳转到具体体检单子界面
     *
     */
    public void gotoAddReportItem() {
    	if(canEditReport()){
    		Navigators.getInstance().openAddReportItem(reportId, reportName, getActivity());
    	}
    }
    
    /**
     * 功能描述: 跳转到具体体检单子界面
     *
     */
    protected void gotoEditReportItem(Long id) {
    	if(canEditReport()){
    		Navigators.getInstance().openEditReportItem(reportId, reportName,id,true, getActivity());
    	}
    }
    
    protected boolean canEditReport(){
    	// Editing is allowed only after the report has loaded and only while its status is not 2;
    	// before the first load, both edit methods do nothing.
    	return null!=reportEntity&&!Integer.valueOf(2).equals(reportEntity.status);
    }

    /**
     * 功能描述: 跳转到修改体检单页面
     *
     */
    protected void gotoEditReportPage() {
        // Reads the loaded report, so a load must have completed first; the time is passed in its
        // string form.
        Navigators.getInstance().openEditReport(reportEntity.entityId,reportEntity.name
        		,reportEntity.hospital,String.valueOf(reportEntity.time),getActivity());
    }

    /**
     * 功能描述: 提交
     *
     */
    protected void commit(){
    	// On success the hosting activity is finished; on error a toast shows the server message
    	// and the page stays open.
    	ApiService.Callback1 callback = new ApiService.Callback1() {
            @Override
			public void onSuccess(Object entity) {
            	onCommitted((String) entity);
			}
			
			@Override
			public void onError(String errorCode, String errorMessage) {
                requestDone();
				showToast("修改体检报告状态错误："+errorMessage);
			}

			public void onCommitted(String entity){
				requestDone();
                getActivity().finish();
			}
        };
        // Only the report id is sent.
        sendRequest(mNetClient.getProfileService().cartApi().cancelBooking(reportId, callback));
    }
    
    protected void lookUpResult(){
    	Navigators.getInstance().openReportResult(reportId,reportName, getActivity());
    }

    @Override
    protected void loadData(final int tag, final int page, int pageSize, final DataLoaderListener<OrderItemEntity> listener) {
        ApiService.Callback2 callback = new ApiService.Callback2() {
            @Override
			public void onSuccess(Object v1, Object v2) {
            	onReportLoaded((ReportEntity) v1, (List) v2);
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
                requestDone();
				showToast("获取体检报告错误："+errorMessage);
			}
			
			public void onReportLoaded(ReportEntity reportInfoEntity, List<OrderItemEntity> itemEntityList){
				requestDone();
				// The placeholder is added only on the first page, so a later empty page simply
				// ends the list.
				if (page == 0 && ListUtils.isEmptyList(itemEntityList)) {
                    itemEntityList.add(getEmptyReportItem());
                }

                // Every page refreshes the stored header, so canEditReport reflects the latest
                // status.
                reportEntity = reportInfoEntity;
                onGetReportInfo(reportEntity);
                listener.onDataLoaded(tag, itemEntityList, page);
			}
        };

        // The page size and then the page index are passed boxed, after the report id.
        sendRequest(mNetClient.getProfileService().cartApi().fetchPagedOrders(reportId, Integer.valueOf(pageSize), Integer.valueOf(page), callback));
    }

    @Override
    protected boolean itemClickable() {
        return false;
    }

    @Override
    protected int getDividerHeight() {
        // Hide the divider
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the add, edit and result pages.
        refresh();
    }

	@Override
	public void setReportId(Long reportId) {
		this.reportId = reportId;
	}

	@Override
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
}
