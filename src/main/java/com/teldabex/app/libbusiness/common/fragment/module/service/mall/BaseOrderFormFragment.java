/*
 * Drives an order-confirmation screen. It loads the order forms and the default address, keeps
 * each form's chosen delivery option, coupon and integral-priced items, recomputes each form's
 * price and the total after every change, and then submits the order. Loading starts in initData
 * with either the cart request or the buy-now request, and both end in onCommonSuccess, which
 * seeds default choices through refreshDeliveryInfo and refreshCouponInfo. Each selection method
 * edits one of three shared selection collections, then calls updatePrice for the affected form
 * and updateTotalPrice. Subclasses display results through the abstract onMall callbacks.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.model.ProductEntity;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单编辑页
 */
public abstract class BaseOrderFormFragment extends BaseCommoditiesBaseFragment {

	private static final String TAG = "BaseOrderFormFragment";
	/**
	 * updateTotalPrice sets this to the featured flag of the last form it visits; while it is
	 * true, the total-price callback is not fired.
	 */
	protected boolean isYungoubi = false;
	/**
	 * Passed unchanged as the first argument of the submit request; nothing here changes it from
	 * 0.
	 */
	protected Integer ptyType = 0;
	protected abstract void onMallTotalPriceUpdatedJxzq(float totalPrice, float integralPrice, float discount);
	// parameters used by buy now
	private String buyNowGcIds;
	private Long buyNowId;
	private int buyNowCount;
	
	/**
	 * Set only by setBuyNowPara and forwarded to the page opened after a successful submit.
	 */
	private boolean zeroShop;
	/**
	 * Id of the synthetic "no coupon" entry that refreshCouponInfo prepends; choosing it removes
	 * the form's coupon selection instead of storing it.
	 */
	private static final Long NONE_COUPON_ID = -100L;

    private AddressEntity mAddressEntity;                                     // Selected delivery address
    private List<ProductEntity> mOrderFormEntityList;                            // Order form list
    /**
     * Keyed by the form objects themselves, so lookups rely on ProductEntity's equals and
     * hashCode; each form maps to its chosen delivery option, which defaults to the first entry of
     * its priceEntries.
     */
    private Map<ProductEntity, PriceEntity> mMapOrderFromToDelver = new HashMap<ProductEntity, PriceEntity>();              // Order forms vs delivery
    private Map<ProductEntity, PriceEntity> mMapOrderFromToCoupon = new HashMap<ProductEntity, PriceEntity>();            // Order forms vs coupon
    /**
     * Holds the cart items whose integral price replaces their cash price in updatePrice; its
     * contents are also sent comma-joined on submit.
     */
    private Set<PriceEntity> mIntegralSelectedSet = new HashSet<PriceEntity>();                    // Integral selected set
    /**
     * Rebuilt on each successful submit so that it holds only the returned order, for the next
     * page.
     */
    private ArrayList<Order> tradeOrderFormEntityArrayList;

    protected abstract void onMallGetAddress(AddressEntity v);                // Callback when address is ready
    protected abstract void onMallGetOrderForms(List<ProductEntity> orderFormList);   // Callback when order forms are ready
    protected abstract String onMallGetMessage(Long entityId);                  // Callback when get message by id
    protected abstract void onMallDeliveryDescriptionUpdated(Long entityId, String v);        // Callback when delivery description changed
    protected abstract void onMallCouponDescriptionUpdated(Long entityId, String v);          // Callback when coupon description changed
    protected abstract void onMallPriceUpdated(Long entityId, float v);                       // Callback when product price changed
    protected abstract void onMallTotalPriceUpdated(float v);                                 // Callback when total price changed
    
    /**
     * Only setBuyNowPara switches this on; initData reads it to choose which request to send.
     */
    private boolean isBuyNow = false;

    /**
     * 功能描述: 初始化
     */
    @Override
    protected void initData() {
    	// Buy-now builds the forms from buyNowId, buyNowGcIds and buyNowCount; otherwise the forms
    	// come from the commodity ids joined with commas.
    	if(isBuyNow){
    		onBuyNow();
    	}else{
    		getOrderForm();
    	}
    }

