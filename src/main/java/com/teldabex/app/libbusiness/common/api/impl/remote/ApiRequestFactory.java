/*
 * Builds Volley requests for the account, binding, order and password endpoints of the merchant
 * API, and returns each one to the caller without queuing it here. Each method fills a parameter
 * object seeded with the inherited getToken() or getExtra() value, wraps it in an
 * endpoint-specific Request, and attaches a listener that hands the parsed reply to the caller's
 * Callback1, Callback2 or Callback4. Most listeners run the inherited isSuccess check, which sends
 * the reply to onSuccess with fields pulled from it, or else to onError with either the fixed code
 * "-1" or the server's own code. Transport failures go to the inherited createErrorListener in
 * every method but bindMobile. The two OAuth token calls skip isSuccess and test the token reply's
 * own validity instead.
 */
package com.teldabex.app.libbusiness.common.api.impl.remote;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.AccessToken;
import com.api.client.request.AccountCheckParams;
import com.api.client.request.AccountCheckRequest;
import com.h.a.request.BindMobileParams;
import com.h.a.request.AddressCall;
import com.api.client.request.ChangePasswordParams;
import com.api.client.request.ChangePasswordRequest;
import com.api.client.request.CheckFavoriteParams;
import com.api.client.request.CheckFavoriteRequest;
import com.h.a.request.CreateUserRequest;
import com.h.a.request.GenericParams;
import com.h.a.request.GenericRequest;
import com.h.a.request.GenericRequestTask;
import com.h.a.request.ThirdBindingRequest;
import com.h.a.request.MobileBindingCheckApi;
import com.h.a.request.MobileBindingCheckRequest;
import com.api.client.request.MobilePasswordParams;
import com.api.client.request.MobilePasswordRequest;
import com.h.a.request.VerifyCodeSendRequest;
import com.h.a.request.VerifyCodeSendCall;
import com.h.a.request.OpenIdBindingCheckApi;
import com.h.a.request.OpenIdBindingCheckRequest;
import com.h.a.request.PasswordForgetUpdateApi;
import com.h.a.request.PasswordForgetUpdateRequest;
import com.h.a.request.PasswordTokenRequest;
import com.h.a.request.PasswordUpdateCall;
import com.h.a.request.PasswordUpdateRequest;
import com.h.a.request.PayPasswordUpdateCall;
import com.h.a.request.PayPasswordUpdateRequest;
import com.api.client.request.PlaceOrderParams;
import com.api.client.request.PlaceOrderRequest;
import com.api.client.request.ProfileParams;
import com.api.client.request.ProfileRequest;
import com.h.a.request.RegisterParams;
import com.h.a.request.RegisterRequest;
import com.h.a.request.SimpleApiRequest;
import com.api.client.request.UserInfoParams;
import com.api.client.request.UserInfoRequest;
import com.h.a.request.VerifyForgetCodeSendCall;
import com.h.a.request.VerifyForgetCodeSendRequest;
import com.h.a.request.WxBindingCheckCall;
import com.h.a.request.WxBindingCheckRequest;
import com.api.client.response.AccountCheckResult;
import com.h.a.response.ActionResponse;
import com.h.a.response.AddressPhoneData;
import com.h.a.response.BindingFlagResponse;
import com.h.a.response.BindingInfoData;
import com.h.a.response.BindingMobileResult;
import com.h.a.response.BindingOnlyResponse;
import com.h.a.response.BindingResponse;
import com.h.a.response.BindingStatusData;
import com.h.a.response.BindingStatusResult;
import com.h.a.response.EmptyAckResult;
import com.h.a.response.ExtraResponse;
import com.h.a.response.ListEmptyResponse;
import com.h.a.response.MobileBindingResponse;
import com.h.a.response.MobileBindingResult;
import com.h.a.response.MobileStatusResponse;
import com.h.a.response.ReservedResponse;
import com.api.client.response.PlaceOrderResult;
import com.h.a.response.SimpleEmptyResponse;
import com.h.a.response.UnionIdResult;
import com.jg.org.decode.Des;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback4;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.MerchantApi;
import com.teldabex.app.libbusiness.common.config.UrlConfig;

