/*
 * Wraps the account-side server calls (bank details, messages, points, wallet, invitation codes,
 * profile, default address, password checks, favourites, withdrawals and the invitation tree)
 * behind the AccountApi callbacks. Each public method builds a request object carrying the session
 * token from getToken(), sets its parameters and wraps it in a call or task object together with a
 * Volley Response.Listener and the shared createErrorListener(). The built Request is returned to
 * the caller. When a response arrives, the listener casts it to the expected response type, checks
 * it with the inherited isSuccess, copies the needed fields onto app-side models, and reports
 * through the caller's onSuccess or onError. Token, location and success checks all come from the
 * inherited base, and toTypeCode is the single mapping shared by collect, cancelCollect and
 * getFavaList.
 */
package com.teldabex.app.libbusiness.common.api.impl.remote;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.model.APIMessageBO;
import com.h.a.model.Fava;
import com.h.a.model.Goods;
import com.h.a.model.GroupStoreFava;
import com.h.a.model.OperatorBank;
import com.h.a.model.Relation;
import com.h.a.model.Store;
import com.h.a.model.StoreBankInfo;
import com.h.a.model.UserAddress;
import com.h.a.model.UserCustomer;
import com.h.a.model.UserIntegral;
import com.h.a.request.AddressListRequest;
import com.h.a.request.AddressListTask;
import com.h.a.request.ArticleMarkDetailsRequest;
import com.h.a.request.ArticleMarkDetailsTask;
import com.h.a.request.BankInfoRequest;
import com.h.a.request.BankInfoTask;
import com.remote.sdk.request.BonusCall;
import com.remote.sdk.request.BonusRequest;
import com.h.a.request.CashWithdrawRequest;
import com.h.a.request.CashWithdrawTask;
import com.h.a.request.CollectParams;
import com.h.a.request.CollectRequest;
import com.h.a.request.CustomerSearchRequest;
import com.h.a.request.CustomerSearchTask;
import com.remote.sdk.request.EmptyMarkCall;
import com.remote.sdk.request.EmptyMarkRequest;
import com.remote.sdk.request.FavaListCall;
import com.remote.sdk.request.FavaListRequest;
import com.remote.sdk.request.FavaStoreListCall;
import com.remote.sdk.request.FavaStoreListRequest;
import com.h.a.request.HealthTaskSaveRequest;
import com.h.a.request.HealthTaskSaveTask;
import com.remote.sdk.request.IntegralSummaryCall;
import com.remote.sdk.request.IntegralSummaryRequest;
import com.remote.sdk.request.InvitationCodeCall;
import com.remote.sdk.request.InvitationCodeRequest;
import com.h.a.request.MessageDetailRequest;
import com.h.a.request.MessageDetailTask;
import com.h.a.request.MessageListRequest;
import com.h.a.request.MessageListTask;
import com.remote.sdk.request.PlainMarkCall;
import com.remote.sdk.request.PlainMarkRequest;
import com.h.a.request.RelationLevelListCall;
import com.h.a.request.RelationLevelListRequest;
import com.remote.sdk.request.SelfFavaListCall;
import com.remote.sdk.request.SelfFavaListRequest;
import com.h.a.request.ShareInfoGetCall;
import com.h.a.request.ShareInfoGetRequest;
import com.h.a.request.ShareInfoSaveCall;
import com.h.a.request.ShareInfoSaveRequest;
import com.h.a.request.UsersIntegralGetRequest;
import com.h.a.request.UsersIntegralRequest;
import com.remote.sdk.request.VerifyCall;
import com.remote.sdk.request.VerifyRequest;
import com.h.a.request.YunGouMoneyListCall;
import com.h.a.request.YunGouMoneyListRequest;
import com.h.a.response.AddressBookData;
import com.h.a.response.ArticleDetailResponse;
import com.h.a.response.BankInfoResponse;
import com.h.a.response.BlankResult;
import com.h.a.response.BonusResponse;
import com.h.a.response.CustomerResponse;
import com.h.a.response.EmptyMarkData;
import com.h.a.response.FavaResult;
import com.h.a.response.FavaStoreResult;
import com.h.a.response.IntegralResponse;
import com.h.a.response.IntegralSummaryResponse;
import com.h.a.response.InvitationCodeResponse;
import com.h.a.response.MessageListResponse;
import com.h.a.response.MessageResponse;
import com.h.a.response.PlainResult;
import com.h.a.response.RelationResponse;
import com.h.a.response.ResultResponse;
import com.h.a.response.SaveResponse;
import com.h.a.response.SelfFavaData;
import com.h.a.response.ShareInfoResponse;
import com.h.a.response.VerifyResponse;
import com.h.a.response.WalletResponse;
import com.h.a.response.YunGouMoneyResponse;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback3;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi;
import com.teldabex.app.libbusiness.common.model.AccountProfile;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ExtraEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.ProductItem;
import com.teldabex.app.libbusiness.common.model.ProductNote;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits getToken, isSuccess, createErrorListener, getLongitude and getLatitude from its base,
 * so every request here depends on that base's current token and location values.
 */