    /**
     * 功能描述: 请求订单信息
     *
     */
    private void getOrderForm() {
    	String commodityIds = DataConverter.toString(mCommodityIds, ",");
        ApiService.Callback2 callback = new ApiService.Callback2() {
            @Override
			public void onSuccess(Object v1, Object v2) {
            	onLoaded((List) v1, (AddressEntity) v2);
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				// On failure the message is shown for a delay and then the fragment closes,
				// because there is no order to edit.
				delayLoading(errorMessage, new RootFragment.DelayedCallback() {
					@Override
					public void onDelayElapsed() {
						finishFragment();
					}
				});
				requestDone();
			}

			public void onLoaded(List<ProductEntity> list, AddressEntity address) {
				onCommonSuccess(list, address);
            }
        };
        // Both the success path and the error path call requestDone, which ends the loading state
        // started here with the progress text.
        sendRequest(mNetClient.getProfileService().refundApi().fetchCartItems(commodityIds, callback), "正在生成订单详情");
    }
    
    private void onBuyNow(){
    	ApiService.Callback2 callback = new ApiService.Callback2() {
            @Override
			public void onSuccess(Object v1, Object v2) {
            	onLoaded((List) v1, (AddressEntity) v2);
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				delayLoading(errorMessage, new RootFragment.DelayedCallback() {
					@Override
					public void onDelayElapsed() {
						finishFragment();
					}
				});
				requestDone();
			}
			
			public void onLoaded(List<ProductEntity> list, AddressEntity address){
				onCommonSuccess(list, address);
			}
        };
        // Uses the same callback shape as getOrderForm, so both loading paths end in
        // onCommonSuccess.
        sendRequest(mNetClient.getProfileService().commentApi().getOrderForms(buyNowId, buyNowGcIds, buyNowCount, callback), "正在生成订单详情");
    }
    
    /**
     * A null address leaves mAddressEntity unset, so submit refuses until the user picks one.
     * Delivery defaults are seeded before coupon defaults. Each step recomputes every form's price
     * and the total, so afterwards each price includes its default delivery option and coupon.
     */
    private void onCommonSuccess(List<ProductEntity> orderFormEntityList, AddressEntity addressEntity){
    	mOrderFormEntityList = orderFormEntityList;
        if (addressEntity != null) {
            Log.d(TAG, "Got default address:" + addressEntity.toString());
            onMallGetAddress(addressEntity);
            mAddressEntity = addressEntity;
        }

        onMallGetOrderForms(mOrderFormEntityList);
        refreshDeliveryInfo();
        refreshCouponInfo();
        requestDone();
    }

    /**
     * 功能描述: 用于选择收货地址
     *
     */
    protected void mallGotoAddressSelectPage() {
    	// Request code 1 is the code onActivityResult checks to recognise the returned address.
    	Navigators.getInstance().openAddressSelect(getActivity(), 1);
    }

    /**
     * 功能描述:跳转到商品详情界面
     *
     */
    protected void mallGotoCommodityDetailPage(Long productId) {
    	Navigators.getInstance().openCommodityDetail(getActivity(), productId);
    }

    /**
     * Redirect to single shop page
     * @param entityId
     */
    protected void mallGotoShopPage(Placement entityId) {
    	Navigators.getInstance().openShopPage(getActivity(), entityId);
    }

    /**
     * Callback when result from other fragment
     * @param requestCode Request code
     * @param resultCode Result code
     * @param data Return data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the address page is handled; the chosen address arrives as a
        // parcelable extra and triggers a reload of delivery options for its area.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            AddressEntity addressEntity = data.getParcelableExtra("address_entity_parcel");
            if (addressEntity != null) {
            	refreshAddressInfo(addressEntity);
            }
        }
    }

    /**
     * 功能描述: 刷新地址数据
     *
     * @param v
     */
    private void refreshAddressInfo(final AddressEntity v) {
        // Delivery options depend on the area, so they are fetched again for all cart rows using
        // the new address's areaId.
        String commodityIds = cartIds();
        ApiService.Callback1 callback = new ApiService.Callback1() {
            @Override
			public void onSuccess(Object v) {
            	onLoaded((Map) v);
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				showToast("更新配送列表失败:" + errorMessage);
				requestDone();
			}
			
			// The map is keyed by form entityId; forms missing from it keep their old delivery
			// options. refreshDeliveryInfo then resets every form's delivery choice to the first
			// option in its list, while coupon choices stay as they were.
			public void onLoaded(Map<Long, List<PriceEntity>> priceEntityMap) {
                mAddressEntity = v;
                onMallGetAddress(v);
                if (!ListUtils.isEmptyList(mOrderFormEntityList)) {
                    for (ProductEntity orderFormEntity : mOrderFormEntityList) {
                        List<PriceEntity> priceEntityList = priceEntityMap.get(orderFormEntity.entityId);
                        if (priceEntityList != null) {
                            orderFormEntity.priceEntries = priceEntityList;
                        }
                    }
                }
                onMallGetOrderForms(mOrderFormEntityList);
                refreshDeliveryInfo();
                requestDone();
            }
        };
        sendRequest(mNetClient.getProfileService().refundApi().fetchPromotionGoods(commodityIds, v.areaId, callback), "正在更新配送列表");
        
        // The address is stored and shown only once its delivery options have loaded.
    }