/**
 * The methods draw getToken, getExtra, isSuccess and createErrorListener from
 * ApiServiceImpl.TokenParams. No fields are declared here, so the calls share only whatever that
 * base class holds, and they can be called in any order.
 */
public class ApiRequestFactory extends ApiServiceImpl.TokenParams implements MerchantApi {

    @Override
    public Request fetchUserInfo(final Callback1<MobileStatusResponse> callback) {
        // Seeded with getToken(), unlike the getExtra() seed used by the registration and
        // code-sending calls. The whole parsed reply, not one field of it, goes to onSuccess.
        ProfileParams profileParams = new ProfileParams(getToken());
        return new ProfileRequest(profileParams,
                new Response.Listener<MobileStatusResponse>() {

                    @Override
                    public void onResponse(MobileStatusResponse response) {
                        if (isSuccess(response)) {
                            callback.onSuccess(response);
                        } else {
                            // A reply that fails isSuccess is reported as "-1" with the server's
                            // message, so callers of this method see no server-specific error
                            // code.
                            callback.onError("-1", response.getMessage());
                        }
                    }
                },
                createErrorListener());
    }

    @Override
    public Request checkThirdPartyBinding(Integer type, String unionId, final Callback1<Boolean> callback){
        // Built on the getExtra() seed. On success only the reply's getIsBinding() value reaches
        // the caller, and the rest of BindingStatusData is dropped.
        GenericParams genericParams = new GenericParams(getExtra());
        genericParams.setOpenId(unionId);
        genericParams.setType(type);
        genericParams.setUnionId(unionId);
         return new GenericRequest(genericParams, new Response.Listener<BindingStatusData>() {
            @Override
            public void onResponse(BindingStatusData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response.getIsBinding());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        },createErrorListener());
    }


    @Override
    public Request checkOpenIdBinding(Integer type,String openId,String unionId,final Callback2<Boolean, String> callback){
        // Unlike checkThirdPartyBinding, this takes openId and unionId as separate arguments and
        // reports two values: the binding flag first, then the bound mobile.
        OpenIdBindingCheckApi openIdBindingCheckApi = new OpenIdBindingCheckApi(getExtra());
        openIdBindingCheckApi.setOpenId(openId);
        openIdBindingCheckApi.setType(type);
        openIdBindingCheckApi.setUnionId(unionId);
        return new OpenIdBindingCheckRequest(openIdBindingCheckApi, new Response.Listener<MobileBindingResult>() {
            @Override
            public void onResponse(MobileBindingResult response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response.getBinding(), response.getBindingMobile());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        },createErrorListener());
    }


    @Override
    public Request fetchUserBinding(String userId, final Callback2<Boolean, String> callback) {

        // The userId is added on top of the getToken() seed. The reply's binding flag and mobile
        // go to the two-value callback in that order.
        UserInfoParams userInfoParams = new UserInfoParams(getToken());
        userInfoParams.setUserId(userId);

        return new UserInfoRequest(userInfoParams, new Response.Listener<MobileBindingResponse>() {
            @Override
            public void onResponse(MobileBindingResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response.getBinding(), response.getBindingMobile());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        },createErrorListener());
    }

    @Override
    public Request bindThirdParty(String userToken, Integer type, String accessToken, String openId, final String unionId, final Callback2<Boolean, String> callback) {

        // Seeded with the caller-supplied userToken rather than the inherited getToken(), so the
        // session token comes from the argument, not from the base class.
        ThirdBindingRequest loginParams = new ThirdBindingRequest(userToken);

        // type must not be null, because comparing the Integer with 4 unboxes it. For type 4 with
        // openId "a" and unionId "b", the request carries "b" as its open id; for any other type
        // it carries "a".
        if (type == 4) {
            loginParams.setOpenId(unionId);
        } else {
            loginParams.setOpenId(openId);
        }

        loginParams.setType(type);
        // The third-party accessToken goes into the token field, separate from the userToken
        // passed to the constructor.
        loginParams.setToken(accessToken);

        return new GenericRequestTask(loginParams,
                new Response.Listener<BindingResponse>() {
                    @Override
                    public void onResponse(BindingResponse response) {
                        if (isSuccess(response)) {
                            callback.onSuccess(response.getBinding(), response.getBindingMobile());
                        } else {
                            callback.onError("-1", response.getMessage());
                        }
                    }
                },
                createErrorListener());
    }

