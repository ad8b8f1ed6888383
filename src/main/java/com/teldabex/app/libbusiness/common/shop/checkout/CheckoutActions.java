package com.teldabex.app.libbusiness.common.shop.checkout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.filter.ParcelableState;
import com.teldabex.app.libbusiness.common.shop.ShopActions;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Order and checkout actions; refund amounts are BigDecimal. openMainActivity is also declared
 * with the same signature in CartActions and DetailActions, so a class implementing several of
 * them defines it once.
 */
public interface CheckoutActions extends ShopActions {
    /**
     * @param orderId  订单 id
     * @param selected 订单选中态
     */
    void setOrderSelected(Context context, Long orderId, boolean selected);

    /**
     * Submits grouped entities with the address state; shippingNum and discountAmount are whole
     * ints here, while Order keeps its amounts as floats.
     */
    void submitOrderItems(Context context, ArrayList<EntityGroup> groups,
                          ParcelableState addressState, int shippingNum, int discountAmount);

    /**
     * The result comes back to this activity's onActivityResult with the same requestCode, so
     * callers must keep the code distinct from their other requests.
     */
    void startCheckoutForResult(Activity activity, int requestCode);

    /**
     * 进入结算界面
     *
     * @param orderId 订单 id
     */
    void openCheckoutActivity(Context context,
                              Class<? extends FragmentActivity> checkoutCartActivity,
                              Long orderId);

    /**
     * 进入结算界面
     *
     * @param orderNo 订单 no
     */
    void openOrderByNo(Context context, String orderNo, Long orderId);

    /**
     * show订单详情界面
     *
     * @param orderId 订单 id
     */
    void openOrderDetail(Context context, Long orderId, String badgeUrl, int totalOrderCount,
                         boolean showReceive);

    /**
     * Opens the given order with an explicit item list passed alongside its id.
     */
    void openOrderItems(Context context, Long orderId, ArrayList<CartItem> items);

    /**
     * 拉起订单界面
     *
     * @param context 上下文
     * @param orderId 订单号
     */
    void openOrder(Context context, Long orderId);

    /**
     * 打开订单列表
     *
     * @param context 上下文
     * @param orderId 订单编号
     * @param badgeUrl    图标 url 地址
     */
    void openOrderWithSource(Context context, Long orderId, String badgeUrl);

    /**
     * 删除订单
     *
     * @param orderId 订单编号
     */
    void deleteOrders(Context context, Long... orderId);

    /**
     * 添加商品到订单
     *
     * @param orderId 订单编号
     * @param item    商品 id
     */
    void addOrderItem(Context context, Long orderId, CartItem item);

    /**
     * 修改订单 promotion/placement
     */
    void applyPlacement(Context context, Placement placement);

    /**
     * Variant of applyPlacement that also passes the list position of the chosen placement.
     */
    void applyPlacementAt(Context context, Placement placement, int selectedPosition);

    void applyAddress(Context context, AddressEntity addressEntity);

    /**
     * 修改订单 payment
     */
    void applyPayment(Context context, CommentEntity mutableEntity);

    /**
     * 支付订单
     *
     * @param orderId 订单编号
     * @param target  支付方式或链接
     */
    void openOrderWithId(Long orderId, String target, Context context);

    /**
     * The pay, process, cancel, refund, remind, urge and rebuy calls take Context as the last
     * argument, unlike the rest of this interface.
     */
    void payOrderWithOption(Long orderId, String placementId, Long promotionId,
                            boolean isPlacement, Context context);

    void confirmOrder(Long orderId, String target, String extra, Context context);

    /**
     * Same as confirmOrder, with one extra related id before the Context.
     */
    void confirmOrderAt(Long orderId, String target, String extra, Long relatedId,
                                   Context context);

    /**
     * 取消订单
     *
     * @param orderId 订单编号
     */
    void cancelOrder(Long orderId, String reasonCode, boolean needRefund, Context context);

    /**
     * 退货材料
     *
     * @param orderNo 订单编号
     * @param itemId  商品 id
     * @param amount  退货数量
     */
    void refundOrder(String orderNo, String itemId, BigDecimal amount, String reason,
                     Context context);

    /**
     * 退款
     *
     * @param orderNo 订单编号
     * @param amount  退款金额
     * @param reason  退款理由
     */
    void refundAmount(String orderNo, BigDecimal amount, String reason, Context context);

    /**
     * 导出订单
     *
     * @param orderId 订单编号
     */
    void exportOrder(Context context, Long orderId);

    /**
     * 打开订单指定 tab
     *
     * @param context 上下文
     * @param status  订单状态
     */
    void openOrderTab(Context context, int status);

    /**
     * 拉起对应状态的订单列表
     *
     * @param context 上下文
     * @param status  订单状态
     */
    void showOrderTab(Context context, int status);

    /**
     * 查看订单详情
     *
     * @param context 上下文
     * @param orderId 订单编号
     */
    void viewOrder(Context context, Long orderId);

    /**
     * 提醒订单
     *
     * @param orderId 订单编号
     * @param target  订单相关联对象
     */
    void remindOrder(Long orderId, String target, Context context);

    /**
     * 发货订单
     *
     * @param orderId 订单编号
     */
    void shipOrder(Context context, Long orderId);

    /**
     * 跟踪订单
     *
     * @param context 上下文
     * @param orderNo 订单编号
     */
    void trackOrder(Context context, String orderNo);

    /**
     * 催促订单
     *
     * @param orderId 订单编号
     * @param target  订单相关联对象
     */
    void urgeOrder(Long orderId, String target, Context context);

    /**
     * 收货订单
     *
     * @param orderId 订单编号
     */
    void receiveOrder(Context context, Long orderId);

    /**
     * 评价订单
     *
     * @param context 上下文
     * @param orderNo 订单编号
     */
    void evaluateOrder(Context context, String orderNo);

    /**
     * 重买订单
     *
     * @param orderId 订单编号
     * @param target  订单相关联对象
     */
    void rebuyOrder(Long orderId, String target, Context context);

    /**
     * 删除订单
     *
     * @param orderId 订单编号
     */
    void deleteOrder(Context context, Long orderId);

    /**
     * 归档订单
     *
     * @param orderId 订单编号
     */
    void archiveOrder(Context context, Long orderId);

    /**
     * 恢复订单
     *
     * @param orderId 订单编号
     */
    void restoreOrder(Context context, Long orderId);

    /**
     * 拉起主界面
     *
     * @param context 上下文
     */
    void openMainActivity(Context context);

    /**
     * Takes status before Context, the reverse of openOrderTab and showOrderTab.
     */
    void openOrderStatus(int status, Context context);

    /**
     * 打开地址列表
     *
     * @param context 上下文
     */
    void openAddressList(Context context);

    /**
     * 打开发票
     *
     * @param context 上下文
     */
    void openInvoice(Context context);

    /**
     * 打开优惠券
     *
     * @param context 上下文
     */
    void openCoupons(Context context);

    /**
     * 打开积分
     *
     * @param context 上下文
     */
    void openPoints(Context context);

    /**
     * 打开礼品卡
     *
     * @param context 上下文
     */
    void openGiftCards(Context context);

    /**
     * 打开支付方式
     *
     * @param context 上下文
     */
    void openPaymentMethods(Context context);

    /**
     * 申请结算
     *
     * @param context 上下文
     */
    void openSettlement(Context context);

    /**
     * 打开退货未完成退换货
     *
     * @param context 上下文
     */
    void openReturns(Context context);
}
