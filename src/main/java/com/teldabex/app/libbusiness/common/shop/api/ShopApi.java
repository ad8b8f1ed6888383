package com.teldabex.app.libbusiness.common.shop.api;

import com.android.volley.Request;
import com.h.a.model.APIMessageBO;
import com.h.a.model.UserIntegral;
import com.h.a.response.BonusResponse;
import com.backend.sdk.response.CoinRecordResponse;
import com.h.a.response.IntegralSummaryResponse;
import com.h.a.response.MessageListResponse;
import com.h.a.response.MobileStatusResponse;
import com.h.a.response.ReservedResponse;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.DetailedEntity;
import com.teldabex.app.libbusiness.common.model.ExtraEntity;
import com.teldabex.app.libbusiness.common.model.ProductItem;
import com.teldabex.app.libbusiness.common.model.ProductNote;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

/**
 * Go by the return types: getMerchantApi returns AccountApi, while getMerchantKind returns
 * MerchantApi.
 */
public interface ShopApi {




    //账户
    public AccountApi getMerchantApi();
    //支付API
    PaymentApi getPaymentApi();
    //商户 平台
    MerchantApi getMerchantKind();

    interface MerchantApi {
        /**
         * The result is two Booleans.
         */
        Request updateStatus(String shopId, String link, String shopName,String type, ApiService.Callback2<Boolean, Boolean> callback);
        Request getNotice(String noticeId, ApiService.Callback1<String> callback);
        Request getCategories(ApiService.Callback1<String> callback);
        Request getReserved(String shopId,String  type, ApiService.Callback1<ReservedResponse> callback);
        //个人 申请商户
        Request applyMerchant(String shopId,Integer code, String reason, String reason1, String time,
                                 ApiService.Callback2<Boolean, String> callback);
        //检测商户状态
        Request checkMerchant(String phone, ApiService.Callback2<Boolean,String> callback);
        // 提交审核
        Request updateMerchant(String shopId, String shopName, String shopAlias, String shopLogo,
                         ApiService.Callback1<String> callback);

        Request updateAddress(String province, String city,
                                 String shopId, String shopAddress, ApiService.Callback1<String> callback);

        Request getStatusCount(String shopId,String type, ApiService.Callback1<Integer> callback);

        Request getShareUrl(String type, String cateValue, ApiService.Callback1<String> callback);

        /**
         * The result has four parts: a String, a Boolean, an Integer and a String.
         */
        Request submitMerchant(String type, String subValue,String taxCode, String reason, Integer category,
                         String flag, String message, String remark, ApiService.Callback4<String, Boolean, Integer, String> stringBooleanStringInteger);

        //商户 检测标示
        Request verifyCode(Integer code,String subValue,ApiService.Callback1<Boolean> stringBooleanStringInteger);

        //识别码 检测
        Request getCount(String value, String type, String code, ApiService.Callback1<Integer> stringBooleanStringInteger);
        Request getMerchantInfo(String merchant,String info,ApiService.Callback1<String> stringBooleanStringInteger);
        Request getDetail(String subValue, String taxCode, String reason, String flag,String message,ApiService.Callback1<String> stringBooleanStringInteger);
        Request getQrCode(String shopId, String caption, ApiService.Callback1<String> stringBooleanStringInteger);

        Request getMobileStatus(ApiService.Callback1<MobileStatusResponse> stringBooleanStringInteger);
        //修改手机号
        Request updateMobile(Integer caption, String mobile, String phone,ApiService.Callback2<Boolean, String> stringBooleanStringInteger);

        //保存商户 申请
        Request saveMerchant(String shopId, String shopName, String shopType, Integer shopImage, String shopPhone,
                       String shopCity, String shopAddress, ApiService.Callback2<String, Boolean> callback);
        /**
         * isClosed is passed as a String, not a boolean.
         */
        Request deleteMerchant(String logo, String isClosed, String shopId, ApiService.Callback1<String> callback);

        //检测 商户名
        Request checkName(String shopName, String shop_id, ApiService.Callback1<Boolean> callback);

        //绑定 手机号
        Request bindMobile(Integer userId,String flag,String mobile, ApiService.Callback2<Boolean,String> stringBooleanStringInteger);

    }


    interface AccountApi {
        /**
         * The codes 0 to 5 in the comment follow declaration order, so keep the comment in step if
         * constants are added or moved.
         */
        public enum AccountKind {
            // 0:动态, 1:专家, 2:商品, 3:商户, 4:服务, 5:企业
            post, expert, commodity, shop, service, merchant
        }

        /**
         * transfer receives this type through its rate parameter and AccountPayType through its
         * tip parameter, so go by the types, not the names.
         */
        public enum AccountOperator {
            merchant, operator
        }

        public enum AccountTask {
            share, task
        }

