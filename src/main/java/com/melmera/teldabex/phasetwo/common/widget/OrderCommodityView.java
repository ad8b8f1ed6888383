/*
 * Builds the order-confirmation block for one ProductEntity: a shop header, a row per CartItem,
 * delivery and coupon pickers, a total price and, depending on the stored loginType preference and
 * entity flags, a pair of payment checkboxes (cxb and gwjf). setOrderFormEntity runs setData,
 * which looks up the child views, fills them and wires the click handlers. User choices go out
 * through CommodityListener, ShopClickListener and BalanceListener. setData calls the
 * BalanceListener itself, so set that listener first to get those initial reports.
 * onCheckedChanged keeps at most one checkbox checked and rewrites the total. A static
 * PayCheckedListener slot is shared by all instances and handed over on attach and detach.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.model.ProductEntity;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.CommonUtils;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the OnCheckedChangeListener of both payment checkboxes; setData registers it.
 */
public class OrderCommodityView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

	private ShopClickListener shopClickListener;
	/**
	 * Entity last passed to setData; onCheckedChanged and getMessageForShop read it, so it must
	 * have been set through setOrderFormEntity before they run.
	 */
	private ProductEntity orderForm;
	private CommodityListener commodityListener;
	/**
	 * These view fields are null until setData looks them up from the inflated layout.
	 */
	private RelativeLayout gwjfLayout;
	private RelativeLayout cxbLayout;
	private RelativeLayout ptjfLayout;
	private TextView ptValView;
	private View cxbView;

	private TextView descView;

	private LinearLayout cxbPayLayout;

	private CheckBox cxbCheckBox;

	private CheckBox gwjfCheckBox;
	/**
	 * One slot shared by every instance; setData fills it for featured entities with ygbType 2,
	 * and getOnPayCheckedListener reads it.
	 */
	public static PayCheckedListener onPayListener;
	/**
	 * This instance's own PayCheckedListener, kept so attach and detach can restore or clear the
	 * shared slot.
	 */
	private PayCheckedListener payListener;
	private View messageTopView;
	private View hidePtView;

	private BalanceListener checkedListener;

	public OrderCommodityView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Inflates into this view, so the findViewById calls elsewhere search this view's own
		// children.
		inflate(context, R.layout.commodity_view_in_order, this);
	}

	/**
	 * The parameters shadow the fields with the same names, so the rows greyed (alpha 0.3) and
	 * disabled are the ones passed in. Unchecking a box that is already checked fires
	 * onCheckedChanged, which reports a zero, not-insufficient cxb choice. The final onCxbChecked
	 * call here comes after that, so the listener's last report carries isInsufficient true. The
	 * toast stays for 3000 ms.
	 */
	private void showInsufficientBalance(LinearLayout balanceLayout, RelativeLayout gwjfLayout, RelativeLayout cxbLayout) {
	    setChildrenAlpha(cxbLayout, 0.3f);
        setChildrenAlpha(gwjfLayout, 0.3f);
        gwjfCheckBox.setChecked(false);
        cxbCheckBox.setChecked(false);
        cxbCheckBox.setEnabled(false);
        gwjfCheckBox.setEnabled(false);
        gwjfLayout.setEnabled(false);
        cxbLayout.setEnabled(false);
        CommonUtils.showToast(getContext(), "您的余额账户不足，请先充值", 3000L);
        if(checkedListener != null) {
            checkedListener.onCxbChecked(0, "", 0, true);
        }
	}
 
	public static PayCheckedListener getOnPayCheckedListener(){
	    return onPayListener;
	}

	/**
	 * Rebuilds the whole block from entity. It can run again with a new entity because the item
	 * rows are cleared first.
	 */
	private void setData(final ProductEntity entity) {

	    orderForm = entity;
	    final View shopTitle = findViewById(R.id.ll_shop_title);
	    shopTitle.setClickable(true);
        shopTitle.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(shopClickListener != null) {
                    Placement placement = null;
                    try {
                        // Takes the first spec's Placement. If specs is null or empty, the
                        // exception is swallowed and the listener receives a null placement.
                        placement = entity.specs.get(0).info;
                    } catch (Exception e) {
                    }
                    shopClickListener.onShopClicked(shopTitle, placement);
                }
                
            }
        });

		final TextView shopName = (TextView) findViewById(R.id.shop_name);
		final EditText messageForShop = (EditText) findViewById(R.id.message_for_shop);
		final EditText messageForShopJxzq = (EditText) findViewById(R.id.message_for_shop_jxzq);
		final LinearLayout jxzqBottom = (LinearLayout) findViewById(R.id.llJxzqBottom);
		// Featured entities use the jxzq message field and bottom bar. A ygbType other than 1 or 2
		// leaves the shop label text as the layout had it.
		if(entity.featured){
            if (entity.ygbType == 1) {
                shopName.setText("精选专区专营");
            } else if (entity.ygbType == 2) {
                shopName.setText("精选供应商");
            }
		    jxzqBottom.setVisibility(View.VISIBLE);
		    messageForShop.setVisibility(View.GONE);
		    messageForShopJxzq.setVisibility(View.VISIBLE);
		    shopName.setVisibility(View.VISIBLE);
		}else{
		    messageForShop.setVisibility(View.VISIBLE);
		    jxzqBottom.setVisibility(View.GONE);
		    messageForShopJxzq.setVisibility(View.GONE);
		    shopName.setText(TextUtils.isEmpty(entity.title) ? "" : entity.title);
		    shopName.setVisibility(TextUtils.isEmpty(entity.title) ? View.GONE : View.VISIBLE);
		}
		
		final ImageView isSelfEmployed = (ImageView) findViewById(R.id.is_self_employed);
		final LinearLayout cxbLayout = (LinearLayout) findViewById(R.id.llCXB);
		final TextView tvgwjf = (TextView) findViewById(R.id.tvGwjfCount);
		final TextView tvcx = (TextView) findViewById(R.id.tvCxbCount);
		final TextView tvCxVal = (TextView) findViewById(R.id.tvCXVal);
		final TextView tvGwVal = (TextView) findViewById(R.id.tvGWVal);
		this.descView = (TextView) findViewById(R.id.tvDes);
		this.cxbPayLayout = (LinearLayout) findViewById(R.id.llCXBPAY);
		this.messageTopView = findViewById(R.id.v_messageTop);
		this.hidePtView = findViewById(R.id.v_hide_pt);
		this.gwjfLayout = (RelativeLayout) findViewById(R.id.rlGWJF);
		this.cxbLayout = (RelativeLayout) findViewById(R.id.rlCXB);
		this.ptjfLayout = (RelativeLayout) findViewById(R.id.rlPTJF);
		this.cxbView = findViewById(R.id.rlCXBView);

		this.ptValView = (TextView) findViewById(R.id.tvPTVal);
		
		final RelativeLayout rlgwjfs = (RelativeLayout) findViewById(R.id.RlGwjfs);
		final RelativeLayout cxbs = (RelativeLayout) findViewById(R.id.RlCxbs);

		cxbCheckBox = ((CheckBox) findViewById(R.id.cb_cxb));
		gwjfCheckBox = ((CheckBox) findViewById(R.id.cb_gwjf));
		// Tapping a row can only check its box. A box is unchecked only when the other box gets
		// checked, or when setData disables it.
		rlgwjfs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gwjfCheckBox.setChecked(true);

			}
		});
		cxbs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cxbCheckBox.setChecked(true);

			}
		});
		// Registered before the disabling code below, so the setChecked(false) calls later in
		// setData can fire onCheckedChanged.
		cxbCheckBox.setOnCheckedChangeListener(this);
		gwjfCheckBox.setOnCheckedChangeListener(this);
		cxbPayLayout.setVisibility(View.GONE);
		cxbLayout.setVisibility(View.GONE);
		// This is the default total; the payment branches below may replace it.
		setTotalPrice(entity.price);
		Resources resources = getResources();
		isSelfEmployed.setImageDrawable(resources.getDrawable(R.drawable._v_blue_config_icon));

		// onSale overrides whichever shop label was chosen above.
		if (entity.onSale) {
			shopName.setText(getContext().getResources().getString(R.string.shopping_name_zy));
			shopName.setVisibility(View.VISIBLE);
		}

		final CategoryEnterBar deliveryContainer = (CategoryEnterBar) findViewById(R.id.delivery_method_container);
		// The delivery row is hidden when there are no priceEntries; for coupons, only the divider
		// follows relatedEntries here.
		deliveryContainer.setVisibility(ListUtils.isEmptyList(entity.priceEntries) ? View.GONE : View.VISIBLE);
		final CategoryEnterBar couponsContainer = (CategoryEnterBar) findViewById(R.id.coupons_container);
		findViewById(R.id.delivery_method_container_divider).setVisibility(ListUtils.isEmptyList(entity.priceEntries) ? View.GONE : View.VISIBLE);
		findViewById(R.id.coupons_container_divider).setVisibility(ListUtils.isEmptyList(entity.relatedEntries) ? View.GONE : View.VISIBLE);

		TextView totalCommodityText = (TextView) findViewById(R.id.total_commodity);
		totalCommodityText.setText(String.format(getContext().getString(R.string.commodity_total_count), entity.stock + ""));

		final LinearLayout commodityContainer = (LinearLayout) findViewById(R.id.commodity_container);
		// Clears earlier rows so that a repeated setData does not stack duplicates.
		commodityContainer.removeAllViews();

		if (!ListUtils.isEmptyList(entity.specs)) {
			for (final CartItem item : entity.specs) {
				SimpleCommodityItemView itemView = new SimpleCommodityItemView(getContext());
				itemView.bindCommodity(item, new SimpleCommodityItemView.OnIntegralToggleListener() {

					@Override
					public void onIntegralToggle(Long commodityId, boolean use) {
						// Integral toggles are forwarded with the entity's id alongside the item's
						// id.
						commodityListener.onUseIntegration(entity.entityId, commodityId, use);
					}
				});
				itemView.setClickable(true);
				itemView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(shopClickListener != null) {
							shopClickListener.onCommodityClicked(v, item);
						}
					}
				});
				commodityContainer.addView(itemView);
			}
		}

		// For loginType "6" with a featured entity, the delivery row shows allGoodsFree and gets
		// no click handler here.
		if (SharePreference.getInfo(getContext(), "loginType", "0").equals("6") && entity.featured) {
			deliveryContainer.setCategoryText(getResources().getString(R.string.delivery_method), entity.allGoodsFree+"");
		} else {
			deliveryContainer.setCategoryText(getResources().getString(R.string.delivery_method), ListUtils.isEmptyList(entity.priceEntries) ? "" : entity.priceEntries.get(0).title);
			deliveryContainer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!ListUtils.isEmptyList(entity.priceEntries)) {
						ImageSelectPopup popup = new ImageSelectPopup(getContext());
						List<String> items = new ArrayList<String>();
						for(PriceEntity pe : entity.priceEntries) {
							items.add(pe.title);
						}
						popup.setOnItemSelectListener(new ImageSelectPopup.ItemSelectListener() {
							
							@Override
							public void onItemSelected(int position, String value) {
								// The pick is matched back by title rather than position; with
								// duplicate titles the first match wins.
								PriceEntity priceEntity = null;
								for(PriceEntity pe : entity.priceEntries) {
									if(TextUtils.equals(value, pe.title)) {
										priceEntity = pe;
										break;
									}
								}
								if(priceEntity != null) {
									if (commodityListener != null) {
										commodityListener.onDeliverySelect(entity.entityId, priceEntity);
									}
									deliveryContainer.setCategoryText(getResources().getString(R.string.delivery_method), priceEntity.title);
								}
								
							}
						});
						popup.setItems(items);
						popup.show();
					}
				}
			});
		}

		couponsContainer.setCategoryWithSize(0, getResources().getString(R.string.coupons), (ListUtils.isEmptyList(entity.relatedEntries) ? 0 : entity.relatedEntries.size()) + "", ListUtils.isEmptyList(entity.relatedEntries) ? "" : entity.relatedEntries.get(0).title);
		couponsContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ListUtils.isEmptyList(entity.relatedEntries)) {
				    
				    ImageSelectPopup popup = new ImageSelectPopup(getContext());
                    List<String> items = new ArrayList<String>();
                    for(PriceEntity pe : entity.relatedEntries) {
                        items.add(pe.title);
                    }
                    popup.setOnItemSelectListener(new ImageSelectPopup.ItemSelectListener() {
                        
                        @Override
                        public void onItemSelected(int position, String value) {
                            PriceEntity priceEntity = null;
                            for(PriceEntity pe :entity.relatedEntries) {
                                if(TextUtils.equals(value, pe.title)) {
                                    priceEntity = pe;
                                    break;
                                }
                            }
                            if(priceEntity != null) {
                                if (commodityListener != null) {
                                    commodityListener.onCouponSelect(entity.entityId, priceEntity);
                                }
                                // After a pick, the count shown is one less than the list size,
                                // e.g. 3 coupons display as 2.
                                couponsContainer.setCategoryWithSize(0, getResources().getString(R.string.can_use_coupons), (entity.relatedEntries.size() - 1) + "", priceEntity.title);
                            }
                            
                        }
                    });
                    popup.setItems(items);
                    popup.show();
				}
			}
		});
	
	    if(SharePreference.getInfo(getContext(), "loginType", "0").equals("6")){
	        
	        if(entity.featured){
                // When the balance is short, the amount shown is the shortfall; otherwise it is
                // the full need. Example: discount 50, needYgb 80 gives -30, so 30; discount 100
                // gives 20, so 80.
                float cxbLeftValue = entity.discount-entity.needYgb;
                float cxbtotalAmount = cxbLeftValue <= 0 ? Math.abs(cxbLeftValue) : entity.needYgb;
                
                float gwjfLeftValue = entity.weight-entity.needIntegral;
                float gwjftotalAmount = gwjfLeftValue<= 0 ? Math.abs(gwjfLeftValue) : entity.needIntegral;
                
                String cxbhtml = "<font color=\"#b8b8b8\">"+"余额为"+"</font>"+"&nbsp;"+"<font color=\"#ff5c44\">"+entity.discount+"</font>" 
                +" <font color=\"#b8b8b8\">"+"需要支付"+"</font>"+"&nbsp;"+"<font color=\"#ff5c44\">"+cxbtotalAmount+"</font>";
                        
                // The gwjf figures are cast to int, so fractions are dropped: weight 99.9 shows
                // 99.
                String gwjfhtml = "<font color=\"#b8b8b8\">"+"余额为"+"</font>"+"&nbsp;"+"<font color=\"#ff5c44\">"+(int)entity.weight+"</font>" 
                        +" <font color=\"#b8b8b8\">"+"需要支付"+"</font>"+"&nbsp;"+"<font color=\"#ff5c44\">"+(int)gwjftotalAmount+"</font>";
                tvCxVal.setText(entity.needYgb + "");
                tvGwVal.setText((int)entity.needIntegral + "+" + entity.needMoney + "元");
                
                tvcx.setText(Html.fromHtml(cxbhtml));
                tvgwjf.setText(Html.fromHtml(gwjfhtml));
                // Both options are blocked only when both balances are zero or below and each need
                // exceeds its balance, e.g. discount 0, weight 0, needYgb 10, needIntegral 5.
                if((entity.discount <= 0.0f && entity.weight <= 0.0f) && (entity.needYgb > entity.discount) && (entity.needIntegral > entity.weight)){
                    //重消点与购物积分均不足时，两种支付方式都不可选
                    showInsufficientBalance(cxbLayout, rlgwjfs, cxbs);
                }else{
                    //重消点不足或商品不支持重消点支付时，重消点支付不可选
                    if(entity.discount > 0.0f && entity.discount >= entity.needYgb && (entity.proType == 1 || entity.proType == 3)){
                        
                    }else{
                        setChildrenAlpha(cxbs, 0.3f);
                        cxbs.setEnabled(false);
                        cxbLayout.setEnabled(false);
                        cxbCheckBox.setChecked(false);
                        cxbCheckBox.setEnabled(false);
                    }
                    
                    // gwjf stays selectable under the same kind of test on weight and
                    // needIntegral, for proType 2 or 3.
                    if(entity.weight > 0.0f && entity.weight >= entity.needIntegral && (entity.proType == 2 || entity.proType == 3)){
                    
                    }else{

                        setChildrenAlpha(rlgwjfs, 0.3f);
                        gwjfCheckBox.setEnabled(false);
                        gwjfCheckBox.setChecked(false);
                        rlgwjfs.setEnabled(false);
                        cxbPayLayout.setEnabled(false);
                    }
                    
                    // proType 3 takes the gwjf total (needMoney + needIntegral). Any proType other
                    // than 1, 2 or 3 keeps entity.price.
                    if(entity.proType == 2 || entity.proType == 3){
                        setTotalPrice(entity.needMoney+entity.needIntegral);
                    }else if(entity.proType == 1){
                        setTotalPrice(entity.needYgb);
                    }
                    // Tells the listener that no payment option is chosen yet.
                    if(checkedListener != null) {
                        checkedListener.onCxbChecked(0, "", 0, false);
                    }
                }
                cxbPayLayout.setVisibility(View.VISIBLE);
                cxbLayout.setVisibility(View.VISIBLE);
	        }else{
	            cxbPayLayout.setVisibility(View.GONE);
	            cxbLayout.setVisibility(View.GONE);
	        }
	    }else if(entity.featured || entity.needIntegral > 0.0f){
	        ptValView.setText((int) entity.needIntegral  + "+" + entity.needMoney + "元");
	        if(checkedListener != null) {
	            checkedListener.onGwjfChecked((int)orderForm.needIntegral, "积分", orderForm.allGoodsFree + entity.needMoney , false, orderForm.freeShipAmount);
	        }
	        cxbView.setVisibility(View.GONE);
	        if (entity.ygbType == 1) {
	            shopName.setText("精选专区专营");
	        } else if (entity.ygbType == 2) {
	            shopName.setText("精选供应商");
	        }
	        jxzqBottom.setVisibility(View.VISIBLE);
	        messageForShop.setVisibility(View.GONE);
	        messageTopView.setVisibility(View.GONE);
	        hidePtView.setVisibility(View.GONE);
	        messageForShopJxzq.setVisibility(View.VISIBLE);
	        shopName.setVisibility(View.VISIBLE);
	        // The local cxbLayout (llCXB) is shown while the field this.cxbLayout (rlCXB) is
	        // hidden; they are different views.
	        cxbLayout.setVisibility(View.VISIBLE);
	        this.cxbLayout.setVisibility(View.GONE);
	        gwjfLayout.setVisibility(View.GONE);
	        ptjfLayout.setVisibility(View.VISIBLE);

	        // The cast relies on the message field sitting directly in a LinearLayout in the
	        // layout. Only the top margin is zeroed.
	        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) messageForShopJxzq.getLayoutParams();
	        lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin);
	        messageForShopJxzq.setLayoutParams(lp);
	        setTotalPrice(entity.price);
	    }
	    
		// For featured entities with ygbType 2, this publishes into the shared static slot a
		// listener that swaps emphasis between the two field rows. It also keeps that listener as
		// payListener.
		if(entity.featured && entity.ygbType == 2) {
		    cxbPayLayout.setVisibility(View.GONE);
		    setOnPayCheckedListener(payListener = new PayCheckedListener() {
                
                @Override
                public void onGwjfSelected() {
                    setChildrenAlpha(gwjfLayout, 1.0f);
                    setChildrenAlpha(OrderCommodityView.this.cxbLayout, 0.3f);
                }
                
                @Override
                public void onCxbSelected() {
                    setChildrenAlpha(OrderCommodityView.this.cxbLayout, 1.0f);
                    setChildrenAlpha(gwjfLayout, 0.3f);
                }
            });
		}

	}
	/**
	 * Replaces the listener for every instance, because the slot is static.
	 */
	public static void setOnPayCheckedListener(PayCheckedListener listener){
	    onPayListener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    // Restores this instance's listener only if the slot is empty, so another instance's
	    // listener is not displaced.
	    if (payListener != null && onPayListener == null) {
	        onPayListener = payListener;
	    }
	}

	@Override
	protected void onDetachedFromWindow() {
	    // Clears the slot only when it holds this instance's listener. Otherwise this instance
	    // drops its own reference, so onAttachedToWindow will not restore it later.
	    if (payListener != null && onPayListener == payListener) {
	        onPayListener = null;
	    } else {
	        payListener = null;
	    }
	    super.onDetachedFromWindow();
	}

	/**
	 * Applies alpha to the direct children only, leaving the group and any deeper views untouched.
	 */
	public void setChildrenAlpha(ViewGroup vg, float alpha) {
		int childCount = vg.getChildCount();

		for (int i = 0; i < childCount; i++) {
			vg.getChildAt(i).setAlpha(alpha);
		}
	}

	public String getMessageForShop() {
		EditText messageText = (EditText) findViewById(R.id.message_for_shop);
		// Featured entities take their message from the jxzq field, so which field is read depends
		// on the entity last bound.
		if(orderForm.featured) {
			messageText =  (EditText) findViewById(R.id.message_for_shop_jxzq);
		}
		return messageText.getText().toString();
	}

	public String getMessageForShopJxzq() {
		EditText messageText1 = (EditText) findViewById(R.id.message_for_shop_jxzq);
		return messageText1.getText().toString();
	}

	/**
	 * Checking one box unchecks the other, which re-enters this method with isChecked false and
	 * sends a zero cxb report. The selection report below is sent after that, so it is the
	 * listener's last word.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    setChildrenAlpha(cxbPayLayout,1.3f);
		if(buttonView == cxbCheckBox && isChecked) {
			gwjfCheckBox.setChecked(false);
			setChildrenAlpha(cxbLayout, 1.0f);
			setChildrenAlpha(gwjfLayout, 0.3f);
			if(orderForm != null) {
				setTotalPrice(orderForm.needYgb);
			}
			if(checkedListener != null) {
				// cxb reports needYgb and allGoodsFree.
				checkedListener.onCxbChecked(orderForm.needYgb, "重消", orderForm.allGoodsFree, false);
			}
		}else if(buttonView == gwjfCheckBox && isChecked) {
			cxbCheckBox.setChecked(false);
			setChildrenAlpha(gwjfLayout, 1.0f);
			setChildrenAlpha(cxbLayout, 0.3f);
			if(orderForm != null) {
				setTotalPrice(orderForm.needIntegral + orderForm.needMoney);
			}
			if(checkedListener != null) {
			    float money = orderForm.allGoodsFree + orderForm.needMoney;
				// gwjf reports needIntegral truncated to int, allGoodsFree + needMoney, and
				// freeShipAmount.
				checkedListener.onGwjfChecked((int)orderForm.needIntegral,"购物积分", money , false, orderForm.freeShipAmount);
			}
		}
		// When a box is unchecked, both rows return to full opacity if neither box stays checked.
		// The listener always receives a zero cxb report.
		if(!isChecked) {
			if(gwjfCheckBox.isChecked() || cxbCheckBox.isChecked()) {
				
			}else {
				setChildrenAlpha(cxbLayout, 1.0f);
				setChildrenAlpha(gwjfLayout, 1.0f);
			}
			if(checkedListener != null) {
				checkedListener.onCxbChecked(0, "", 0, false);
			}
		}
	}
	
	public void setDefaultCoupon(String coupon) {
	    CategoryEnterBar couponsContainer = (CategoryEnterBar) findViewById(R.id.coupons_container);
	    couponsContainer.setCategoryText(getResources().getString(R.string.can_use_coupons), coupon);
	    findViewById(R.id.delivery_method_container_divider).setVisibility(View.VISIBLE);
	    couponsContainer.setVisibility(View.VISIBLE);
	}
	
	
	public void setDefaultDelivery(String delivery) {
	    CategoryEnterBar deliveryMethodContainer = (CategoryEnterBar) findViewById(R.id.delivery_method_container);
	    deliveryMethodContainer.setCategoryText(getResources().getString(R.string.delivery_method), delivery);
	}
	
	public void setOnCheckedListener(BalanceListener listener){
	    this.checkedListener = listener;
	}
	
	public void setOnCommodityPropertySelectedListener(CommodityListener listener) {
		this.commodityListener = listener;
	}
	
	public void setOnShopOrGoodsClickListener(ShopClickListener shopClickListener) {
	    this.shopClickListener = shopClickListener;
	}
	
	public void setOrderFormEntity(ProductEntity orderForm) {
		// A null entity is ignored, so the block keeps its previous content.
		if (orderForm != null) {
			setData(orderForm);
		}
	}

	public void setTotalPrice(float totalPrice) {
		TextView totalPriceText = (TextView) findViewById(R.id.total_price);
		// The price is formatted through the price_format string resource.
		totalPriceText.setText(String.format(getContext().getString(R.string.price_format), totalPrice));
	}

	/**
	 * 对支付方式的选择事件响应
	 */
	public static interface BalanceListener {
	    /**
	     * At the call sites, gwj carries the truncated points, monmy the money amount, and
	     * isInsufficient is always false.
	     */
	    public void onGwjfChecked(float gwj, String gwText, float monmy , boolean isInsufficient, float freeShipAmount);
	    /**
	     * A call with 0 and "" means nothing is selected; isInsufficient is true only from
	     * showInsufficientBalance.
	     */
	    public void onCxbChecked(float cxMonmy, String cxText, float monmy ,boolean isInsufficient);
	}
	
	/**
	 * 对订单或商品的选择事件响应
	 */
	public static interface CommodityListener {
		/**
		 * orderId receives the bound entity's entityId.
		 */
		public void onDeliverySelect(Long orderId, PriceEntity entity);

		public void onCouponSelect(Long orderId, PriceEntity entity);

		public void onUseIntegration(Long orderId, Long commodityId, boolean use);
	}
	
	/**
     * 对店铺或商品的点击事件响应
     */
	public static interface ShopClickListener {
        public void onShopClicked(View v, Placement placement);
        
        public void onCommodityClicked(View v, CartItem commodity);
    }
	/**
	 * 对精选专区用户支付方式选择事件响应
	 */
	public static interface PayCheckedListener {
        public void onGwjfSelected();
        public void onCxbSelected();
    }

}
