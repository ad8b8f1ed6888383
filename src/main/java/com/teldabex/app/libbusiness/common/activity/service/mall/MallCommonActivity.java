/*
 * Builds and configures the fragment for each mall, report and cloud-account page, then routes the
 * navigation bar's back and right-button taps to whichever fragment is on top.
 * createFragmentFromParams takes the default fragment for the page type, sets the centre title and
 * right-button look, and hands the navigation arguments (ids, texts, number, data object, list) to
 * the fragment through its setters. After the switch it styles the right button by fragment class
 * and pushes commodity ids from the id array. Since the activity registers itself as the
 * right-button listener for many pages, onClick later checks the top fragment's class to pick the
 * action, and onBackPressed does the same for address selection.
 */
package com.teldabex.app.libbusiness.common.activity.service.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.activity.service.BaseServiceCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseCategoryFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopNote;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddReportFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddressEditorFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddressSelectFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddressSetFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommentAppendFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommentFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommentsListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommoditiesBaseFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommodityBaseFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommodityListFilterFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseConsultFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseConsultsListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseExpressInfoFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseMyReportsList;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseOrderFormFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportItemEditFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportItemListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReturnApplicationFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReturnDeliveryFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseSearchReportItemFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseShopCommoditiesCategoryFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseTradeOrderFormDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseTradeOrderFormJXZQDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseTradeOrderFormSerDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseUpdateIdentity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.ReportTarget;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldCzDetailsFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldTxDetailsFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldTxPasswordFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseServiceFavorableFragment;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.filter.ParcelableState;
import com.teldabex.app.libbusiness.common.navigation.Navigator.NavArgs;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;

import java.util.ArrayList;

/**
 * Acts as its own OnClickListener, so one onClick serves the right button of every page that calls
 * setRightClickListener(this).
 */
public class MallCommonActivity extends BaseServiceCommonActivity implements OnClickListener {