    /**
     * 功能描述: 刷新优惠券信息
     *
     */
    private void refreshCouponInfo() {
        // A null list means loading never succeeded, so nothing is updated.
        if (mOrderFormEntityList != null) {
            // Initialize default coupon info and price
            for (ProductEntity orderFormEntity : mOrderFormEntityList) {
                // Add the first one to the map as default selection
                if (orderFormEntity.relatedEntries !=null
                		&& orderFormEntity.relatedEntries.size() > 0) {
                	// Prepend a "None coupon" entry
                    PriceEntity noneCoupon = new PriceEntity();
                    noneCoupon.entityId = NONE_COUPON_ID;
                    noneCoupon.title = "不使用优惠券";
                    noneCoupon.description = noneCoupon.title;
                    // Inserting at index 0 makes the "no coupon" entry both the first choice shown
                    // and the default stored next. Until the user picks a coupon, submit sends
                    // NONE_COUPON_ID for this form. Forms without coupons get no entry and no map
                    // key.
                    orderFormEntity.relatedEntries.add(0, noneCoupon);

                    mMapOrderFromToCoupon.put(orderFormEntity, orderFormEntity.relatedEntries.get(0));
                }
                updatePrice(orderFormEntity);
            }
            updateTotalPrice();
        }
    }

    /**
     * 功能描述: 刷新配送信息
     */
    private void refreshDeliveryInfo() {
        if (mOrderFormEntityList != null) {
            // Initialize default delivery info and price
            for (ProductEntity orderFormEntity : mOrderFormEntityList) {
                // Add the first one to the map as default selection
                if (orderFormEntity.priceEntries  !=null
                		&& orderFormEntity.priceEntries.size() > 0) {
                    // The first delivery option is the default; a form with no options gets no
                    // key, so no delivery price is added for it.
                    mMapOrderFromToDelver.put(orderFormEntity, orderFormEntity.priceEntries.get(0));
                }
                updatePrice(orderFormEntity);
            }
            updateTotalPrice();
        }
    }

    /**
     * Update the price according to product quantity and duplication
     * @param orderFormEntity Order form
     */
    private void updatePrice(ProductEntity orderFormEntity) {
        // Price is the sum of position times unit price over the cart items, plus the chosen
        // delivery price, minus the chosen coupon price. Example: items with position 2 at 10 and
        // position 1 at integral price 5 give 25; delivery 8 makes 33; a coupon of 5 brings it to
        // 28, unless the form is featured, in which case the coupon is ignored and the price stays
        // 33.
        float productPrice = 0;
        for (CartItem cartItem : orderFormEntity.specs) {
            // Calculate price of all product repetitions
            float price = (cartItem.hasMobilePrice ? cartItem.mobilePrice : cartItem.price);
            if (mIntegralSelectedSet.contains(cartItem)) {
            	price = cartItem.integralPrice;
            }
            productPrice += (cartItem.position * price);
        }

        // Update delivery price
        PriceEntity deliveryPrice = mMapOrderFromToDelver.get(orderFormEntity);
        if (deliveryPrice != null) {
            productPrice += deliveryPrice.price;

            // The description callback fires only when this form has a delivery option selected.
            onMallDeliveryDescriptionUpdated(orderFormEntity.entityId, deliveryPrice.title);
        }

        // Update coupon price
        PriceEntity couponPrice = mMapOrderFromToCoupon.get(orderFormEntity);
        // Featured forms skip both the coupon deduction and the coupon description update.
        if (couponPrice != null && !orderFormEntity.featured) {
            productPrice -= couponPrice.price;

            onMallCouponDescriptionUpdated(orderFormEntity.entityId, couponPrice.title);
        }

        // Final price include product price + delivery price - coupon price
        orderFormEntity.price = productPrice;

        // Featured forms report their price only if they need integral points.
        if (!orderFormEntity.featured || orderFormEntity.needIntegral > 0) {
            onMallPriceUpdated(orderFormEntity.entityId, orderFormEntity.price);
        }
    }