        public enum AccountPayType {
            alipay, bank
        }


        Request getAvatar(ApiService.Callback1<String> stringBooleanStringInteger);
        //联系地址
        Request getAddress(ApiService.Callback1<String> stringBooleanStringInteger);

        //电话
        Request getPhone(ApiService.Callback1<String> stringBooleanStringInteger);

        Request getProduct(ApiService.Callback1<ProductItem> stringBooleanStringInteger);

        Request getProductDetail(ApiService.Callback1<ProductItem> entityList);

        Request getOperatorInfo(AccountOperator operator, ApiService.Callback3<String, String, String> stringBooleanStringInteger);

        Request getCoinRecords(int pageNum,int pageSize,ApiService.Callback1<CoinRecordResponse> coinRecordResponseCallback);

        //积分明细

        Request getIntegralSummary(ApiService.Callback1<IntegralSummaryResponse> stringBooleanStringInteger);

        Request getBonus(ApiService.Callback1<BonusResponse> bonusResponseCallback);

        Request listMessages(int pageNum, int pageSize, ApiService.Callback1<MessageListResponse> messageListResponseCallback);

        Request getMessage(Long messageId,ApiService.Callback1<APIMessageBO> stringBooleanStringInteger);

        //当前用户注意事项
        Request getNote(Long userId,ApiService.Callback1<ProductNote> stringBooleanStringInteger);


        //统计
        Request getCountByKind(Long userId, AccountKind kind, ApiService.Callback1<Integer> stringIntegerCallback);

        Request getUserIntegral(ApiService.Callback1<UserIntegral> stringBooleanStringInteger);

        //获取 利率 , 自动转账,
        Request getRateInfo(ApiService.Callback3<Float, Boolean, String> mods);

        //设置自动转账
        Request setAutoTransfer(boolean valid, Long tag, AccountKind kind, ApiService.Callback1<Integer> stringBooleanCallback2102);

        //转账
        Request transfer(float amount, AccountOperator rate, AccountPayType tip, String item, String s, String accountKey, String nickname, String payload,
                   ApiService.Callback1<String> objCallback);

        Request getTaskStatus(AccountTask task, ApiService.Callback1<Integer> stringBooleanStringInteger);

        Request getUrl(String key, ApiService.Callback1<String> stringBooleanStringInteger);

        /**
         * The result type is left open by Callback1<?>, so the caller must know what each
         * AccountKind yields.
         */
        Request listRecords(AccountKind account, int pageNum, int pageSize, ApiService.Callback1<?> callback);

        /**
         * The parameter named coupon is an AccountKind.
         */
        Request getAccountCount(Long user, AccountKind coupon, ApiService.Callback1<Integer> stringIntegerCallback);

        /**
         * Each page comes back as a list of ExtraEntity plus an int array.
         */
        Request listExtras(int type,int pageNum,int pageSize,ApiService.Callback2<List<ExtraEntity>,int[]> entityCallback);




        //获取收货地址信息
        Request getDefaultAddress(ApiService.Callback1<AddressEntity> addressEntityCallback);
        //获取账户信息
        Request getAccountName(String user, ApiService.Callback1<String> stringCallback);

    }
    //支付Api
    interface PaymentApi {
        /**
         * none is a valid channel value, so callers can pass it instead of null.
         */
        public enum PaymentChannel {
            alipay, wx, none, cloud
        }

        /**
         * none is also a valid source value.
         */
        public enum PaymentSource {
            mall, mc_service, integral_shop, none
        }

        /**
         * Four pay overloads exist, told apart only by parameter types. This one and the last both
         * start with channel, source, orderId and useBalance; the last adds a second boolean and
         * couponId.
         */
        Request pay(PaymentChannel channel, PaymentSource source, Long orderId, boolean useBalance,
                                   String payload, ApiService.Callback1<DetailedEntity> stringBooleanCallback21);

        /**
         * Here the PaymentChannel arrives in the parameter named source, and the PaymentSource in
         * the one named account.
         */
        Request pay(String orderId, String coupon, Integer channel, PaymentChannel source,
                                   PaymentSource account, Long accountKey, boolean nickname, String payload,
                                   ApiService.Callback1<DetailedEntity> stringBooleanCallback);

        /**
         * Here kind is the PaymentChannel and orderSn is the PaymentSource; the order id and
         * amount are Strings.
         */
        Request pay(String total_fee, String orderId,String out_trade_no,Integer timestamp, PaymentChannel kind, PaymentSource orderSn, Long ttl,
                                   boolean nonceStr, String cardId, ApiService.Callback1<DetailedEntity> objCallback);

        Request pay(PaymentChannel channel, PaymentSource source, Long orderId, boolean useBalance,boolean b,
              String payload, String couponId, ApiService.Callback1<DetailedEntity> stringBooleanCallback21);
    }

}
