/*
 * Groups merchant-side sign-in, account and payment calls behind one entry point: ShopApi has
 * three getters, each returning one nested interface, and callers obtain a sub-API and then invoke
 * its methods. The getter names do not match their types: getMerchantApi returns AccountApi and
 * getMerchantKind returns MerchantApi. Every method in the nested interfaces returns a Volley
 * Request and takes a typed ApiService callback, Callback1 to Callback4, whose type parameters
 * give how many values come back and of which types. Nested enums supply the fixed choices some
 * calls take, such as the kind of item to collect or the channel to pay with.
 */
package com.teldabex.app.libbusiness.common.shop.api;

import com.android.volley.Request;
import com.h.a.model.APIMessageBO;
import com.h.a.model.UserIntegral;
import com.h.a.response.BonusResponse;
import com.backend.sdk.response.CoinRecordResponse;
import com.h.a.response.IntegralSummaryResponse;
import com.h.a.response.MessageListResponse;
import com.h.a.response.MobileStatusResponse;
import com.h.a.response.ListEmptyResponse;
import com.h.a.response.ReservedResponse;
import com.h.a.response.YunGouMoneyResponse;
import com.teldabex.app.libbusiness.common.model.AccountProfile;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.DetailedEntity;
import com.teldabex.app.libbusiness.common.model.ExtraEntity;
import com.teldabex.app.libbusiness.common.model.ProductItem;
import com.teldabex.app.libbusiness.common.model.ProductNote;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback3;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback4;

import java.util.List;

public interface ShopApi {




    //账户
    public AccountApi getMerchantApi();
    //支付API
    PaymentApi getPaymentApi();
    //商户 平台
    MerchantApi getMerchantKind();

    /**
     * Sign-in, registration, verification codes, passwords, third-party and mobile binding, plus
     * placeOrder; several binding calls return a Boolean paired with a String through Callback2.
     */
    interface MerchantApi {
        /**
         * Callback2 delivers two separate Boolean flags, so argument order in the callback tells
         * them apart.
         */
        Request checkAccount(String userId, String mobile, String code, String token, Callback2<Boolean, Boolean> callback);
        Request checkMobileBinding(String mobile, Callback1<String> callback);
        Request checkWxBinding(Callback1<String> callback);
        //第三方账号 绑定
        Request bindThirdParty(String userToken, Integer type, String accessToken, String openId, String unionId, Callback2<Boolean, String> callback);
        //用户 绑定状态
        Request fetchUserBinding(String userId, Callback2<Boolean, String> callback);
        // 登录 获取token
        Request requestOauthToken(String account, String password, String clientId, String clientSecret, Callback1<String> callback);

        Request updatePayPassword(String mobile, String code, String password, Callback1<Integer> callback);

        Request sendVerifyCode(String mobile, String code, Callback1<Integer> callback);

        //绑定手机号 发送验证码
        Request sendBindingVerifyCode(String mobile, String code, Callback1<Boolean> callback);

        Request sendForgetVerifyCode(String mobile, String code, Callback1<String> callback);

        /**
         * Every id is passed as a String, and type is a boxed Integer, so the signature accepts
         * null there; the result comes back as four values, a String, a Boolean, an Integer and a
         * String.
         */
        Request placeOrder(String merchantId, String cartId, String couponCode, String addressId, Integer type, String customerId, String paymentType, String remark, Callback4<String, Boolean, Integer, String> callback);

        //第三方账号 检测绑定
        Request checkThirdPartyBinding(Integer type, String unionId, Callback1<Boolean> callback);

        //CN账号 合并
        Request mergeCnAccount(String mobile, String unionId, Callback1<String> callback);
        Request registerUser(String mobile, String password, String nickname, String verifyCode, String invitationCode, Callback1<String> callback);
        /**
         * Takes the same two strings as changePassword, but reports a String where changePassword
         * reports a Boolean.
         */
        Request updatePassword(String oldPassword, String newPassword, Callback1<String> callback);

        Request fetchUserInfo(Callback1<MobileStatusResponse> callback);
        //第三方账号 检测
        Request checkOpenIdBinding(Integer type, String openId, String unionId, Callback2<Boolean, String> callback);

        //忘记密码 重置
        Request resetPassword(String mobile, String password, String verifyCode, Callback1<String> callback);

        //修改 密码
        Request changePassword(String oldPassword, String newPassword, Callback1<Boolean> callback);

        //绑定 手机号
        Request bindMobile(String userId, String token, String unionId, Integer type, String bindingMobile, String invitationCode, String bindId, Callback2<String, Boolean> callback);

        /**
         * Same parameters and callback type as checkOpenIdBinding, so only the method name
         * distinguishes creating a user from checking a binding.
         */
        Request createThirdPartyUser(Integer type, String openId, String unionId, Callback2<Boolean, String> callback);

        Request setMobilePassword(String mobile, String password, Callback1<ListEmptyResponse> callback);

        /**
         * Parameter list is identical to requestOauthToken, so swapping the two compiles without
         * error.
         */
        Request refreshOauthToken(String account, String password, String clientId, String clientSecret, Callback1<String> callback);

    }


