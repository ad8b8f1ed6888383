/*
 * Shows a paged list of orders with one tab per order status, plus a popup menu that switches the
 * order category held in orderType. orderType is shared state: loadData and onListItemClick read
 * it, while setOrderType and the popup's row listener change it. loadData sends hotel orders to
 * the loadDataForHotelOrder hook and queries the shop service for every other type. onResume and
 * each popup pick call refresh through requestOrder, so the list always matches the current type.
 * onViewCreated must run before setTitle, because activity is assigned there.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.activity.service.mcservice.McSrvCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback3;
import com.teldabex.app.libbusiness.common.order.api.OrderApi;
import com.teldabex.app.libbusiness.common.widget.MyPopupWindow;

import java.util.List;

public abstract class BaseSrvOnlineOrdersFragment extends PullToRefreshListViewPagerFragment<CouponEntity> {

	/**
	 * Starts as myOrder. setOrderType changes it from an int code, and the popup rows change it
	 * directly.
	 */
	public OrderApi.OrderType orderType = OrderApi.OrderType.myOrder;

	@Override
	protected String getEmptyViewText() {
		return getString(R.string.empty_order_des);
	}

	@Override
	protected List<String> getTabsLabel() {
		return OrderApi.OrderStatus.labels();
	}

    /**
     * Empty by default, and called only when orderType is hotelOrder. Subclasses override it to
     * handle clicks on hotel orders.
     */
    protected void hotelOrderItemClick(int position,CouponEntity couponEntity){

    }
	@Override
	protected void loadData(final int position, final int pageIndex,final int countOfOnePage, final DataLoaderListener<CouponEntity> listener) {
        // Checks hotel orders before the position range, so a hotel load goes to its hook even
        // when the tab position does not match any status.
        if(orderType == OrderApi.OrderType.hotelOrder){
            loadDataForHotelOrder(position, pageIndex, countOfOnePage,listener);
        }else if(position < 0 || position >= OrderApi.OrderStatus.values().length)return;
        else {
            // The tab position indexes OrderStatus.values(), so tab i asks the server for the
            // orders with status i.
            sendRequest(mNetClient.getShopService().loadOrderList(orderType,OrderApi.OrderStatus.values()[position], pageIndex,
                    countOfOnePage, new Callback1() {

                        @Override
                        public void onError(String code, String message) {
                            showToast("获取订单列表失败:" + message);
                            requestDone();
                        }

                        // The raw callback delivers its result as Object
                        @Override
                        public void onSuccess(Object result) {
                            // The raw List cast is unchecked, and its elements are treated as
                            // CouponEntity by the overload below.
                            onSuccess((List) result);
                        }

                        public void onSuccess(List<CouponEntity> values) {
                            Log.i("TTT", "-----position = " + position + " ---pageIndex = " + pageIndex + " --- countOfOnePage = " + countOfOnePage);
							// Position and pageIndex are passed back so the base pager can put
							// this page under the correct tab and page.
							listener.onDataLoaded(position, values, pageIndex);
                            requestDone();
                        }

                    }));
        }
	}

	/**
	 * Empty by default, so unless a subclass overrides it, hotel loads never call the listener.
	 */
	protected void loadDataForHotelOrder(final int position, final int pageIndex,final int countOfOnePage, final DataLoaderListener<CouponEntity> listener) {

    }

    @Override
	protected void onListItemClick(int position, CouponEntity couponEntity) {
        if(orderType == OrderApi.OrderType.hotelOrder){
            hotelOrderItemClick(position,couponEntity);
        }else {
            // For orders that are not hotel orders, the entity type picks the detail screen. Types
            // 2 and 3 open the online order detail, and any other type, for example 1, opens the
            // regular order detail.
            if (couponEntity.type == 2 ||
                    couponEntity.type == 3) {
                Navigators.getNavigatorFactory().gotoOnlineOrderDetail(getActivity(), couponEntity.entityId);
            } else {
                Navigators.getNavigatorFactory().gotoOrderDetail(getActivity(), couponEntity.entityId);
            }
        }

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads each time the fragment resumes, so changes made on other screens, such as a
		// payment or a cancellation, show up on return.
		requestOrder();
	}

	/**
	 * Created on the first call to iniPopupWindow and reused after that. The txt fields are filled
	 * only during that first creation.
	 */
	private MyPopupWindow popupWindow;

	/**
	 * The index uses the same codes as setOrderType, so the highlighted row matches the current
	 * type. For example, 2 highlights txt5, the saomazhifu row, and 4 highlights txt2. Index 1 or
	 * an unknown code highlights no row.
	 */
	private void iniPopupWindow(int index) {
		if (popupWindow == null) {
			View view = activity.getLayoutInflater().inflate(
					R.layout.layout_orders_pup_window, null);
			// In Android a size of -1 is MATCH_PARENT, so the popup fills its parent. The true
			// argument makes it focusable.
			popupWindow = new MyPopupWindow(view, -1, -1, true);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// Puts the toolbar arrow back to pointing down, undoing the up arrow that is
					// set each time the popup is prepared.
					activity.setMenuRes(R.drawable.triangle_down);
				};
			});
			popupWindow.setOutsideTouchable(true);
			// The root layout covers the whole popup, so a tap outside the rows closes it.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			txt1 = view.findViewById(R.id.txt1);
			txt2 = view.findViewById(R.id.txt2);
			txt3 = view.findViewById(R.id.txt3);
			txt4 = view.findViewById(R.id.txt4);
			txt5 = view.findViewById(R.id.txt5);
            txt6 = view.findViewById(R.id.txt6);
            txt7 = view.findViewById(R.id.txt7);
            txt8 = view.findViewById(R.id.txt8);
            txt9 = view.findViewById(R.id.txt9);
            txt10 = view.findViewById(R.id.txt10);
			// One listener serves all ten rows. It always dismisses the popup first, then tells
			// the rows apart by comparing view identity.
			View.OnClickListener click = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					// The first three types keep the status tabs, so swiping and the indicator
					// stay on. Rows txt4 to txt6 pick types without tabs, so they turn swiping off
					// and hide the indicator.
					if (v == txt1) {
						orderType = OrderApi.OrderType.myOrder;
						activity.setToolbarTitleAndMenu(R.string.my_order,R.drawable.triangle_down);
						setViewPagerEnable(true);
						showIndicator();
					} else if (v == txt2) {
                        orderType = OrderApi.OrderType.taocanquanOrder;
						activity.setToolbarTitleAndMenu(R.string.taocanquan_order,R.drawable.triangle_down);
						setViewPagerEnable(true);
						showIndicator();
					} else if (v == txt3) {
                        orderType = OrderApi.OrderType.daijinquanOrder;
						activity.setToolbarTitleAndMenu(R.string.daijinquan_order,R.drawable.triangle_down);
						setViewPagerEnable(true);
						showIndicator();
                    } else if (v == txt4) {
                        orderType = OrderApi.OrderType.youhuimaidanOrder;
                        activity.setToolbarTitleAndMenu(R.string.youhuimaidan_order,R.drawable.triangle_down);
                        setViewPagerEnable(false);
						hideIndicator();
                    } else if (v == txt5) {
                        orderType = OrderApi.OrderType.saomazhifuOrder;
                        activity.setToolbarTitleAndMenu(R.string.saomazhifu_order,R.drawable.triangle_down);
                        setViewPagerEnable(false);
						hideIndicator();
                    } else if (v == txt6) {
                        orderType = OrderApi.OrderType.hotelOrder;
                        activity.setToolbarTitleAndMenu(R.string.hotel_order,R.drawable.triangle_down);
                        setViewPagerEnable(false);
						hideIndicator();
                    } else if (v == txt7) {
                    } else if (v == txt8) {
                    } else if (v == txt9) {
                    } else if (v == txt10) {
                    }
					// Reloads after every row pick, including the rows that leave orderType
					// unchanged.
					requestOrder();
				}
			};
			txt1.setOnClickListener(click);
			txt2.setOnClickListener(click);
			txt3.setOnClickListener(click);
			txt4.setOnClickListener(click);
			txt5.setOnClickListener(click);
            txt6.setOnClickListener(click);
            txt7.setOnClickListener(click);
            txt8.setOnClickListener(click);
            txt9.setOnClickListener(click);
            txt10.setOnClickListener(click);
		}

		// Only the first six rows are cleared here, and txt7 to txt10 never get a selection state.
		txt1.setSelected(false);
        txt2.setSelected(false);
        txt3.setSelected(false);
        txt4.setSelected(false);
        txt5.setSelected(false);
        txt6.setSelected(false);

		// Sets the toolbar arrow to up while the popup is being prepared. The dismiss listener
		// resets it.
		activity.setMenuRes(R.drawable.triangle_up);

		switch (index) {
            case 0:
                txt1.setSelected(true);
                break;
            case 2:
                txt5.setSelected(true);
                break;
            case 3:
                txt4.setSelected(true);
                break;
            case 4:
                txt2.setSelected(true);
                break;
            case 5:
                txt3.setSelected(true);
                break;
            case 6:
                txt6.setSelected(true);
                break;
		}
	}

	/**
	 * Null until the popup is first created in iniPopupWindow.
	 */
	View txt1;
	View txt2;
	View txt3;
	View txt4;
	View txt5;
    View txt6;
    View txt7;
    View txt8;
    View txt9;
    View txt10;

	/**
	 * Assigned in onViewCreated. setTitle and the popup both use it, so they can only run after
	 * that point.
	 */
	private McSrvCommonActivity activity;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The cast fails with ClassCastException if the host activity is not a
		// McSrvCommonActivity.
		activity = (McSrvCommonActivity) getActivity();
		// The type's code picks the title through the cases in setTitle, and for tab-less types it
		// also hides the indicator.
		setTitle(orderType.getCode());
	}

	private void requestOrder() {
		refresh();
	}

	/**
	 * Code 1 or any unlisted code leaves orderType unchanged. Setting the type does not reload the
	 * list or change the title.
	 */
	public void setOrderType(int type) {
        switch (type){
            case 0:
                orderType = OrderApi.OrderType.myOrder;
                break;
            case 2:
                orderType = OrderApi.OrderType.saomazhifuOrder;
                break;
            case 3:
                orderType = OrderApi.OrderType.youhuimaidanOrder;
                break;
            case 4:
                orderType = OrderApi.OrderType.taocanquanOrder;
                break;
            case 5:
                orderType = OrderApi.OrderType.daijinquanOrder;
                break;
            case 6:
                orderType = OrderApi.OrderType.hotelOrder;
                break;
        }
	}
	/**
	 * Codes 2, 3 and 6 are the types without status tabs, so they also hide the indicator. Code 1
	 * or any unlisted code sets no title.
	 */
	public void setTitle(int type) {
        switch (type){
            case 0:
                activity.setTitleRes(R.string.my_order);
                break;
            case 2:
				activity.setTitleRes(R.string.saomazhifu_order);
				hideIndicator();
                break;
            case 3:
				activity.setTitleRes(R.string.youhuimaidan_order);
				hideIndicator();
                break;
            case 4:
				activity.setTitleRes(R.string.taocanquan_order);
                break;
            case 5:
				activity.setTitleRes(R.string.daijinquan_order);
                break;
            case 6:
				activity.setTitleRes(R.string.hotel_order);
				hideIndicator();
                break;
        }
	}

	protected void mcSrvRequestCancel(CouponEntity couponEntity) {
		// The server takes the order id as a String, so the Long entityId is converted first.
		sendRequest(mNetClient.getShopService().cancelOrder(String.valueOf(couponEntity.entityId),
				new Callback1() {
					@Override
					public void onError(String code, String message) {
						showToast("取消订单失败:" + message);
						requestDone();
					}

					// The raw callback delivers its result as Object
					@Override
					public void onSuccess(Object result) {
						onSuccess((String) result);
					}

					public void onSuccess(String info) {
						// requestDone runs before refresh, so the refresh starts after this
						// request has finished.
						requestDone();
						refresh();
					}

				}));
	}

    protected void mcSrvRequestComment(CouponEntity couponEntity) {
        // Opens the comment screen for this order with no network request.
        Navigators.getNavigatorFactory().gotoComment(getActivity(), couponEntity);
    }

	protected void msSrvRequestPay(final CouponEntity couponEntity) {
		// The server returns the order id, number and price, and all three are passed straight to
		// the payment screen under the mc_service shop type.
		sendRequest(mNetClient.getShopService().loadPriceHistory(couponEntity.entityId, new Callback3<Long, String, Float>() {

			@Override
			public void onError(String code, String message) {
				showToast("提交付款订单失败:" + message);
				requestDone();
			}

			@Override
			public void onSuccess2(Long orderId, String orderNumber, Float orderPrice) {
				Navigators.getNavigatorFactory().gotoPay(getActivity(), ShopActions.ShopType.mc_service, orderId, orderNumber, orderPrice, false);
				requestDone();
			}

		}));
	}

}