    /**
     * Callback when a coupon is selected
     * @param orderFormId Order form id
     * @param priceEntity Coupon information
     */
    protected void mallRequestCouponChanged(Long orderFormId, PriceEntity priceEntity) {
        // An unknown form id leaves prices unchanged, but the total is still recomputed.
        ProductEntity orderFormEntity = findOrderFormEntityById(orderFormId);
        if (orderFormEntity != null) {
            // Choosing the synthetic entry removes the selection, so updatePrice subtracts nothing
            // and submit leaves this form out of the coupon map.
            if (!NONE_COUPON_ID.equals(priceEntity.entityId)) {
                mMapOrderFromToCoupon.put(orderFormEntity, priceEntity);
            } else {
                mMapOrderFromToCoupon.remove(orderFormEntity);
            }

            updatePrice(orderFormEntity);
        }
        updateTotalPrice();
    }
    
    /**
     * Toggles whether one cart item of one form is priced at its integral price. The form is
     * matched by entityId and the item within its specs. If either is missing, no price changes,
     * but the total is still recomputed. The forms must already be loaded, because the list is
     * iterated directly.
     */
    protected void mallRequestIntegralExchangeSelected(Long orderFormId
            , Long entityId, boolean selected) {
    	ProductEntity target = null;
    	for(ProductEntity orderForm : mOrderFormEntityList){
    		if(orderForm.entityId.equals(orderFormId)){
    			target = orderForm;
    			
    			for(CartItem item : orderForm.specs){
    				if(item.entityId.equals(entityId)){
    					if(selected){
    						mIntegralSelectedSet.add(item);
    					}else{
    						mIntegralSelectedSet.remove(item);
    					}

    					updatePrice(target);
    					break;
    				}
    			}
    			break;
    		}
    	}
		updateTotalPrice();
    }

    /**
     * Callback when a delivery is selected
     * @param orderFormId Order form id
     * @param priceEntity Delivery information
     */
    protected void mallRequestDeliveryChanged(Long orderFormId, PriceEntity priceEntity) {
        ProductEntity orderFormEntity = findOrderFormEntityById(orderFormId);
        if (orderFormEntity != null) {
            // The option object is stored as given; its price and title feed updatePrice and the
            // submit payload.
            mMapOrderFromToDelver.put(orderFormEntity, priceEntity);

            updatePrice(orderFormEntity);
        }
        updateTotalPrice();
    }

    /**
     * Sums the per-form prices that updatePrice wrote. isYungoubi ends as the featured flag of the
     * last form, and while it is true the total callback is not made.
     */
    private void updateTotalPrice() {
        if (mOrderFormEntityList != null) {
            float totalPrice = 0;
            for (ProductEntity orderFormEntity : mOrderFormEntityList) {
                totalPrice += orderFormEntity.price;
                isYungoubi = orderFormEntity.featured;
            }
            if(!isYungoubi){
            	onMallTotalPriceUpdated(totalPrice);
            }
        }
    }

    /**
     * 功能描述: 本地查询订单
     */
    private ProductEntity findOrderFormEntityById(Long id) {
        // Returns the first form with an equal entityId, or null if there is none; the list must
        // already be loaded.
        for (ProductEntity orderForm : mOrderFormEntityList) {
            if (orderForm.entityId.equals(id)) {
                return orderForm;
            }
        }
        return null;
    }
    
    /**
     * Shop ids become JSON keys: a null or 0 id becomes "self", and any other id becomes its
     * decimal text, so 42 becomes "42".
     */
    private static String formatShopId(Long shopId){
    	if(shopId==null||0==shopId){  //自营店铺的shopId为空或为0
    		return new String("self");
    	}
    	return String.valueOf(shopId);
    }