    @Override
    public Request bindMobile(String userId,String token,String unionId,Integer type,String bindingMobile,String invitationCode,String bindId, final Callback2<String, Boolean> callback){

        // All seven arguments are copied into one parameter object seeded with getExtra(). None of
        // them is checked for null or empty here.
        BindMobileParams bindMobileParams = new BindMobileParams(getExtra());
        bindMobileParams.setMobile(unionId);
        bindMobileParams.setCode(bindingMobile);
        bindMobileParams.setType(type);
        bindMobileParams.setOpenId(bindId);
        bindMobileParams.setToken(invitationCode);
        bindMobileParams.setUnionId(userId);
        bindMobileParams.setPassword(token);

        return new AddressCall(bindMobileParams, new Response.Listener<BindingInfoData>() {
            @Override
            public void onResponse(BindingInfoData response) {
                if (isSuccess(response)) {
                    // The Callback2 order here is mobile first, then the binding flag. The other
                    // binding calls pass the flag first and the mobile second.
                    callback.onSuccess(response.getBindingMobile(), response.getIsBinding());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onError("-1", volleyError.getMessage());
            }
        });
    }

    @Override
    public Request checkAccount(String userId, String mobile, String code, String token, final Callback2<Boolean, Boolean> callback) {

        // The caller's token is set as a field on top of the getToken() seed, so the request
        // carries both.
        AccountCheckParams accountCheckParams = new AccountCheckParams(getToken());
        accountCheckParams.setToken(token);
        accountCheckParams.setCode(code);
        accountCheckParams.setUserId(userId);
        accountCheckParams.setMobile(mobile);

        return new AccountCheckRequest(accountCheckParams, new Response.Listener<AccountCheckResult>() {
            @Override
            public void onResponse(AccountCheckResult response) {
                if (isSuccess(response)) {
                    // Both results are flags: onSuccess receives getStatus() first and getFlag()
                    // second.
                    callback.onSuccess(response.getStatus(), response.getFlag());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }



    @Override
    public Request placeOrder(String merchantId, String cartId, String couponCode, String addressId, final Integer type, final String customerId, String paymentType,String remark, final Callback4<String, Boolean, Integer, String> callback) {

        // All eight order fields are copied onto a getExtra() seed. No field is validated or
        // defaulted here, so an empty coupon or remark is passed on unchanged.
        PlaceOrderParams placeOrderParams = new PlaceOrderParams(getExtra());
        placeOrderParams.setMerchantId(merchantId);
        placeOrderParams.setPaymentType(paymentType);
        placeOrderParams.setAddressId(addressId);
        placeOrderParams.setCartId(cartId);
        placeOrderParams.setType(type);
        placeOrderParams.setCouponCode(couponCode);
        placeOrderParams.setRemark(remark);
        placeOrderParams.setCustomerId(customerId);

        return new PlaceOrderRequest(placeOrderParams, new Response.Listener<PlaceOrderResult>() {
            @Override
            public void onResponse(PlaceOrderResult response) {
                if (isSuccess(response)) {
                    // type and customerId are the method's own arguments, captured by the listener
                    // (which is why they are final), not values read from the reply. For example,
                    // an order placed with type 2 comes back as onSuccess3(data, status, 2,
                    // customerId).
                    callback.onSuccess3(response.getData(), response.getStatus(),type,customerId);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        },createErrorListener());
    }



    @Override
    public Request registerUser(String mobile,String password, String nickname,String verifyCode, String invitationCode, final Callback1<String> callback) {

        RegisterParams registerParams = new RegisterParams(getExtra());
        // TextUtils.isEmpty is true for both null and "", so either leaves the nickname unset. A
        // nickname of a single space is not empty and is set.
        if(!TextUtils.isEmpty(nickname)){
            registerParams.setNickname(nickname);
        }
        registerParams.setMobile(mobile);
        registerParams.setPassword(password);
        registerParams.setVerifyCode(verifyCode);
        // The invitation code is set even when null or empty, unlike the nickname.
        registerParams.setInvitationCode(invitationCode);

        return new RegisterRequest(registerParams, new Response.Listener<AddressPhoneData>() {
            @Override
            public void onResponse(AddressPhoneData response) {
                if (isSuccess(response)) {
                    // Success reports only getAddressbyphone() from the reply.
                    callback.onSuccess(response.getAddressbyphone());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        },
                createErrorListener());
    }


    @Override
    public Request checkWxBinding(final Callback1<String> callback) {
        // Needs no argument beyond the callback, because the request is built from getToken()
        // alone.
        WxBindingCheckRequest wxBindingCheckRequest =new WxBindingCheckRequest(getToken());

        return new WxBindingCheckCall(wxBindingCheckRequest, new Response.Listener<BindingFlagResponse>() {
            @Override
            public void onResponse(BindingFlagResponse response) {
                if (isSuccess(response)) {
                    // The binding value reaches the caller as its toString() text, so it must be
                    // non-null for this call to complete.
                    callback.onSuccess(response.getBinding().toString());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    @Override
    public Request createThirdPartyUser(Integer type,String openId, String unionId, final Callback2<Boolean, String> callback){

        CreateUserRequest createUserRequest = new CreateUserRequest(getExtra());
        createUserRequest.setOpenId(openId);
        createUserRequest.setType(type);
        // The invitation code is fixed to an empty string here, while registerUser takes it from
        // its caller.
        createUserRequest.setInvitationCode("");
        createUserRequest.setUnionId(unionId);

        return new SimpleApiRequest(createUserRequest, new Response.Listener<BindingMobileResult>() {
            @Override
            public void onResponse(BindingMobileResult response) {
                if (isSuccess(response)) {
                    // The reply maps to the binding flag and bound mobile, in the same order as
                    // bindThirdParty.
                    callback.onSuccess(response.getBinding(), response.getBindingMobile());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        },createErrorListener());

    }

    @Override
    public Request sendVerifyCode(String mobile, String code, final Callback1<Integer> callback) {
        VerifyCodeSendRequest mobileVerifyParams = new VerifyCodeSendRequest(getExtra());
        mobileVerifyParams.setMobile(mobile);
        mobileVerifyParams.setCode(code);

        return new VerifyCodeSendCall(mobileVerifyParams, new Response.Listener<ReservedResponse>() {
            @Override
            public void onResponse(ReservedResponse response) {
                if (isSuccess(response)) {
                    // Success always reports the constant 1, and the reply body is read only by
                    // isSuccess. Failures forward the server's code, which sendBindingVerifyCode
                    // passes on in turn.
                    callback.onSuccess(1);
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * The same send as sendVerifyCode. Its reply carries no account flag, so false keeps the password
     * field on the binding page; the binding uses the password only for a number not yet registered.
     */
    @Override
    public Request sendBindingVerifyCode(String mobile, String code, final Callback1<Boolean> callback) {
        // Returns the very Request that sendVerifyCode built, so cancelling it cancels the
        // underlying send.
        return sendVerifyCode(mobile, code, new Callback1<Integer>() {
            @Override
            public void onSuccess(Integer sent) {
                // sent is always 1 from sendVerifyCode and is not read.
                callback.onSuccess(false);
            }

            @Override
            public void onError(String errorCode, String message) {
                // Errors, including any server code forwarded by sendVerifyCode, pass through
                // unchanged.
                callback.onError(errorCode, message);
            }
        });
    }


    @Override
    public Request checkMobileBinding(String mobile, final Callback1<String> callback) {
        // Built on the getExtra() seed with only the mobile set.
        MobileBindingCheckApi mobileBindingCheckApi = new MobileBindingCheckApi(getExtra());
        mobileBindingCheckApi.setMobile(mobile);
        return new MobileBindingCheckRequest(mobileBindingCheckApi, new Response.Listener<UnionIdResult>() {
            @Override
            public void onResponse(UnionIdResult response) {
                if (isSuccess(response)) {
                    // Success yields the reply's unionId for that mobile as a String.
                    callback.onSuccess(response.getUnionId());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        },createErrorListener());
    }

    @Override
    public Request setMobilePassword(String mobile,String password, final Callback1<ListEmptyResponse> callback) {
        // Seeded with getExtra(), not getToken(). On success the whole ListEmptyResponse is handed
        // on, and failures keep the server's code.
        MobilePasswordParams mobilePasswordParams = new MobilePasswordParams(getExtra());
        mobilePasswordParams.setMobile(mobile);
        mobilePasswordParams.setPassword(password);

        return new MobilePasswordRequest(mobilePasswordParams, new Response.Listener<ListEmptyResponse>() {
            @Override
            public void onResponse(ListEmptyResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }
        }, createErrorListener());
    }

    @Override
    public Request updatePayPassword(String mobile, String code, String password, final Callback1<Integer> callback) {
        // Token-seeded. Success reports the constant 1 and nothing from the reply, and failures
        // collapse to "-1".
        PayPasswordUpdateRequest payPasswordUpdateRequest = new PayPasswordUpdateRequest(getToken());
        payPasswordUpdateRequest.setCode(code);
        payPasswordUpdateRequest.setMobile(mobile);
        payPasswordUpdateRequest.setPassword(password);

        return new PayPasswordUpdateCall(payPasswordUpdateRequest, new Response.Listener<ActionResponse>() {
            @Override
            public void onResponse(ActionResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(1);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }


    @Override
    public Request resetPassword(String mobile, String password, String verifyCode, final Callback1<String> callback) {
        PasswordForgetUpdateApi passwordForgetUpdateApi = new PasswordForgetUpdateApi(getToken());
        passwordForgetUpdateApi.setMobile(mobile);
        passwordForgetUpdateApi.setPassword(password);
        // source is always the literal "resource", whatever the caller passes.
        passwordForgetUpdateApi.setSource("resource");
        passwordForgetUpdateApi.setVerifyCode(verifyCode);

        return new PasswordForgetUpdateRequest(passwordForgetUpdateApi,new Response.Listener<EmptyAckResult>() {
            @Override
            public void onResponse(EmptyAckResult response) {
                if (isSuccess(response)) {
                    // Success carries no data: the callback receives an empty string.
                    callback.onSuccess("");
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        },createErrorListener());
    }

    @Override
    public Request requestOauthToken(String account, String password, String clientId, String clientSecret, final Callback1<String> callback) {

        // The endpoint is UrlConfig.authBase followed by /oauth2/token. It is read on every call,
        // so a changed base applies to the next request.
        String url =  UrlConfig.authBase+"/oauth2/token";
        // Every account gets one trailing underscore, for example "user1" becomes "user1_". An
        // empty account becomes "_".
        String finalId = account+"_";

        // the password is sent DES-encrypted
        String finalSecret = Des.encrypt(password,"DES_KEY_PLACEHOLDER");

        // clientId and clientSecret are passed through untouched, while the suffixed account and
        // the encrypted password serve as the user credentials.
        PasswordTokenRequest passwordTokenRequest =new PasswordTokenRequest(url,clientId,clientSecret,finalId,finalSecret,new Response.Listener<AccessToken>() {
            @Override
            public void onResponse(AccessToken response) {
                // A null reply is dropped, and neither onSuccess nor onError runs for it.
                if (response!=null){
                    // Validity comes from the token's own isValid(), not from the inherited
                    // isSuccess. An invalid token reports the server's code and message.
                    if (response.isValid()) {
                        String token = response.getAccessToken();
                        callback.onSuccess(token);
                    }else {
                        callback.onError(response.getCode(),response.getMessage());
                    }
                }
            }
        },createErrorListener());

        return passwordTokenRequest;
    }

    /**
     * Builds the same request as requestOauthToken, with the same URL, account suffix, encryption
     * and listener logic.
     */
    @Override
    public Request refreshOauthToken(String account, String password, String clientId, String clientSecret, final Callback1<String> callback) {

        String url =  UrlConfig.authBase+"/oauth2/token";
        String finalId = account+"_";

        // the password is sent DES-encrypted
        String finalSecret = Des.encrypt(password,"DES_KEY_PLACEHOLDER");

        PasswordTokenRequest passwordTokenRequest =new PasswordTokenRequest(url,clientId,clientSecret,finalId,finalSecret,new Response.Listener<AccessToken>() {
            @Override
            public void onResponse(AccessToken response) {
                if (response!=null){
                    if (response.isValid()) {
                        String token = response.getAccessToken();
                        callback.onSuccess(token);
                    }else {
                        callback.onError(response.getCode(),response.getMessage());
                    }
                }
            }
        },createErrorListener());

        return passwordTokenRequest;
    }

    @Override
    public Request changePassword(String oldPassword, String newPassword, final Callback1<Boolean> callback){

        // Token-seeded. On success the reply's getBinding() is reported as a Boolean, and failures
        // keep the server's code.
        ChangePasswordParams changePasswordParams = new ChangePasswordParams(getToken());
        changePasswordParams.setOldPassword(oldPassword);
        changePasswordParams.setNewPassword(newPassword);

        return new ChangePasswordRequest(changePasswordParams, new Response.Listener<BindingOnlyResponse>() {
            @Override
            public void onResponse(BindingOnlyResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response.getBinding());
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }
        }, createErrorListener());

    }

    @Override
    public Request sendForgetVerifyCode(String mobile, String code,  final Callback1<String> callback) {
        // Seeded with getExtra(). Success reports an empty string, and failures forward the
        // server's code rather than "-1".
        VerifyForgetCodeSendRequest verifyForgetCodeSendRequest = new VerifyForgetCodeSendRequest(getExtra());
        verifyForgetCodeSendRequest.setMobile(mobile);
        verifyForgetCodeSendRequest.setCode(code);

        return new VerifyForgetCodeSendCall(verifyForgetCodeSendRequest, new Response.Listener<ExtraResponse> () {
            @Override
            public void onResponse(ExtraResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess("");
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }
        }, createErrorListener());

    }

    @Override
    public Request mergeCnAccount(String mobile, String unionId, final Callback1<String> callback) {
        // Token-seeded. The two string arguments fill the parameter object's two fields.
        CheckFavoriteParams checkFavoriteParams = new CheckFavoriteParams(getToken());
        checkFavoriteParams.setGoodsId(mobile);
        checkFavoriteParams.setUserId(unionId);

        return new CheckFavoriteRequest(checkFavoriteParams, new Response.Listener<BindingStatusResult>() {
            @Override
            public void onResponse(BindingStatusResult response) {
                if (isSuccess(response)) {
                    // The binding flag becomes text: true gives "1" and false gives "0".
                    // getBinding() must be non-null for the branch.
                    if (response.getBinding()) {
                        callback.onSuccess("1");
                    }else {
                        callback.onSuccess("0");
                    }
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        },createErrorListener());
    }


    @Override
    public Request updatePassword(String oldPassword, String newPassword,  final Callback1<String> callback) {

        // Takes the same two inputs as changePassword, but uses different request and reply types.
        // Success reports an empty string, and failures collapse to "-1" instead of the server's
        // code.
        PasswordUpdateRequest passwordUpdateRequest = new PasswordUpdateRequest(getToken());
        passwordUpdateRequest.setOldPassword(oldPassword);
        passwordUpdateRequest.setNewPassword(newPassword);

        return new PasswordUpdateCall(passwordUpdateRequest, new Response.Listener<ListEmptyResponse>() {
            @Override
            public void onResponse(ListEmptyResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess("");
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        },createErrorListener());
    }
}