	@Override
	protected RootFragment createFragmentFromParams(PageType pageType, NavArgs navArgs) {
		// Holds the id array from navArgs; the add-report and report-item-edit cases reload it,
		// and after the switch its length decides whether one commodity id or a whole id array is
		// pushed into the fragment.
		Long[] integers = null;
		Placement placement = null;
		integers = navArgs.getIds();
		// Most cases below check this for null before casting, and every cast assumes the page
		// type maps to that fragment class.
		final RootFragment fragment = createDefaultFragment(pageType);
		switch (pageType) {
		// Both consult pages share one title and pass a single commodity id, so the cast requires
		// each of their fragments to be a BaseCommodityBaseFragment.
		case consult:
		case consults_list:
			setCenterTitle(getString(R.string.consult));
			Long commodityId = navArgs.getId();
			if (fragment != null && commodityId != null) {
				((BaseCommodityBaseFragment) fragment).setCommodityId(commodityId);
			}
			break;
		case my_comments_list:
			setCenterTitle(getString(R.string.my_comment_list));
			break;
		case category:// 商品分类
			setCenterTitle(getString(R.string.catetory));
			Long categoryid =  navArgs.getId();
			if (fragment != null && categoryid != null) {
				((BaseCategoryFragment) fragment).setCategoryId(categoryid);
			}
			break;
		case shopping_cart:
			setCenterTitle(getString(R.string.shopping_cart));
			break;
		case shop_commodities_category:// 店铺
			setCenterTitle(getString(R.string.shop_commodities_category));
			if (fragment != null) {
				// The navigation data object is cast to the Placement that the shop category
				// fragment displays.
				placement=(Placement) navArgs.getData();
				((BaseShopCommoditiesCategoryFragment) fragment).setShopEntity(placement);
			}
			break;
		case commodities_list_filter:
			setCenterTitle(getString(R.string.filter));
			if (fragment != null) {
				// The raw list carries the commodity properties and the data object is a
				// ParcelableState, the same type onClick returns as the filter result.
				ArrayList arrayList = navArgs
						.getList();
				ParcelableState parcelableState = (ParcelableState) navArgs
						.getData();
				((BaseCommodityListFilterFragment) fragment).setCommodityPropertyEntityList(arrayList, parcelableState);
			}
			break;
		case order_form:// 提交订单
			setCenterTitle(getString(R.string.confirm_order));
			if (fragment instanceof BaseOrderFormFragment) {
				// Buy-now parameters are passed only when an id exists and the quantity is
				// positive; for example id 42 with number 0 skips the call entirely.
				if (navArgs.getId() != null && navArgs.getNumber() > 0) {
					((BaseOrderFormFragment) fragment).setBuyNowPara(navArgs.getId(), navArgs.getText(), navArgs.getNumber(),navArgs.getExtraValue());
				}
			}
			break;
		case trade_order_form_list:// 我的订单
			setCenterTitle(getString(R.string.my_order_title));
			break;
		case trade_order_form_detail:// 我的订单详情
			setCenterTitle(getString(R.string.order_detail));
			// The detail page hides the left button; the right button is later set to Close, and
			// onClick then finishes the fragment.
			hideLeftButton();
			long ordId=navArgs.getId();
			if(fragment!=null){
				((BaseTradeOrderFormDetailFragment)fragment).setTradeOrderFormId(ordId);
			}
			break;
		// Unlike the other order detail pages, this one keeps its left button.
		case trade_order_form_jxzq_detail:
			setCenterTitle(getString(R.string.order_detail));
			long jxzqOrdId=navArgs.getId();
			if(fragment!=null){
				((BaseTradeOrderFormJXZQDetailFragment)fragment).setTradeOrderFormId(jxzqOrdId);
			}
			break;
		case trade_order_form_ser_detail://服务订单详情
			setCenterTitle(getString(R.string.order_detail));
			hideLeftButton();
			long orderid = navArgs.getId();
			if(fragment != null){
				((BaseTradeOrderFormSerDetailFragment)fragment).setTradeOrderFormId(orderid);
			}
			break;
		// The title comes from the caller's text, and the note fragment is asked to find all
		// records with empty minimum and maximum bounds.
		case integral_note: //积分记录
			if(fragment!= null){
				BaseIShopNote integratedlNote=(BaseIShopNote)fragment;
				setCenterTitle(navArgs.getText());
				setRootBackgroundColor(getResources().getColor(R.color.txt_head_ingegral_node));
				integratedlNote.setFindall(true);
				integratedlNote.setMaxintegral("");
				integratedlNote.setMinintegral("");
			}
			break;
		// The navigation id is passed as the sid and the second text as the code.
		case favorable: //优惠券
			if(fragment!= null){
				BaseServiceFavorableFragment favorableFragment=(BaseServiceFavorableFragment)fragment;
				setRootBackgroundColor(getResources().getColor(R.color.txt_head_ingegral_node));
				setCenterTitle(navArgs.getText());
				favorableFragment.setSid(navArgs.getId());
				favorableFragment.setCode(navArgs.getSecondText());
			}
			break;
		case comment:// 写评论
			setCenterTitle(getString(R.string.bb_comment));
			if (fragment != null) {
				// The list and the commodity id are handed to the comment fragment together.
				ArrayList arrayList=navArgs.getList();
				((BaseCommentFragment) fragment).setCommodityEntity(navArgs.getId(), arrayList);
			}
			break;
		case comment_append:// 追加评论
			setCenterTitle(getString(R.string.comment_append));
			// The data object must be the CommentEntity being appended to.
			CommentEntity commentEntity = (CommentEntity) navArgs.getData();
			if (fragment != null) {
				((BaseCommentAppendFragment) fragment)
						.setCommentEntity(commentEntity);
			}
			break;
		case comments_list:// 评论列表
			setCenterTitle(getString(R.string.comment_list));
			if (fragment != null) {
				((BaseCommentsListFragment) fragment).setCommodityId(navArgs.getId());
			}
			break;
		// A null text makes the selection type "0"; otherwise the caller's text is used as the
		// type.
		case address_select:// 地址选择
			setCenterTitle(getString(R.string.manage_address));
			// The left button, like the system back key in onBackPressed, calls
			// mallRequestSelectAddress instead of leaving the page directly.
			setLeftClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (fragment != null) {
						((BaseAddressSelectFragment) fragment)
								.mallRequestSelectAddress();
					}
				}
			});
			((BaseAddressSelectFragment) fragment).setType(navArgs.getText() == null ? "0" : navArgs.getText());
			break;
		case address_editor:// 添加编辑地址
			setCenterTitle(getString(R.string.manage_address));
			if (fragment != null) {
				((BaseAddressEditorFragment) fragment).setAddressEntity((AddressEntity) navArgs.getData());
			}
			break;
		case address_set:// 地址管理
			setCenterTitle(getString(R.string.manage_address));
			// The navigation number becomes the selection level of the address set page.
			if (fragment != null) {
				((BaseAddressSetFragment)fragment).setSelectLevel(navArgs.getNumber());
			}
			break;
		case favorite_shops:// 收藏的店铺
			setCenterTitle(getString(R.string.favorite_shops));
			break;
		case favorite_commodities:// 收藏的商品
			setCenterTitle(getString(R.string.favorite_commodities));
			break;
		case return_application:// 退货申请
			setCenterTitle(getString(R.string.return_application));
			// The product id and the CartItem data object together identify the item being
			// returned.
			Long pid = navArgs.getId();
			CartItem cartItem = (CartItem) navArgs.getData();
			if (fragment != null) {
				((BaseReturnApplicationFragment) fragment).setCommodityEntity(
						pid, cartItem);
			}
			break;
		case return_list:// 退货列表
			setCenterTitle(getString(R.string.return_list));
			break;
		case return_deliver_info:// 退货快递信息
			setCenterTitle(getString(R.string.return_delivery_info));
			if (fragment != null) {
				((BaseReturnDeliveryFragment) fragment).setReturnId(navArgs.getId());
			}
			break;
		case express_info:// 物流信息
			setCenterTitle(getString(R.string.express_track));
			// The text is the express code and the id the company id.
			if (fragment != null) {
				((BaseExpressInfoFragment) fragment).setExpressCodeAndCompanyId(navArgs.getText(),navArgs.getId());
			}
			break;
		// The add icon leads through onClick to gotoAddMedicalReportPage on the top
		// BaseMyReportsList.
		case  mall_my_reports:
			setCenterTitle(getString(R.string.my_medical_reports));
			setRightImage(R.drawable.selector_add);
			setRightClickListener(this);
			break;
		// Text "0" gives the add title and any other value the update title; the right button then
		// triggers callRequestUpdate through onClick.
		case update_identity:
			String type=navArgs.getText();
			((BaseUpdateIdentity)fragment).setType(type);
			if(type.equals("0")){
				setCenterTitle(getString(R.string.identity_add));
			}else{
				setCenterTitle(getString(R.string.identity_update));
			}
			setRightClickListener(this);
			break;
		case mall_add_report:
			// An empty text gives the add title, a non-empty one the edit title.
			setCenterTitle(getString((TextUtils.isEmpty(navArgs.getText()) && TextUtils.isEmpty(navArgs.getText()))
					? R.string.add_medical_report : R.string.edit_medical_report));
			if(fragment instanceof BaseAddReportFragment){
				BaseAddReportFragment addReportFragment = (BaseAddReportFragment)fragment;
				// The id array must hold at least two entries; index 0 and index 1 go to setData
				// around the two texts.
				integers = navArgs.getIds();
				addReportFragment.setData(integers[0], navArgs.getText(),
						navArgs.getSecondText(), integers[1]);
			}
			break;
		// Five report pages share setup through ReportTarget: the id and name go to the fragment,
		// and a non-empty name also becomes the title.
		case mall_report_item_list:
		case mall_saved_report:
		case mall_report_detail:
		case report_result:
		case search_report_item:
			if(fragment != null) {
				ReportTarget reportTarget = (ReportTarget) fragment;
				reportTarget.setReportId(navArgs.getId());
				reportTarget.setReportName(navArgs.getText());
			}
			if(!TextUtils.isEmpty(navArgs.getText())) {
				setCenterTitle(navArgs.getText());
			}
			// The detail page shows an add icon only when number is 0; number 1, for example,
			// leaves its right button unset.
			if(pageType == PageType.mall_report_detail && navArgs.getNumber() == 0){
				setRightImage(R.drawable.selector_add);
				setRightClickListener(this);
			} else if(pageType == PageType.mall_report_item_list) {
				setRightImage(R.drawable.report_item_research_icon);
				setRightClickListener(this);
			} else if(pageType == PageType.search_report_item) {
				// The search page turns the bar into a search field and forwards each input string
				// to the search fragment.
				setSearchMode(new NavigationBar.OnSearchInputListener() {
					@Override
					public void onSearchInput(String input) {
						if(fragment instanceof BaseSearchReportItemFragment) {
							((BaseSearchReportItemFragment) fragment).onSearchInput(input);
						}
					}
				});
			}
			break;
		case mall_report_item_edit:
			if(fragment!= null){
				BaseReportItemEditFragment itemEdit = (BaseReportItemEditFragment)fragment;
				// Index 0 is the report id and index 1 the item id; number 1 sets the flag passed
				// with the item id, any other number clears it.
				integers = navArgs.getIds();
				itemEdit.setReportId(integers[0]);
				itemEdit.setItemId(integers[1], navArgs.getNumber() == 1);
				itemEdit.setReportName(navArgs.getText());
			}
			if(!TextUtils.isEmpty(navArgs.getText())) {
				setCenterTitle(navArgs.getText());
			}
			break;
		case mall_shop:
			// The shop title is set only when a fragment was created.
			if(fragment != null){
				setCenterTextRes(R.string.title_jk_shop);
			}
			break;
		case cloud:
			setCenterTitle(getString(R.string.cloud_cz));
			break;
		case cloud_details:
			setCenterTitle(getString(R.string.cloud_cz_details));
			// The money, the second text as pay method and the time are copied into the top-up
			// details fragment.
			if(fragment instanceof BaseMyCouldCzDetailsFragment){
				BaseMyCouldCzDetailsFragment couldCzDetailsFragment = (BaseMyCouldCzDetailsFragment)fragment;
				couldCzDetailsFragment.setMoney_s(navArgs.getMoney());
				couldCzDetailsFragment.setPayMethod(navArgs.getSecondText());
				couldCzDetailsFragment.setAddTime(navArgs.getTime());
			}
			break;
		case cloud_tx_details:
			setCenterTitle(getString(R.string.cloud_tx_details));
			// Withdrawal details take the same three values plus the text as the account.
			if(fragment instanceof BaseMyCouldTxDetailsFragment){
				BaseMyCouldTxDetailsFragment couldTxDetailsFragment = (BaseMyCouldTxDetailsFragment)fragment;
				couldTxDetailsFragment.setMoney_s(navArgs.getMoney());
				couldTxDetailsFragment.setPayMethod(navArgs.getSecondText());
				couldTxDetailsFragment.setAddTime(navArgs.getTime());
				couldTxDetailsFragment.setZh(navArgs.getText());
			}
			break;
		case cloud_tx:
			setCenterTitle(getString(R.string.cloud_tx));
			// The withdrawal page shows a text right button with no listener set here.
			setRightText(getString(R.string.cloud_tx_sm));
			break;
		case cloud_tx_password:
			// The number is passed as the fragment type and also picks the title: 1 gives the
			// first password title, any other value the second.
			if(fragment instanceof BaseMyCouldTxPasswordFragment){
				((BaseMyCouldTxPasswordFragment)fragment).setType(navArgs.getNumber());
				if(navArgs.getNumber() == 1){
					setCenterTitle(getString(R.string.cloud_tx_password1));
				}else{
					setCenterTitle(getString(R.string.cloud_tx_password2));
				}
			}

		default:
			break;
		}
		// Right-button style here depends on the fragment's class rather than the page type, and
		// each styled button is wired back to onClick.
		if (fragment != null) {
			if (fragment instanceof BaseConsultFragment) {
				setRightText(getString(R.string.submit));
				setRightClickListener(this);
			} else if (fragment instanceof BaseConsultsListFragment) {
				setRightImage(R.drawable.selector_simplebar_right_issue);
				setRightClickListener(this);
			} else if (fragment instanceof BaseCommodityListFilterFragment) {
				setRightText(getString(R.string.ok));
				setRightClickListener(this);
			}else if (fragment instanceof BaseTradeOrderFormDetailFragment) {
				setRightText(getString(R.string.close));
				setRightClickListener(this);
			}

			// A single id goes to a single-commodity fragment and one or more ids to a
			// multi-commodity fragment; for example ids {7} call setCommodityId(7) on a
			// BaseCommodityBaseFragment, even if a case above already set an id from getId.
			if (fragment instanceof BaseCommodityBaseFragment && integers != null && integers.length == 1) {
				((BaseCommodityBaseFragment) fragment).setCommodityId(integers[0]);
			} else if (fragment instanceof BaseCommoditiesBaseFragment && integers != null && integers.length > 0) {
				((BaseCommoditiesBaseFragment) fragment).setCommodityIds(integers);
			}
		}
		return fragment;
	}

	/**
	 * Lets a fragment replace the activity as the right-button listener, which bypasses the
	 * routing in onClick.
	 */
	public void setActionClickListener(OnClickListener onClickListener) {
		setRightClickListener(onClickListener);
	}

	@Override
	public void onBackPressed() {
		// Address selection intercepts back so its selection request runs instead of the page
		// closing; every other fragment gets the default behaviour.
		Fragment _fragment = getTopFragment();
		if (_fragment != null) {
			if (_fragment instanceof BaseAddressSelectFragment) {
				((BaseAddressSelectFragment) _fragment)
						.mallRequestSelectAddress();
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Dispatches the right-button tap by the top fragment's class; the first matching branch
		// wins, and an unmatched fragment does nothing.
		Fragment _fragment = getTopFragment();
		if (_fragment instanceof BaseConsultFragment) {
			((BaseConsultFragment) _fragment).mallRequestSendConsult();
		} else if (_fragment instanceof BaseCommodityListFilterFragment) {
			// Filter confirmation packs the selected properties as text, the delivery-fee flag as
			// enabled and the stock flag as checked.
			BaseCommodityListFilterFragment filterFragment = (BaseCommodityListFilterFragment) _fragment;
			String properties = filterFragment.mallGetPropertiesSelected();
			boolean isOnlyDeliveryFee = filterFragment.mallGetIsOnlyDeliveryFee();
			boolean isOnlyInventoryStocked = filterFragment.mallGetIsOnlyInventoryStocked();
			Intent intent = new Intent();
			ParcelableState parcelableState = new ParcelableState();
			parcelableState.text = properties;
			parcelableState.enabled = isOnlyDeliveryFee;
			parcelableState.checked = isOnlyInventoryStocked;
			// The state travels under "filter_parcel" with RESULT_OK and the activity closes, so
			// the caller reads the filter from its activity result.
			intent.putExtra("filter_parcel", parcelableState);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (_fragment instanceof BaseConsultsListFragment) {
			// Opening the consult page needs a valid token; when checkToken returns false nothing
			// further happens here.
			if(TokenChecker.checkToken(this))
				((BaseConsultsListFragment) _fragment).mallGotoConsultPage();
		} else if (_fragment instanceof BaseTradeOrderFormDetailFragment) {
			((BaseTradeOrderFormDetailFragment) _fragment).finishFragment();
		} else if (_fragment instanceof BaseMyReportsList) {
			((BaseMyReportsList) _fragment).gotoAddMedicalReportPage();
		} else if (_fragment instanceof BaseUpdateIdentity) {
			((BaseUpdateIdentity) _fragment).callRequestUpdate();
		} else if (_fragment instanceof BaseReportDetailFragment){
			((BaseReportDetailFragment) _fragment).gotoAddReportItem();
		} else if(_fragment instanceof BaseReportItemListFragment) {
			((BaseReportItemListFragment) _fragment).gotoSearchReportItem();
		}
	}

}
