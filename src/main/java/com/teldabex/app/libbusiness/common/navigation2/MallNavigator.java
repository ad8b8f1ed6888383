/*
 * Routes mall, wallet, address, identity and medical-report navigation to pages. Most are hosted
 * in MallCommonActivity; commodity lists use CommoditiesListActivity, single-id commodity detail
 * uses CommodityDetailActivity and the cloud-purchase zone uses JXZQLISTActivity. The
 * CheckoutActions overrides build nearly all of the NavArgs. The long tail of caller-named methods
 * forwards to one of those overrides, or to a ServiceNavigator or NavigatorImpl helper, so a
 * wrapper's page and slot layout follow the method it calls. Several overrides share one page and
 * tell cases apart by the type slot; commodities_list, for example, gets 0, 1 or 2. The class
 * declares no fields, so each call stands alone.
 */
package com.teldabex.app.libbusiness.common.navigation2;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.teldabex.app.libbusiness.common.activity.service.mall.CommoditiesListActivity;
import com.teldabex.app.libbusiness.common.activity.service.mall.CommodityDetailActivity;
import com.teldabex.app.libbusiness.common.activity.service.mall.JXZQLISTActivity;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.activity.service.mall.MallCommonActivity;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.filter.ParcelableState;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.shop.checkout.CheckoutActions;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MallNavigator extends ServiceNavigator implements CheckoutActions {

    @Override
    public void openOrderStatus(int order, Context context) {
        Navigator.NavArgs args = createArgs();
        args.setType(order);
        openPageWithArgs(context, MallCommonActivity.class, PageType.cloud_tx_password, args);
    }

    @Override
    public void startCheckoutForResult(Activity activity, int requestCode) {
        openAddressSet(activity, -1, requestCode);
    }

    /**
     * Takes an explicit orderId, which is stored as type rather than id, and opens address_set for
     * a result under requestCode.
     */
    public void openAddressSet(Activity activity, int orderId, int requestCode) {
        Navigator.NavArgs args = createArgs();
        args.setType(orderId);
        openPageWithArgsForResult(activity, MallCommonActivity.class, PageType.address_set, args, requestCode);
    }

    @Override
    public void openOrderTab(Context context, int tab) {
        Navigator.NavArgs args = createArgs();
        args.setText("new");
        openPageWithArgs(context, MallCommonActivity.class, PageType.address_select, args);
    }

    @Override
    public void applyPlacement(Context context, Placement placement) {
        Navigator.NavArgs args = createArgs();
        args.setParcel(placement);
        args.setType(2);
        openPageWithArgs(context, CommoditiesListActivity.class, PageType.commodities_list, args);
    }

    @Override
    public void applyPlacementAt(Context context, Placement placement, int requestCode) {
        Navigator.NavArgs args = createArgs();
        args.setParcel(placement);
        openPageWithArgsForResult((Activity) context, MallCommonActivity.class, PageType.shop_commodities_category, args, requestCode);
    }

    @Override
    public void applyAddress(Context context, AddressEntity address) {
        Navigator.NavArgs args = createArgs();
        args.setParcel(address);
        openPageWithArgs(context, MallCommonActivity.class, PageType.address_editor, args);
    }

    @Override
    public void applyPayment(Context context, CommentEntity paymentCardInfo) {
        Navigator.NavArgs args = createArgs();
        args.setParcel(paymentCardInfo);
        openPageWithArgs(context, MallCommonActivity.class, PageType.comment_append, args);
    }

    @Override
    public void openCheckoutActivity(Context context, Class<? extends FragmentActivity> checkoutActivity, Long productId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        openPageWithArgs(context, checkoutActivity, PageType.commodity_detail, args);
    }

    @Override
    public void openOrder(Context context, Long shopId) {
        Navigator.NavArgs args = createArgs();
        args.setId(shopId);
        args.setType(0);
        openPageWithArgs(context, CommoditiesListActivity.class, PageType.commodities_list, args);

    }

    @Override
    public void addOrderItem(Context context, Long orderId, CartItem item) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setParcel(item);
        openPageWithArgs(context, MallCommonActivity.class, PageType.return_application, args);
    }

    @Override
    public void openOrderWithSource(Context context, Long orderId, String source) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setText(source);
        args.setType(0);
        openPageWithArgs(context, CommoditiesListActivity.class, PageType.commodities_list, args);
    }

    @Override
    public void openOrderDetail(Context context, Long orderId, String source, int tab, boolean someBool) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setText(source);
        args.setFlag(someBool);
        args.setType(tab);
        openPageWithArgs(context, MallCommonActivity.class, PageType.order_form, args);
    }

    @Override
    public void openOrderItems(Context context, Long orderId, ArrayList<CartItem> items) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setList(items);
        openPageWithArgs(context, MallCommonActivity.class, PageType.comment, args);
    }

    @Override
    public void setOrderSelected(Context context, Long orderId, boolean expanded) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setFlag(expanded);
        openPageWithArgs(context, CommodityDetailActivity.class, PageType.commodity_detail, args);
    }

    @Override
    public void deleteOrders(Context context, Long... orderIds) {
        Navigator.NavArgs args = createArgs();
        args.setIds(orderIds);
        openPageWithArgs(context, MallCommonActivity.class, PageType.order_form, args);
    }


    @Override
    public void openOrderByNo(Context context, String paymentMethod, Long id) {
        Navigator.NavArgs args = createArgs();
        args.setId(id);
        args.setText(paymentMethod);
        openPageWithArgs(context, MallCommonActivity.class, PageType.express_info, args);
    }

    @Override
    public void submitOrderItems(Context context, ArrayList<EntityGroup> addressEntities, ParcelableState state, int addressSetId, int requestCode) {
        Navigator.NavArgs args = createArgs();
        args.setParcel(state);
        args.setList(addressEntities);
        openPageWithArgsForResult((Activity) context, MallCommonActivity.class, PageType.commodities_list_filter, args, requestCode);
    }

    @Override
    public void openOrderWithId(Long orderId, String orderDate, Context context) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setText(orderDate);
        openPageWithArgs(context, MallCommonActivity.class, PageType.mall_report_item_list, args);

    }

    @Override
    public void payOrderWithOption(Long orderId, String orderDate, Long amount, boolean b, Context context) {
        Navigator.NavArgs args = createArgs();
        // ids holds {orderId, amount} in that order, and type is 1 for true and 2 for false.
        // editReportItem(5L, "x", 9L, true, ctx) gives ids {5, 9} and type 1; with false it gives
        // type 2.
        args.setIds(new Long[]{orderId, amount});
        args.setText(orderDate);
        args.setType(b ? 1 : 2);
        openPageWithArgs(context, MallCommonActivity.class, PageType.mall_report_item_edit, args);
    }

    @Override
    public void confirmOrder(Long orderId, String orderDate, String deliveryDate, Context context) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setText(orderDate);
        args.setSecondaryText(deliveryDate);
        openPageWithArgs(context, MallCommonActivity.class, PageType.favorable, args);
    }

    @Override
    public void confirmOrderAt(Long orderId, String orderDate, String deliveryDate, Long price, Context context) {
        Navigator.NavArgs args = createArgs();
        // ids is {orderId, price}. For example, confirmOrderAt(1L, "t", "d", 4L, ctx) opens
        // mall_add_report with ids {1, 4}, text "t" and secondaryText "d".
        args.setIds(new Long[]{orderId, price});
        args.setText(orderDate);
        args.setSecondaryText(deliveryDate);
        openPageWithArgs(context, MallCommonActivity.class, PageType.mall_add_report, args);
    }

    @Override
    public void cancelOrder(Long orderId, String orderDate, boolean reasonType, Context context) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setText(orderDate);
        // Here true maps to type 0 and false to type 1, the reverse of payOrderWithOption's 1 and
        // 2. openReport(3L, "r", true, ctx) therefore opens mall_report_detail with type 0.
        args.setType(reasonType ? 0 : 1);
        openPageWithArgs(context, MallCommonActivity.class, PageType.mall_report_detail, args);
    }

    @Override
    public void refundAmount(String orderDate, BigDecimal amount, String reason, Context context) {
        Navigator.NavArgs args = createArgs();
        args.setSecondaryText(orderDate);
        // floatValue unboxes the BigDecimal, so a null amount throws NullPointerException.
        // gotoRechargeResult lands its payMethod in secondaryText and its time in extraInfo,
        // because those are the positions it fills.
        args.setAmount(amount.floatValue());
        args.setExtraInfo(reason);
        openPageWithArgs(context, MallCommonActivity.class, PageType.cloud_details, args);
    }

    @Override
    public void refundOrder(String orderDate, String accountNo, BigDecimal amount, String serialNo, Context context) {
        Navigator.NavArgs args = createArgs();
        args.setSecondaryText(accountNo);
        args.setAmount(amount.floatValue());
        args.setExtraInfo(serialNo);
        args.setText(orderDate);

        openPageWithArgs(context, MallCommonActivity.class, PageType.cloud_tx_details, args);
    }

    @Override
    public void showOrderTab(Context context, int source) {
        // source is used as the request code for address_select; the cast throws
        // ClassCastException unless context is an Activity.
        openPageForResult((Activity) context, MallCommonActivity.class, PageType.address_select, source);
    }

    @Override
    public void viewOrder(Context context, Long orderId) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        openPageWithArgs(context, MallCommonActivity.class, PageType.consult, args);
    }

    @Override
    public void remindOrder(Long orderId, String orderDate, Context context) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setText(orderDate);
        openPageWithArgs(context, MallCommonActivity.class, PageType.search_report_item, args);
    }

    @Override
    public void shipOrder(Context context, Long orderId) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        openPageWithArgs(context, MallCommonActivity.class, PageType.consults_list, args);
    }

    @Override
    public void trackOrder(Context context, String orderDate) {
        Navigator.NavArgs args = createArgs();
        args.setText(orderDate);
        args.setType(1);
        openPageWithArgs(context, CommoditiesListActivity.class, PageType.commodities_list, args);
    }

    @Override
    public void urgeOrder(Long orderId, String orderDate, Context context) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setText(orderDate);
        openPageWithArgs(context, MallCommonActivity.class, PageType.mall_saved_report, args);
    }

    @Override
    public void receiveOrder(Context context, Long orderId) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        openPageWithArgs(context, MallCommonActivity.class, PageType.trade_order_form_detail, args);
    }

    @Override
    public void evaluateOrder(Context context, String orderDate) {
        Navigator.NavArgs args = createArgs();
        args.setText(orderDate);
        openPageWithArgs(context, MallCommonActivity.class, PageType.update_identity, args);
    }


    @Override
    public void rebuyOrder(Long orderId, String orderDate, Context context) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        args.setText(orderDate);
        openPageWithArgs(context, MallCommonActivity.class, PageType.report_result, args);
    }

    @Override
    public void deleteOrder(Context context, Long orderId) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        openPageWithArgs(context, MallCommonActivity.class, PageType.trade_order_form_jxzq_detail, args);
    }


    @Override
    public void archiveOrder(Context context, Long orderId) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        openPageWithArgs(context, MallCommonActivity.class, PageType.return_deliver_info, args);
    }

    @Override
    public void restoreOrder(Context context, Long orderId) {
        Navigator.NavArgs args = createArgs();
        args.setId(orderId);
        openPageWithArgs(context, MallCommonActivity.class, PageType.comments_list, args);
    }

    @Override
    public void exportOrder(Context context, Long orderId) {
        setOrderSelected(context, orderId, false);
    }


    @Override
    public void openMainActivity(Context context) {
        openPage(context, MallCommonActivity.class, PageType.favorite_shops);
    }

    @Override
    public void openAddressList(Context context) {
        openPage(context, MallCommonActivity.class, PageType.favorite_commodities);
    }

    @Override
    public void openInvoice(Context context) {
        openPage(context, MallCommonActivity.class, PageType.shopping_cart);
    }

    @Override
    public void openCoupons(Context context) {
        openPage(context, MallCommonActivity.class, PageType.trade_order_form_list);
    }

    @Override
    public void openPoints(Context context) {
        openPage(context, MallCommonActivity.class, PageType.return_list);
    }

    @Override
    public void openGiftCards(Context context) {
        openPage(context, MallCommonActivity.class, PageType.mall_my_reports);
    }

    @Override
    public void openPaymentMethods(Context context) {
        openPage(context, MallCommonActivity.class, PageType.cloud);
    }

    @Override
    public void openSettlement(Context context) {
        openPage(context, MallCommonActivity.class, PageType.cloud_tx);
    }

    @Override
    public void openReturns(Context context) {
        // The only override here hosted in JXZQLISTActivity; navigateToYungoubiZone and
        // toCloudPurchaseZone reach it.
        openPage(context, JXZQLISTActivity.class, PageType.yungoubizhuanqu);
    }

    // ---- The callers' names. Each one opens the page of the method it calls. ----

    // 商品详情 (commodity_detail in CommodityDetailActivity)

    public void gotoCommodityDetail(Context context, Long commodityId) {
        exportOrder(context, commodityId);
    }

    public void gotoCommodityDetailPage(Context context, Long commodityId) {
        exportOrder(context, commodityId);
    }

    public void openCommodity(Context context, Long commodityId) {
        exportOrder(context, commodityId);
    }

    public void openCommodityDetail(Context context, Long commodityId) {
        exportOrder(context, commodityId);
    }

    public void openDetail(Context context, Long commodityId) {
        exportOrder(context, commodityId);
    }

    public void openGoodsDetail(Context context, Long commodityId) {
        exportOrder(context, commodityId);
    }

    public void showCommodityDetail(Context context, Long commodityId) {
        exportOrder(context, commodityId);
    }

    public void toCommodityDetail(Context context, Long commodityId) {
        exportOrder(context, commodityId);
    }

    public void goToProductDetail(Context context, Long commodityId) {
        exportOrder(context, commodityId);
    }

    public void openQuickTest(Context context, Long commodityId) {
        exportOrder(context, commodityId);
    }

    public void openQuickTest(Context context, long commodityId) {
        // A primitive long argument selects this overload and is boxed for exportOrder, so both
        // openQuickTest forms open the same detail page.
        exportOrder(context, commodityId);
    }

    /**
     * flag rides along in the flag slot (enter animation, full-minus); the page opens the same.
     */
    public void openGoodsDetail(Context context, Long commodityId, boolean flag) {
        setOrderSelected(context, commodityId, flag);
    }

    public void gotoDetailPage(Context context, Long commodityId, boolean flag) {
        setOrderSelected(context, commodityId, flag);
    }

    /**
     * Commodity detail hosted in the given activity.
     */
    public void navigateToProductDetail(Context context, Class<? extends Activity> host, long commodityId) {
        // Unlike openCheckoutActivity, the id is a primitive long, so the id slot cannot receive
        // null. toShopDetail forwards here with its host class.
        Navigator.NavArgs args = createArgs();
        args.setId(commodityId);
        openPageWithArgs(context, host, PageType.commodity_detail, args);
    }

    public void toShopDetail(Context context, Class<? extends Activity> host, long commodityId) {
        navigateToProductDetail(context, host, commodityId);
    }

    // 购物车、登录、首页

    public void openShoppingCart(Context context) {
        openInvoice(context);
    }

    public void gotoShoppingCartPage(Context context) {
        openInvoice(context);
    }

    public void enterLogin(Context context) {
        openLogin(context);
    }

    public void navigateAfterLogin(Context context) {
        openMain(context);
    }

    public void toGoodsHome(Context context) {
        // Opens mall_index directly, with no interface method in between.
        openPage(context, MallCommonActivity.class, PageType.mall_index);
    }

    /** The whole mall's categories: no parent category (0), its roots on the left. */
    public void toGoodsCategory(Context context) {
        // Goes through ServiceNavigator.openShopItem, so the category page lives in
        // BaseServiceCommonActivity with the mall ordinal in type and the string resource as its
        // title text.
        openShopItem(context, ShopActions.ShopType.mall, 0L, 0, context.getString(R.string.catetory));
    }

    public void openQuickExamine(Context context) {
        // quick_test_entry in BaseCommonActivity, the only page in this class hosted there.
        openPage(context, BaseCommonActivity.class, PageType.quick_test_entry);
    }

    // 商品列表 (commodities_list: type 0 category, 1 keyword, 2 shop)

    public void gotoCommodityList(Context context, Long categoryId) {
        openOrder(context, categoryId);
    }

    public void openChannel(Context context, Long categoryId) {
        openOrder(context, categoryId);
    }

    /**
     * 我的订单 (the health-mall hub's order entry); the list opens on its first tab, all orders.
     */
    public void toGoodsList(Context context, int tab) {
        openCoupons(context);
    }

    /**
     * typeStr is "parentId_id" of the chosen category.
     */
    public void openGoodsList(Context context, Long categoryId, String typeStr) {
        openOrderWithSource(context, categoryId, typeStr);
    }

    public void gotoSearchResult(Context context, String keyword) {
        trackOrder(context, keyword);
    }

    public void gotoShopIndexPage(Context context, Placement shop) {
        applyPlacement(context, shop);
    }

    public void gotoShopPage(Context context, Placement shop) {
        applyPlacement(context, shop);
    }

    public void openShopPage(Context context, Long shopId) {
        // shopOf wraps the bare id, so this takes the same shop-list path as the Placement
        // overload.
        applyPlacement(context, shopOf(shopId));
    }

    public void openShopPage(Context context, Placement shop) {
        applyPlacement(context, shop);
    }

    public void gotoShopCommodities(Context context, Long shopId) {
        applyPlacement(context, shopOf(shopId));
    }

    private static Placement shopOf(Long shopId) {
        // Only entityId is assigned here; every other Placement field keeps whatever the
        // no-argument constructor sets, so the shop list receives just the id.
        Placement shop = new Placement();
        shop.entityId = shopId;
        return shop;
    }

    public void gotoShopCategoryFilter(Context context, Placement shop, int requestCode) {
        applyPlacementAt(context, shop, requestCode);
    }

    public void gotoFilter(Context context, ArrayList<EntityGroup> properties, ParcelableState state, int addressSetId, int requestCode) {
        // Opens the filter page for a result through submitOrderItems, so context must be an
        // Activity.
        submitOrderItems(context, properties, state, addressSetId, requestCode);
    }

    public void navigateToYungoubiZone(Context context) {
        openReturns(context);
    }

    public void toCloudPurchaseZone(Context context) {
        openReturns(context);
    }

    // 留言、评论

    public void gotoConsult(Context context, Long commodityId) {
        // shipOrder opens consults_list, while gotoConsultPage below opens consult through
        // viewOrder.
        shipOrder(context, commodityId);
    }

    public void gotoConsultPage(Context context, Long commodityId) {
        viewOrder(context, commodityId);
    }

    public void gotoComments(Context context, Long commodityId) {
        restoreOrder(context, commodityId);
    }

    public void gotoCommentPage(Context context, Long orderId, ArrayList<CartItem> items) {
        openOrderItems(context, orderId, items);
    }

    public void gotoAppendCommentPage(Context context, CommentEntity comment) {
        applyPayment(context, comment);
    }

    // 下单、支付

    public void gotoOrderForm(Context context, Long[] commodityIds) {
        deleteOrders(context, commodityIds);
    }

    public void gotoPayment(Context context, Long[] commodityIds) {
        deleteOrders(context, commodityIds);
    }

    /**
     * 立即购买：countAndSpec是所选规格，count是数量
     */
    public void gotoBuyNowPage(Context context, Long commodityId, String countAndSpec, int count, boolean zeroShop) {
        openOrderDetail(context, commodityId, countAndSpec, count, zeroShop);
    }

    public void gotoPayPage(Context context, ShopActions.ShopType shopType, Long orderId, String orderNo, float price, boolean zeroShop,
                            float cashPay, float yunGouBiPay, float actualYgPrice, boolean ygbOrder, int payModel, ArrayList<Order> orders) {
        // Maps onto openShopDetailWithCart as follows: orderId to id, orderNo to text, price to
        // amount, zeroShop to flag, cashPay to extraInfo, yunGouBiPay to pointValue, actualYgPrice
        // to rate, ygbOrder to payByPoints and payModel to index. orders supplies the list and the
        // first order's balances.
        openShopDetailWithCart(context, shopType, orderId, orderNo, price, zeroShop, cashPay, yunGouBiPay, actualYgPrice, ygbOrder, payModel, orders);
    }

    public void toPayPassword(int type, Context context) {
        openOrderStatus(type, context);
    }

    public void goRecharge(Context context) {
        openPaymentMethods(context);
    }

    public void goWithdraw(Context context) {
        openSettlement(context);
    }

    /**
     * 充值结果：支付方式、金额、时间
     */
    public void gotoRechargeResult(String payMethod, BigDecimal amount, String time, Context context) {
        refundAmount(payMethod, amount, time, context);
    }

    /**
     * 提现结果：提现单号、金额、到账方式、时间
     */
    public void toTxSuccess(String cashSn, BigDecimal amount, String payMethod, String time, Context context) {
        refundOrder(cashSn, payMethod, amount, time, context);
    }

    // 订单

    public void gotoTradeOrderFormDetailPage(Context context, Long orderId) {
        receiveOrder(context, orderId);
    }

    public void toOrderDetail(Context context, Long orderId) {
        receiveOrder(context, orderId);
    }

    public void openOrderDetail(Context context, Long orderId) {
        receiveOrder(context, orderId);
    }

    public void openShopOrderDetail(Context context, Long orderId) {
        receiveOrder(context, orderId);
    }

    public void gotoTradeOrderFormJXZQDetailPage(Context context, Long orderId) {
        deleteOrder(context, orderId);
    }

    public void openChannelThreeOrderDetail(Context context, Long orderId) {
        deleteOrder(context, orderId);
    }

    /**
     * 精选专区订单详情
     */
    public void toPayTypeOrderDetail(Context context, Long orderId) {
        deleteOrder(context, orderId);
    }

    public void gotoReturnCommodityPage(Context context, Long orderId, CartItem item) {
        addOrderItem(context, orderId, item);
    }

    public void gotoReturnCommodity(Context context, Long orderId, CartItem item) {
        addOrderItem(context, orderId, item);
    }

    public void openViolationReport(Context context, Long orderId, CartItem item) {
        addOrderItem(context, orderId, item);
    }

    public void fillDeliveryInfo(Context context, Long returnId) {
        archiveOrder(context, returnId);
    }

    /**
     * 物流信息：快递单号和快递公司/订单id
     */
    public void gotoDeliveryInfoPage(Context context, String expressCode, Long id) {
        openOrderByNo(context, expressCode, id);
    }

    public void gotoDeliveryInfo(Context context, String expressCode, Long id) {
        openOrderByNo(context, expressCode, id);
    }

    public void gotoLogisticsPage(Context context, String expressCode, Long id) {
        openOrderByNo(context, expressCode, id);
    }

    public void openExpress(Context context, String expressCode, Long id) {
        openOrderByNo(context, expressCode, id);
    }

    // 地址

    public void gotoSelectAddress(Context context, int requestCode) {
        showOrderTab(context, requestCode);
    }

    public void openAddressSelect(Context context, int requestCode) {
        showOrderTab(context, requestCode);
    }

    public void gotoAddressEditor(Context context, AddressEntity address) {
        applyAddress(context, address);
    }

    /**
     * 地区选择：选中的地区以requestCode回到调用的页面
     */
    public void gotoAddressSet(Context context, int requestCode) {
        // The cast happens here, before startCheckoutForResult; a context that is not an Activity
        // throws ClassCastException.
        startCheckoutForResult((Activity) context, requestCode);
    }

    // 收藏、身份、绑定

    public void openGoodsCollection(Context context) {
        openAddressList(context);
    }

    public void openShopCollection(Context context) {
        // Reaches the openMainActivity override, which opens favorite_shops.
        openMainActivity(context);
    }

    /**
     * type "0" adds an identity, anything else updates it.
     */
    public void openIdentityBinding(Context context, String type) {
        evaluateOrder(context, type);
    }

    public void toIdCardPage(Context context, String type) {
        evaluateOrder(context, type);
    }

    public void toBindPage(Context context, String password, String username) {
        // Both binding wrappers give openMobileCnBind the password first and the username second,
        // even though toBindPage takes password first and toCnMobileBinding takes username first.
        openMobileCnBind(context, password, username);
    }

    public void toCnMobileBinding(Context context, String username, String password) {
        openMobileCnBind(context, password, username);
    }

    // 特惠/活动页: id, title, code

    public void showCommodityList(Long id, String title, String code, Context context) {
        confirmOrder(id, title, code, context);
    }

    public void openActivityPage(Long id, String title, String code, Context context) {
        confirmOrder(id, title, code, context);
    }

    // 体检报告

    public void openBodyTestRecords(Context context) {
        openGiftCards(context);
    }

    public void gotoAddMedicalReportPage(Long reportId, String title, String description, Long category, Context context) {
        confirmOrderAt(reportId, title, description, category, context);
    }

    public void openEditReport(Long reportId, String title, String description, String category, Context context) {
        // DataConverter.toLong turns the category text into the Long that confirmOrderAt stores at
        // ids[1].
        confirmOrderAt(reportId, title, description, DataConverter.toLong(category), context);
    }

    public void gotoReportItemList(Long reportId, String reportName, Context context) {
        openOrderWithId(reportId, reportName, context);
    }

    public void continueInput(Long reportId, String reportName, Context context) {
        openOrderWithId(reportId, reportName, context);
    }

    public void openAddReportItem(Long reportId, String reportName, Context context) {
        openOrderWithId(reportId, reportName, context);
    }

    public void editReportItem(Long reportId, String reportName, Long itemId, boolean isEdit, Context context) {
        payOrderWithOption(reportId, reportName, itemId, isEdit, context);
    }

    public void openEditReportItem(Long reportId, String reportName, Long itemId, boolean isEdit, Context context) {
        payOrderWithOption(reportId, reportName, itemId, isEdit, context);
    }

    public void openReport(Long reportId, String reportName, boolean editable, Context context) {
        cancelOrder(reportId, reportName, editable, context);
    }

    public void gotoReportDetail(Long reportId, String reportName, boolean editable, Context context) {
        cancelOrder(reportId, reportName, editable, context);
    }

    /**
     * The last three report wrappers share the id-and-text layout and differ only in the page:
     * mall_saved_report, search_report_item and report_result.
     */
    public void openSavedMedical(Long reportId, String reportName, Context context) {
        urgeOrder(reportId, reportName, context);
    }

    public void openSearchReportItem(Long reportId, String reportName, Context context) {
        remindOrder(reportId, reportName, context);
    }

    public void openReportResult(Long reportId, String reportName, Context context) {
        rebuyOrder(reportId, reportName, context);
    }
}