    /**
     * Profile, balance, integral, messages, favourites, withdrawal and address calls for the
     * current account.
     */
    interface AccountApi {
        /**
         * Constants are declared in the same order as the numbers above, so ordinal() yields 0 for
         * post through 5 for merchant; inserting or reordering constants would shift every value
         * after the change.
         */
        public enum AccountKind {
            // 0:动态, 1:专家, 2:商品, 3:商户, 4:服务, 5:企业
            post, expert, commodity, shop, service, merchant
        }

        /**
         * Chooses the side for getBankInfo and withdrawCash.
         */
        public enum AccountOperator {
            merchant, operator
        }

        public enum AccountTask {
            share, task
        }

        /**
         * Chooses the payout route in withdrawCash, alongside the account fields that method also
         * takes.
         */
        public enum AccountPayType {
            alipay, bank
        }


        Request getShareIntegral(Callback1<String> callback);
        //联系地址
        Request checkInvitationCode(Callback1<String> callback);

        Request fillInvitationCode(String invitationCode, Callback1<String> callback);

        //电话
        Request getShareInfo(Callback1<String> callback);

        Request getBalance(Callback1<ProductItem> callback);

        Request searchCustomer(Callback1<ProductItem> callback);

        Request fetchProfile(Callback1<AccountProfile> callback);

        /**
         * Returns three separate strings whose meaning is fixed only by callback argument
         * position.
         */
        Request getBankInfo(AccountOperator operator, Callback3<String, String, String> callback);


        //积分明细

        Request getIntegralSummary(Callback1<IntegralSummaryResponse> callback);

        Request getBonus(Callback1<BonusResponse> callback);

        Request getMessageList(int pageIndex, int pageSize, Callback1<MessageListResponse> callback);

        Request getMessageDetail(Long id, Callback1<APIMessageBO> callback);

        //当前用户注意事项
        Request getArticleMarkDetails(Long id, Callback1<ProductNote> callback);


        //统计
        Request collect(Long productId, AccountKind accountKind, Callback1<Integer> callback);

        Request getUserIntegral(Callback1<UserIntegral> callback);

        //获取 利率 , 自动转账,
        Request getWalletInfo(Callback3<Float, Boolean, String> callback);

        //设置自动转账
        Request collectOrCancel(boolean isCollect, Long productId, AccountKind accountKind, Callback1<Integer> callback);

        //转账
        Request withdrawCash(float amount, AccountOperator operator, AccountPayType payType, String alipayAccount, String cardUserName, String bankName, String cardNo, String cashInfo, Callback1<String> callback);

        Request getTaskIntegral(AccountTask task, Callback1<Integer> callback);

        Request verifyPassword(String cashPassword, Callback1<String> callback);

        /**
         * The wildcard leaves the result type open, so the compiler does not check which type each
         * accountKind delivers.
         */
        Request getFavaList(AccountKind accountKind, int pageIndex, int pageSize, Callback1<?> callback);

        Request cancelCollect(Long markId, AccountKind accountKind, Callback1<Integer> callback);

        /**
         * Besides the list, the callback receives an int array as a second value.
         */
        Request getRelationLevelList(int pageIndex, int pageSize, int level, Callback2<List<ExtraEntity>, int[]> callback);




        //获取收货地址信息
        Request getDefaultAddress(Callback1<AddressEntity> callback);
        //获取账户信息
        Request saveShareInfo(String shareInfo, Callback1<String> callback);

        Request getYunGouMoneyList(int pageNum, int pageSize, Callback1<YunGouMoneyResponse> callback);

    }
    //支付Api
    interface PaymentApi {
        /**
         * none is a channel value in its own right, distinct from passing null.
         */
        public enum PaymentChannel {
            alipay, wx, none, cloud
        }

        public enum PaymentSource {
            mall, mc_service, integral_shop, none
        }

        /**
         * Base payment form; isYGB travels with a single password, and the result always arrives
         * as one DetailedEntity.
         */
        Request pay(PaymentChannel payChannel, PaymentSource paymentSourceType, Long mainOrderId, boolean isYGB, String password, Callback1<DetailedEntity> callback);

        /**
         * Extends pay with the totals as strings and an order state.
         */
        Request payByCategory(String totalFee, String totalCoin, Integer orderState, PaymentChannel payChannel, PaymentSource paymentSourceType, Long mainOrderId, boolean isYGB, String password, Callback1<DetailedEntity> callback);

        /**
         * Adds outTradeNo to payByCategory's parameters.
         */
        Request payByCategoryAndRef(String totalFee, String totalCoin, String outTradeNo, Integer orderState, PaymentChannel payChannel, PaymentSource paymentSourceType, Long mainOrderId, boolean isYGB, String password, Callback1<DetailedEntity> callback);

        /**
         * Carries two flags, isYYJB and isYGB, each paired with its own password instead of the
         * single password of the other pay calls.
         */
        Request payWithOptions(PaymentChannel payChannel, PaymentSource paymentSourceType, Long mainOrderId, boolean isYYJB, boolean isYGB, String payPassword, String ygbPassword, Callback1<DetailedEntity> callback);

    }

}