    /**
     * Send confirm order message to server, request transaction form
     */
    protected void mallRequestSubmitOderForm() {
        // Address and forms are checked first because the request needs the address id and the
        // form list.
        if (mAddressEntity == null) {
            showToast("请先选择收货地址");
            return;
        }

        if (mOrderFormEntityList == null) {
            showToast("商品数据错误");
            return;
        }

        // Delivery is sent as a JSON object mapping each shop key to the chosen option's title,
        // such as {"42": title}; forms with no delivery selection are left out.
        JSONObject deliveryMap = new JSONObject();
        for (ProductEntity orderFormEntity : mMapOrderFromToDelver.keySet()) {
        	String id = formatShopId(orderFormEntity.entityId);
            String v = String.valueOf(mMapOrderFromToDelver.get(orderFormEntity).title);
    		try {
				deliveryMap.put(id, v);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

        // Coupons map each shop key to the chosen coupon's entityId; forms with no coupon key are
        // absent.
        JSONObject couponMap = new JSONObject();
        for (ProductEntity orderFormEntity : mMapOrderFromToCoupon.keySet()) {
        	String id = formatShopId(orderFormEntity.entityId);
            Long v = mMapOrderFromToCoupon.get(orderFormEntity).entityId;
    		try {
				couponMap.put(id, v);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        
        String deliveryJson =  deliveryMap.toString();
        String couponInfo =  couponMap.toString();
        String integralSelected = DataConverter.toString(mIntegralSelectedSet, ",");
        String commodities = cartIds();
        
        // The subclass supplies a buyer message for each form, and only non-empty messages are
        // included.
        JSONObject messageJson = new JSONObject();
        for(ProductEntity orderFormEntity : mOrderFormEntityList){
        	String key = formatShopId(orderFormEntity.entityId);
        	String content = onMallGetMessage(orderFormEntity.entityId);
        	if(!TextUtils.isEmpty(content)){
        		try {
					messageJson.put(key, content);
				} catch (JSONException e) {
					e.printStackTrace();
				}
        	}
        }
        
        ApiService.Callback1 callback = new ApiService.Callback1() {
            @Override
			public void onSuccess(Object entity) {
            	onOrderSubmitted((Order) entity);
			}
			
			@Override
			public void onError(String errorCode, String errorMessage) {
				showToast("提交订单失败:"+errorMessage);
	            requestDone();
			}
			
			public void onOrderSubmitted(Order entity){
	        	// The returned order is wrapped in a new one-element list for the navigator.
	        	tradeOrderFormEntityArrayList = new ArrayList<Order>();
	        	tradeOrderFormEntityArrayList.add(entity);
	        	
	        	FragmentActivity activity = getActivity();
	        	// If the fragment has detached by the time the reply arrives, no navigation or
	        	// finishing happens.
	        	if(null!=activity){
	        		Navigators.getInstance().openShopDetailWithCart(activity
							,ShopActions.ShopType.mall
							, entity.entityId
							, entity.title
							, entity.price
							, zeroShop
							, entity.freight
							, entity.totalPrice
							, entity.discountAmount
							, entity.paid
							, entity.itemCount
							, tradeOrderFormEntityArrayList);
	        		finishActivityAttached();
	        	}
			}
        };
        
        // Every selection is sent as a string: cart rows, coupon JSON, integral ids, delivery JSON
        // and message JSON, along with the address id.
        sendRequest(mNetClient.getProfileService().refundApi().fetchProductDetail(ptyType,commodities, couponInfo, integralSelected, deliveryJson, mAddressEntity.entityId, messageJson.toString(), callback));
    }
    
    /** The cart rows of the forms (a buy-now order has one of its own), each followed by ','. */
    private String cartIds() {
        StringBuilder productBuilder = new StringBuilder();
        for (ProductEntity orderFormEntity : mOrderFormEntityList) {
        	productBuilder.append(DataConverter.toString(orderFormEntity.specs, ","));
        }
        return productBuilder.toString();
    }

    /**
     * Must be called before initData, which otherwise takes the cart path; qty and gcids are sent
     * as given.
     */
    public void setBuyNowPara(Long commodityId,String gcids,int qty,boolean isZeroShop){
    	this.zeroShop = isZeroShop;
    	this.isBuyNow = true;
    	this.buyNowId = commodityId;
    	this.buyNowGcIds = gcids;
    	this.buyNowCount = qty;
    }
}