public class RemoteService extends ApiServiceImpl.LocationParams implements AccountApi {

    // Maps a collection kind to the type code the server expects
    private String toTypeCode(AccountKind accountKind) {
        // Stays null for any kind not matched below. The shop and commodity codes matter
        // downstream: getFavaList parses them back to ints and branches on 3 and 4. For example,
        // commodity gives "3", Integer.parseInt turns it into 3, and the goods branch runs.
        String code = null;
        switch (accountKind) {
            case post:
                code = "1";
                break;
            case expert:
                code = "2";
                break;
            case commodity:
                code = "3";
                break;
            case shop:
                code = "4";
                break;
            case service:
                code = "5";
                break;
            case merchant:
                code = "6";
                break;
        }
        return code;
    }

    /**
     * Asks for the payout bank details of an operator (type 2) or a merchant (type 1). Any other
     * operator value is sent as type 0 and always ends in onError, because the response switch has
     * no branch for it.
     */
    @Override
    public Request getBankInfo(final AccountOperator operator, final Callback3<String, String, String> callback) {
        BankInfoRequest request = new BankInfoRequest(getToken());
        int type = 0;
        switch (operator) {
            case operator:
                type = 2;
                break;
            case merchant:
                type = 1;
                break;
        }
        request.setType(type);
        // The listener is a raw Response.Listener. onResponse casts the Object to BankInfoResponse
        // before handing it on, so a response of any other type would throw ClassCastException.
        // Every method below follows the same cast-then-handle shape.
        return new BankInfoTask(request, new Response.Listener() {
            public void handleResponse(BankInfoResponse response) {
                if (isSuccess(response)) {
                    switch (operator) {
                        case operator:
                            OperatorBank operatorBankInfo = response.getOperatorBankInfo();
                            // The three callback values are not in the same order for both cases.
                            // For an operator they are holder name, bank name joined directly to
                            // sub-bank name, and account number. For a merchant they are holder
                            // name, account number, and bank name.
                            callback.onSuccess2(operatorBankInfo.getUserName(), operatorBankInfo.getBankName() + operatorBankInfo.getSubBankName(), operatorBankInfo.getBankNo());
                            return;
                        case merchant:
                            StoreBankInfo storeBankInfo = response.getStoreBankInfo();
                            callback.onSuccess2(storeBankInfo.getUserName(), storeBankInfo.getBankNo(), storeBankInfo.getBankName());
                            return;
                    }
                }
                // Reached when the response is not a success, or when it is a success for an
                // operator value that neither case handles.
                callback.onError(response.getCode(), response.getMessage());
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((BankInfoResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Loads one message by id and hands back its message body. Failures use getErrorCode rather
     * than getCode.
     */
    @Override
    public Request getMessageDetail(final Long id, final Callback1<APIMessageBO> callback) {
        MessageDetailRequest request = new MessageDetailRequest(getToken());
        request.setId(id);
        return new MessageDetailTask(request, new Response.Listener() {
            public void handleResponse(MessageResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response.getMessageBO());
                } else {
                    callback.onError(response.getErrorCode(), response.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((MessageResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * The page index goes to the server unchanged, unlike getFavaList and getRelationLevelList,
     * which add one. The message type is fixed at "0". Failures report getErrorCode with
     * getErrorMessage.
     */
    @Override
    public Request getMessageList(final int pageIndex, int pageSize, final Callback1<MessageListResponse> callback) {
        MessageListRequest request = new MessageListRequest(getToken());
        request.setPageNum(pageIndex);
        request.setType("0");
        request.setPageSize(pageSize);
        return new MessageListTask(request, new Response.Listener() {
            public void handleResponse(MessageListResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response.getErrorCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((MessageListResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Sends the same summary request as getIntegralSummary but passes on only the integral object.
     * Failures always carry the code "-1" with the server message.
     */
    @Override
    public Request getUserIntegral(final Callback1<UserIntegral> callback) {
        IntegralSummaryRequest request = new IntegralSummaryRequest(getToken());
        return new IntegralSummaryCall(request, new Response.Listener() {
            public void handleResponse(IntegralSummaryResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response.getIntegral());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((IntegralSummaryResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * The task kind picks the integral type: task gives 1 and share gives 2. Any other kind leaves
     * the request's integral type as the request class initialises it.
     */
    @Override
    public Request getTaskIntegral(AccountTask task, final Callback1<Integer> callback) {
        HealthTaskSaveRequest request = new HealthTaskSaveRequest(getToken());
        switch (task) {
            case task:
                request.setIntegralType(1);
                break;
            case share:
                request.setIntegralType(2);
                break;
        }
        return new HealthTaskSaveTask(request, new Response.Listener() {
            public void handleResponse(IntegralResponse response) {
                // The callback may be null here, unlike in the other methods, so callers can fire
                // this call without listening for the result.
                if (callback != null) {
                    if (isSuccess(response)) {
                        callback.onSuccess(response.getIntegral());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((IntegralResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Returns the whole bonus response on success and leaves reading its fields to the caller.
     */
    @Override
    public Request getBonus(final Callback1<BonusResponse> callback) {
        BonusRequest request = new BonusRequest(getToken());
        return new BonusCall(request, new Response.Listener() {
            public void handleResponse(BonusResponse response) {
                // A non-success response is reported through onError.
                if (isSuccess(response)) {
                    callback.onSuccess(response);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((BonusResponse) o);
            }
        }, createErrorListener());
    }

    @Override
    public Request getYunGouMoneyList(int pageNum, int pageSize, final Callback1<YunGouMoneyResponse> callback) {
        YunGouMoneyListRequest request = new YunGouMoneyListRequest(getToken());
        request.setPageNum(pageSize);
        request.setPageSize(pageNum);
        return new YunGouMoneyListCall(request, new Response.Listener() {
            public void handleResponse(YunGouMoneyResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response);
                } else {
                    // Failures carry an empty code and an empty message, so the caller gets no
                    // server reason to show.
                    callback.onError("", "");
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((YunGouMoneyResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Same request as getUserIntegral, but the caller receives the full summary response instead
     * of only the integral part.
     */
    @Override
    public Request getIntegralSummary(final Callback1<IntegralSummaryResponse> callback) {
        IntegralSummaryRequest request = new IntegralSummaryRequest(getToken());
        return new IntegralSummaryCall(request, new Response.Listener() {
            public void handleResponse(IntegralSummaryResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((IntegralSummaryResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Uses integral type 2, the same value getTaskIntegral sends for share.
     */
    @Override
    public Request getShareIntegral(final Callback1<String> callback) {
        HealthTaskSaveRequest request = new HealthTaskSaveRequest(getToken());
        request.setIntegralType(2);
        return new HealthTaskSaveTask(request, new Response.Listener() {
            public void handleResponse(IntegralResponse response) {
                // Success with a non-null integral is turned into its decimal text, so 20 becomes
                // "20".
                if (isSuccess(response) && response.getIntegral() != null) {
                    callback.onSuccess(response.getIntegral() + "");
                } else {
                    // A failed response and a missing integral both come back through onSuccess as
                    // an empty string. The caller must treat "" as no points; onError is never
                    // called from this listener.
                    callback.onSuccess("");
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((IntegralResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Reports the available balance as a float, followed by the cloud-password value and the
     * mobile number from the wallet response.
     */
    @Override
    public Request getWalletInfo(final Callback3<Float, Boolean, String> callback) {
        UsersIntegralRequest request = new UsersIntegralRequest(getToken());
        return new UsersIntegralGetRequest(request, new Response.Listener() {
            public void handleResponse(WalletResponse response) {
                if (isSuccess(response)) {
                    Double recordBalance = response.getAvailableBalance();
                    // A null available balance is treated as an error even when the response
                    // itself succeeded.
                    if (recordBalance != null) {
                        callback.onSuccess2(DataConverter.toFloat(recordBalance), response.getCloudPassword(), response.getMobile());
                    } else {
                        callback.onError("-1", response.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((WalletResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Reuses the wallet request and packs its three amounts into a ProductItem, since that model
     * has float slots for them.
     */
    @Override
    public Request getBalance(final Callback1<ProductItem> callback) {
        UsersIntegralRequest request = new UsersIntegralRequest(getToken());
        return new UsersIntegralGetRequest(request, new Response.Listener() {
            public void handleResponse(WalletResponse response) {
                if (isSuccess(response)) {
                    Double amount = response.getCountMoney();
                    Double serv = response.getRecordBalance();
                    Double yugo = response.getAvailableBalance();
                    // Only the available balance is null-checked. The other two amounts go to
                    // DataConverter.toFloat as they are.
                    if (yugo != null) {
                        ProductItem item = new ProductItem();
                        // Mapping: countMoney becomes price, availableBalance becomes
                        // originalPrice, and recordBalance becomes weight. Readers of the item
                        // must use this same mapping.
                        item.price = DataConverter.toFloat(amount);
                        item.originalPrice = DataConverter.toFloat(yugo);
                        item.weight = DataConverter.toFloat(serv);
                        callback.onSuccess(item);
                    } else {
                        callback.onError("-1", response.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((WalletResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Does not call isSuccess. It reads only the exists flag, and this listener never calls
     * onError.
     */
    @Override
    public Request checkInvitationCode(final Callback1<String> callback) {
        InvitationCodeRequest request = new InvitationCodeRequest(getToken());
        return new InvitationCodeCall(request, new Response.Listener() {
            public void handleResponse(InvitationCodeResponse invitationCodeResponse) {
                // A true flag returns the stored code. A false or null flag returns "", which
                // callers read as no code bound yet.
                if (Boolean.TRUE.equals(invitationCodeResponse.getExists())) {
                    callback.onSuccess(invitationCodeResponse.getInvitationCode());
                } else {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((InvitationCodeResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Sends the same request class as checkInvitationCode, this time with a code set. On success
     * the server's message, not the code, is passed to onSuccess.
     */
    @Override
    public Request fillInvitationCode(String invitationCode, final Callback1<String> callback) {
        InvitationCodeRequest request = new InvitationCodeRequest(getToken());
        request.setInvitationCode(invitationCode);
        return new InvitationCodeCall(request, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                InvitationCodeResponse response = (InvitationCodeResponse) o;
                if (isSuccess(response)) {
                    callback.onSuccess(response.getMessage());
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * On success, passes the server's share text to onSuccess as returned.
     */
    @Override
    public Request getShareInfo(final Callback1<String> callback) {
        ShareInfoGetRequest request = new ShareInfoGetRequest(getToken());
        return new ShareInfoGetCall(request, new Response.Listener() {
            public void handleResponse(ShareInfoResponse response) {
                if (isSuccess(response)) {
                    String ShareInfo = response.getShareInfo();
                    callback.onSuccess(ShareInfo);
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ShareInfoResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Packs the customer record into the generic ProductItem by reusing its fields, so readers
     * must know this mapping rather than trust the field names.
     */
    @Override
    public Request searchCustomer(final Callback1<ProductItem> callback) {
        CustomerSearchRequest request = new CustomerSearchRequest(getToken());
        return new CustomerSearchTask(request, new Response.Listener() {
            public void handleResponse(CustomerResponse response) {
                if (isSuccess(response)) {
                    ProductItem entity = new ProductItem();
                    UserCustomer userCustomer = response.getCustomer();
                    if (userCustomer != null) {
                        // Mapping: uid becomes productId, mobile becomes productName, email
                        // becomes productCode, birthdate becomes coverUrl, height becomes
                        // categoryId, sex becomes merchantId, name becomes specification, nickname
                        // becomes brand, invitation code becomes detailUrl, and invite count
                        // becomes stock.
                        entity.productId = userCustomer.getUid();
                        entity.productName = userCustomer.getMobile();
                        entity.productCode = userCustomer.getEmail();
                        entity.coverUrl = userCustomer.getBirthdate();
                        entity.categoryId = userCustomer.getHeight();
                        entity.merchantId = userCustomer.getSex();
                        entity.specification = userCustomer.getName();
                        entity.brand = userCustomer.getNickName();
                        entity.detailUrl = userCustomer.getInvitationCode();
                        entity.stock = userCustomer.getInviteNumber();
                        callback.onSuccess(entity);
                        return;
                    }
                }
                // Reached both on a failed response and on a success whose customer is null.
                // Either way the response's own code and message are reported.
                callback.onError(response.getCode(), response.getMessage());
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((CustomerResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Sends the same customer query as searchCustomer but keeps only the user id and invitation
     * code. A missing customer counts as an error.
     */
    @Override
    public Request fetchProfile(final Callback1<AccountProfile> callback) {
        CustomerSearchRequest request = new CustomerSearchRequest(getToken());
        return new CustomerSearchTask(request, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                CustomerResponse response = (CustomerResponse) o;
                if (isSuccess(response) && response.getCustomer() != null) {
                    AccountProfile profile = new AccountProfile();
                    profile.userId = response.getCustomer().getUid();
                    profile.invitationCode = response.getCustomer().getInvitationCode();
                    callback.onSuccess(profile);
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Asks only for the default address by setting the default flag on the list request.
     */
    @Override
    public Request getDefaultAddress(final Callback1<AddressEntity> callback) {
        AddressListRequest request = new AddressListRequest(getToken());
        request.setDefaultFlag(true);
        return new AddressListTask(request, new Response.Listener() {
            public void handleResponse(AddressBookData data) {
                if (isSuccess(data)) {
                    AddressEntity entity = new AddressEntity();
                    UserAddress defaultAddress = data.getDefaultAddress();
                    // When the server returns no default address, onSuccess still receives a fresh
                    // AddressEntity with every field left at its default. Callers must check a
                    // field such as entityId to tell that no address exists.
                    if (defaultAddress != null) {
                        entity.entityId = defaultAddress.getId();
                        entity.name = defaultAddress.getName();
                        entity.title = defaultAddress.getTrueName();
                        entity.mobile = defaultAddress.getMobile();
                        // Province, city and district are joined with no separator, so "A", "B"
                        // and "C" give "ABC". A null part is appended as the text "null", by Java
                        // string concatenation.
                        entity.areaName = defaultAddress.getProvince() + defaultAddress.getCity() + defaultAddress.getDistrict();
                        entity.areaInfo = defaultAddress.getAreaInfo();
                        entity.detail = defaultAddress.getDetail();
                        entity.province = defaultAddress.getProvince();
                        entity.city = defaultAddress.getCity();
                    }
                    callback.onSuccess(entity);
                } else {
                    callback.onError(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((AddressBookData) o);
            }
        }, createErrorListener());
    }

    /**
     * Sends the cash password for checking. The outcome of the check is carried in the text of the
     * result, not in which callback is used.
     */
    @Override
    public Request verifyPassword(String cashPassword, final Callback1<String> callback) {
        VerifyRequest request = new VerifyRequest(getToken());
        request.setPassword(cashPassword);
        return new VerifyCall(request, new Response.Listener() {
            public void handleResponse(VerifyResponse response) {
                if (isSuccess(response)) {
                    Boolean isSuccess = response.getVerifySuccess();
                    if (Boolean.TRUE.equals(isSuccess)) {
                        // A correct and a wrong password both arrive through onSuccess, with
                        // different fixed texts. Only a failed response goes to onError, so
                        // callers must compare the returned text.
                        callback.onSuccess("验证成功");
                    } else {
                        callback.onSuccess("验证失败");
                    }
                } else {
                    callback.onError(response.getErrorCode(), response.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((VerifyResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Stores the share text on the server and reports a fixed text on success.
     */
    @Override
    public Request saveShareInfo(String shareInfo, final Callback1<String> callback) {
        ShareInfoSaveRequest request = new ShareInfoSaveRequest(getToken());
        request.setShareInfo(shareInfo);
        return new ShareInfoSaveCall(request, new Response.Listener() {
            public void handleResponse(SaveResponse response) {
                if (isSuccess(response)) {
                    // Only a saveSuccess of true reports success. A false or null flag, or a
                    // failed response, is reported through onError.
                    Boolean isSuccess = response.getSaveSuccess();
                    if (Boolean.TRUE.equals(isSuccess)) {
                        callback.onSuccess("设置成功！");
                    } else {
                        callback.onError("-1", response.getMessage());
                    }
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((SaveResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * The flag describes the current state: true means the item is already collected, so it is
     * cancelled, and false means it gets collected.
     */
    @Override
    public Request collectOrCancel(boolean isCollect, Long productId, AccountKind accountKind, Callback1<Integer> callback) {
        return isCollect ? cancelCollect(productId, accountKind, callback) : collect(productId, accountKind, callback);
    }

    /**
     * The id is sent as a string through String.valueOf, so a null id is sent as the text "null".
     * The kind is sent as its type-code string, and success always reports 1.
     */
    @Override
    public Request collect(Long productId, AccountKind accountKind, final Callback1<Integer> callback) {
        CollectParams request = new CollectParams(getToken());
        request.setId(String.valueOf(productId));
        request.setType(toTypeCode(accountKind));
        return new CollectRequest(request, new Response.Listener() {
            public void handleResponse(ResultResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(1);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ResultResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Two different endpoints handle cancelling. Service and merchant use the plain-mark request
     * with an int type (5 or 6). Commodity and shop use the empty-mark request with a string type
     * ("3" or "4").
     */
    @Override
    public Request cancelCollect(Long markId, AccountKind accountKind, final Callback1<Integer> callback) {
        ApiRequest request = null;
        switch (accountKind) {
            // Every other kind, post and expert included, builds no request, so the method returns
            // null and the callback is never called. Callers must handle a null Request.
            default:
                break;
            case service:
            case merchant:
                PlainMarkRequest plainMarkRequest = new PlainMarkRequest(getToken());
                plainMarkRequest.setId(markId);
                plainMarkRequest.setType(Integer.parseInt(toTypeCode(accountKind)));
                request = new PlainMarkCall(plainMarkRequest, new Response.Listener() {
                    public void handleResponse(PlainResult response) {
                        if (isSuccess(response)) {
                            // Cancelling reports 1, the same value a successful collect reports,
                            // so the callback value alone does not tell the two apart.
                            callback.onSuccess(1);
                        } else {
                            callback.onError("-1", response.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        handleResponse((PlainResult) o);
                    }
                }, createErrorListener());
                break;
            case commodity:
            case shop:
                EmptyMarkRequest emptyMarkRequest = new EmptyMarkRequest(getToken());
                emptyMarkRequest.setId(markId);
                emptyMarkRequest.setType(toTypeCode(accountKind));
                request = new EmptyMarkCall(emptyMarkRequest, new Response.Listener() {
                    public void handleResponse(EmptyMarkData response) {
                        if (isSuccess(response)) {
                            callback.onSuccess(1);
                        } else {
                            callback.onError("-1", response.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        handleResponse((EmptyMarkData) o);
                    }
                }, createErrorListener());
                break;
        }
        return request;
    }

    /**
     * Lists the user's favourites of one kind, one page at a time. The element type of the list
     * passed to onSuccess depends on the kind: CouponEntity for service, ImageSpecEntity for
     * merchant, CartItem for commodity, and Placement for shop.
     */
    @Override
    public Request getFavaList(AccountKind accountKind, int pageIndex, int pageSize, final Callback1<?> callback) {
        ApiRequest request = null;
        // Assigned only in the shop and commodity branch. Being final lets that branch's listener
        // read it later to choose how to map the response.
        final int typeCode;
        switch (accountKind) {
            // Any kind without its own branch builds nothing and returns null, as in
            // cancelCollect.
            default:
                break;
            case service:
                FavaListRequest favaListRequest = new FavaListRequest(getToken());
                favaListRequest.setPageSize(pageSize);
                // Page indexes are zero-based for callers, while the server counts from 1. An
                // index of 0 asks for page 1.
                favaListRequest.setPageNum(pageIndex + 1);
                request = new FavaListCall(favaListRequest, new Response.Listener() {
                    public void handleResponse(FavaResult response) {
                        if (isSuccess(response)) {
                            List<CouponEntity> couponEntities = new ArrayList<>();
                            List<Fava> sourceList = response.getFavaList();
                            if (sourceList != null) {
                                for (Fava fava : sourceList) {
                                    CouponEntity couponEntity = new CouponEntity();
                                    couponEntity.entityId = fava.getId();
                                    // The title is written to both title and name, and the price
                                    // to both price and mobilePrice, so screens reading either
                                    // field show the same value.
                                    couponEntity.title = couponEntity.name = fava.getTitle();
                                    couponEntity.iconUrl = fava.getIconUrl();
                                    couponEntity.description = fava.getDescription();
                                    couponEntity.price = couponEntity.mobilePrice = DataConverter.toFloat(fava.getPrice());
                                    couponEntities.add(couponEntity);
                                }
                            }
                            ((Callback1) callback).onSuccess(couponEntities);
                        } else {
                            callback.onError("-1", response.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        handleResponse((FavaResult) o);
                    }
                }, createErrorListener());
                break;
            case merchant:
                FavaStoreListRequest favaStoreListRequest = new FavaStoreListRequest(getToken());
                favaStoreListRequest.setPageSize(pageSize);
                favaStoreListRequest.setPageNum(pageIndex + 1);
                // Only the store list sends the current location, which the server can use for the
                // distance it returns.
                favaStoreListRequest.setLongitude(getLongitude());
                favaStoreListRequest.setLatitude(getLatitude());
                request = new FavaStoreListCall(favaStoreListRequest, new Response.Listener() {
                    public void handleResponse(FavaStoreResult response) {
                        if (isSuccess(response)) {
                            List<ImageSpecEntity> imageSpecEntities = new ArrayList<>();
                            List<GroupStoreFava> sourceList = response.getFavaStoreList();
                            if (sourceList != null) {
                                for (GroupStoreFava dto : sourceList) {
                                    ImageSpecEntity entity = new ImageSpecEntity();
                                    entity.entityId = dto.getId();
                                    entity.title = dto.getStoreName();
                                    // Distance and average rating are converted to ints and stored
                                    // in the dpi and heightPx slots of ImageSpecEntity.
                                    entity.dpi = DataConverter.toInt(dto.getDistance());
                                    entity.iconUrl = dto.getStoreInfoPath();
                                    entity.heightPx = DataConverter.toInt(dto.getEvaluationAverage());
                                    imageSpecEntities.add(entity);
                                }
                            }
                            ((Callback1) callback).onSuccess(imageSpecEntities);
                        } else {
                            callback.onError("-1", response.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        handleResponse((FavaStoreResult) o);
                    }
                }, createErrorListener());
                break;
            case shop:
            case commodity:
                SelfFavaListRequest selfFavaListRequest = new SelfFavaListRequest(getToken());
                selfFavaListRequest.setPageNum(pageIndex + 1);
                selfFavaListRequest.setPageSize(pageSize);
                // The type code decides which list to read. For example, shop gives "4", parseInt
                // gives 4, and the store list is read, while commodity gives 3 and the goods list
                // is read.
                typeCode = Integer.parseInt(toTypeCode(accountKind));
                selfFavaListRequest.setType(typeCode);
                request = new SelfFavaListCall(selfFavaListRequest, new Response.Listener() {
                    public void handleResponse(SelfFavaData response) {
                        if (isSuccess(response)) {
                            if (typeCode == 3) {
                                List<CartItem> cartItems = new ArrayList<>();
                                List<Goods> sourceList = response.getSelfFavaGoodsList();
                                if (sourceList != null) {
                                    for (Goods item : sourceList) {
                                        CartItem entity = DataConverter.toCommodityEntity(item);
                                        // Goods that DataConverter cannot turn into a CartItem are
                                        // dropped, so the page may hold fewer items than the
                                        // server sent.
                                        if (entity != null) {
                                            cartItems.add(entity);
                                        }
                                    }
                                    ((Callback1) callback).onSuccess(cartItems);
                                    // A null goods list skips this return and falls through to
                                    // onError, whereas a null store list below still succeeds with
                                    // an empty list.
                                    return;
                                }
                            } else if (typeCode == 4) {
                                List<Placement> placements = new ArrayList<Placement>();
                                List<Store> sourceList = response.getSelfStroeList();
                                if (sourceList != null) {
                                    for (Store store : sourceList) {
                                        Placement placement = new Placement();
                                        placement.entityId = store.getId();
                                        placement.title = store.getTitle();
                                        placement.iconUrl = store.getIconUrl();
                                        placements.add(placement);
                                    }
                                }
                                ((Callback1) callback).onSuccess(placements);
                                return;
                            }
                        }
                        // Reached for a failed response and for a null goods list.
                        callback.onError("-1", response.getMessage());
                    }

                    @Override
                    public void onResponse(Object o) {
                        handleResponse((SelfFavaData) o);
                    }
                }, createErrorListener());
                break;
        }
        return request;
    }

    /**
     * Builds a withdrawal request. Alipay sets the payment code "alipay_app", and bank sets
     * "chinabank" along with the holder name and bank name. Any other pay type leaves the payment
     * unset.
     */
    @Override
    public Request withdrawCash(float amount, AccountOperator operator, AccountPayType payType, String alipayAccount, String cardUserName, String bankName, String cardNo, String cashInfo, final Callback1<String> callback) {
        CashWithdrawRequest request = new CashWithdrawRequest(getToken());
        if (payType == AccountPayType.alipay) {
            request.setCashPayment("alipay_app");
        } else if (payType == AccountPayType.bank) {
            request.setCashPayment("chinabank");
            request.setCashUserName(cardUserName);
            request.setCashBank(bankName);
        }
        int type = 0;
        // Uses the same codes as getBankInfo: merchant gives 1 and operator gives 2. Any other
        // value sends 0.
        switch (operator) {
            case merchant:
                type = 1;
                break;
            case operator:
                type = 2;
                break;
        }
        request.setUserType(type);
        // The cash account is always taken from alipayAccount, whatever the pay type.
        request.setCashAccount(alipayAccount);
        request.setCashInfo(cashInfo);
        // The float is widened to Double, so its binary value is carried over exactly. For
        // example, 0.1f becomes 0.10000000149011612, not 0.1.
        request.setCashAmount(Double.valueOf(amount));
        request.setCashPassword(cardNo);

        return new CashWithdrawTask(request, new Response.Listener() {
            public void handleResponse(BlankResult response) {
                if (isSuccess(response)) {
                    callback.onSuccess("");
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((BlankResult) o);
            }
        }, createErrorListener());
    }

    /**
     * Fetches one zero-based page of invited users at the given level, along with the head counts
     * for levels one, two and three.
     */
    @Override
    public Request getRelationLevelList(int pageIndex, int pageSize, int level, final Callback2<List<ExtraEntity>, int[]> callback) {
        RelationLevelListRequest request = new RelationLevelListRequest(getToken());
        request.setPageSize(pageSize);
        request.setPageNum(pageIndex + 1);
        request.setLevel(level);
        Log.e("_____", request.toString());
        return new RelationLevelListCall(request, new Response.Listener() {
            public void handleResponse(RelationResponse response) {
                if (isSuccess(response)) {
                    // Null counts become 0, and the array is always ordered level one, two, three.
                    // Counts of 5, null and 2 give {5, 0, 2}.
                    callback.onSuccess(convertItems(response.getRelationList()), new int[]{response.getLevelOneCount() == null ? 0 : response.getLevelOneCount(), response.getLevelTwoCount() == null ? 0 : response.getLevelTwoCount(), response.getLevelThreeCount() == null ? 0 : response.getLevelThreeCount()});
                    Log.e("_____", response.toString());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((RelationResponse) o);
            }
        }, createErrorListener());
    }

    /**
     * Turns relation records into ExtraEntity rows. An input that ListUtils reports as empty gives
     * an empty list, never null.
     */
    private List<ExtraEntity> convertItems(List<Relation> sourceList) {
        List<ExtraEntity> extraEntities = new ArrayList<>();
        if (!ListUtils.isEmptyList(sourceList)) {
            for (Relation sourceItem : sourceList) {
                ExtraEntity extraEntity = new ExtraEntity();
                extraEntity.entityId = sourceItem.getUid();
                extraEntity.label = sourceItem.getNickname();
                extraEntity.detail = sourceItem.getHeadImgPath();
                // The register time is formatted as year, month and day joined by dots, and the
                // mobile number is masked before it reaches the row.
                extraEntity.note = DataConverter.toString(sourceItem.getRegisterTime(), "yyyy.MM.dd");
                extraEntity.hint = maskMiddle(sourceItem.getMobile());
                extraEntities.add(extraEntity);
            }
        }
        return extraEntities;
    }

    // Keeps the first three and last four characters and stars out the rest
    private String maskMiddle(String mobile) {
        // Null and empty both become "". Values shorter than eight characters are returned
        // unmasked.
        if (TextUtils.isEmpty(mobile)) {
            mobile = "";
        } else if (mobile.length() >= 8) {
            String star = "";
            // Stars one character for each position beyond seven. An 11-character value
            // "ABCDEFGHIJK" gets 11 - 7 = 4 stars and becomes "ABC****HIJK", while an 8-character
            // value gets one star.
            for (int i = 0; i < mobile.length() - 7; i++) {
                star += "*";
            }
            mobile = mobile.substring(0, 3) + star + mobile.substring(mobile.length() - 4);
        }
        return mobile;
    }

    /**
     * Loads one article by id and copies only its title and content into a ProductNote. Failures
     * report getErrorCode with the server message.
     */
    @Override
    public Request getArticleMarkDetails(Long id, final Callback1<ProductNote> callback) {
        ArticleMarkDetailsRequest request = new ArticleMarkDetailsRequest(getToken());
        request.setId(id);
        return new ArticleMarkDetailsTask(request, new Response.Listener() {
            public void handleResponse(ArticleDetailResponse response) {
                if (isSuccess(response)) {
                    ProductNote productNote = new ProductNote();
                    productNote.title = response.getArticleMarketDetails().getTitle();
                    productNote.text = response.getArticleMarketDetails().getContent();
                    callback.onSuccess(productNote);
                } else {
                    callback.onError(response.getErrorCode(), response.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ArticleDetailResponse) o);
            }
        }, createErrorListener());
    }
}
