/*
 * Implements ApiService as a lazily created singleton whose state lives entirely in static fields,
 * so the credentials and error listener set once are seen by every request object. Each getter
 * builds its concrete implementation on its first call and returns that same object afterwards.
 * The nested parameter classes read token, user id and session id from these statics when a
 * request asks for them, so setToken and setUserIds must run before then for the values to be
 * sent. ErrorHandler routes Volley failures and server result codes back to the one global
 * ErrorListener.
 */
package com.teldabex.app.libbusiness.common.net.api;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.api.base.BaseModel;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.c.content.MessageApi;
import com.teldabex.app.libbusiness.common.net.api.list.ListService;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.net.api.shop.product.ProductApi;
import com.teldabex.app.libbusiness.common.net.api.shop.search.SearchApi;
import com.teldabex.app.libbusiness.common.net.api.reply.ReplyService;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.teldabex.app.libbusiness.common.home.data.ContentRemoteSource;
import com.teldabex.app.libbusiness.common.health.info.HealthInfoApi;
import com.teldabex.app.libbusiness.common.net.goods.impl.ServiceLocator;
import com.teldabex.app.libbusiness.common.mall.api.MallApiClient;
import com.teldabex.app.libbusiness.common.search.request.GoodsSearchRequest;
import com.teldabex.app.libbusiness.common.network.business.BaseRequestHandler;
import com.teldabex.app.libbusiness.common.api.impl.remote.ApiProvider;

public class ApiServiceImpl implements ApiService {

    /**
     * Written by setToken and read by TokenParams.getToken each time a request asks for it.
     */
    private static String token;
    private static Long userId;
    private static Long sessionId;
    private static ApiServiceImpl instance;
    private static ErrorListener errorListener;

    private static OrderApi profileService;
    private static ProductApi orderService;

    private static SearchApi cartService;

    private static ReplyService replyService;

    private static ShopApi goodsService;
    private static com.teldabex.app.libbusiness.common.order.api.OrderApi shopService;
    private static MessageApi addressService;
    private static ListService listService;
    private static AdApi adApi;

    private ApiServiceImpl() {
    }

    public static ApiServiceImpl getInstance() {
        if (instance == null) {
            instance = new ApiServiceImpl();
        }

        return instance;
    }

    @Override
    public OrderApi getProfileService() {
        if (profileService == null) {
            profileService = new ServiceLocator();
        }

        return profileService;
    }

    @Override
    public void setErrorListener(ErrorListener undertaker) {
        ApiServiceImpl.errorListener = undertaker;
    }

    @Override
    public void setUserIds(Long userId, Long sessionId) {
        // sessionId is unboxed here, so a null sessionId throws NullPointerException. Any value of
        // zero or below is replaced by the fixed default, while userId is stored as given, null
        // included.
        if (sessionId <= 0) {
            ApiServiceImpl.sessionId = 4524157L;
        } else {
            ApiServiceImpl.sessionId = sessionId;
        }
        ApiServiceImpl.userId = userId;
    }

    @Override
    public void setToken(String token) {
        ApiServiceImpl.token = token;
    }

    @Override
    public ProductApi getOrderService() {
        if (orderService == null) {
            orderService = new MallApiClient();
        }

        return orderService;
    }

    @Override
    public SearchApi getCartService() {
        if (cartService == null) {
            cartService = new GoodsSearchRequest();
        }

        return cartService;
    }

    @Override
    public ReplyService getReplyService() {
        if (replyService == null) {
            replyService = new com.teldabex.app.libbusiness.common.order.api2.OrderApi();
        }

        return replyService;
    }

    @Override
    public com.teldabex.app.libbusiness.common.order.api.OrderApi getShopService() {
        if (shopService == null) {
            shopService = new BaseRequestHandler();
        }

        return shopService;
    }

    @Override
    public ShopApi getGoodsService() {
        if (goodsService == null) {
            goodsService = new ApiProvider();
        }

        return goodsService;
    }

    @Override
    public MessageApi getAddressService() {
        if (addressService == null) {
            addressService = new ContentRemoteSource();
        }

        return addressService;
    }

    @Override
    public AdApi getAdApi() {
        if (adApi == null) {
            // This is a separate ContentRemoteSource from the one getAddressService caches, so the
            // two getters return different objects.
            adApi = new ContentRemoteSource();
        }

        return adApi;
    }

    @Override
    public ListService getListService() {
        if (listService == null) {
            listService = new HealthInfoApi();
        }

        return listService;
    }

    /**
     * Extends ErrorHandler, so a params object also provides the Volley error listener and the
     * success check used for its request.
     */
    public static class TokenParams extends ErrorHandler {

        public String getToken() {
            return ApiServiceImpl.token;
        }

        public String getExtra() {
            return null;
        }

    }

    /**
     * Adds user id, session id and coordinates; longitude and latitude are fetched from
     * LocationHelper on every call rather than stored here.
     */
    public static class LocationParams extends TokenParams {

        public Long getUserId() {
            return ApiServiceImpl.userId;
        }

        public Long getSessionId() {
            return ApiServiceImpl.sessionId;
        }

        public float getLongitude() {
            return LocationHelper.getLongitude();
        }

        public float getLatitude() {
            return LocationHelper.getLatitude();
        }

    }

    public static class ErrorHandler {

        public Response.ErrorListener createErrorListener() {
            // Every Volley failure, whatever its kind, reaches the global listener as onError with
            // an empty message. The VolleyError itself is not passed on, and if no listener is set
            // the failure is dropped.
            Response.ErrorListener listener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (errorListener != null) {
                        errorListener.onError("");
                    }
                }
            };

            return listener;
        }

        /**
         * Returns true only for a non-null model that reports success. A failed model whose code
         * is "2" is treated as a token error and reported through onTokenError. Any other failure,
         * and a null model, just return false, leaving the caller to handle them.
         */
        public boolean isSuccess(BaseModel model) {
            if (model != null) {
                if (model.isSuccess()) {
                    return true;
                } else if ("2".equals(model.getCode())) {
                    Log.d("ErrorImpl", model.getClass().getName());
                    if (errorListener != null) {
                        errorListener.onTokenError("");
                    }
                }
            }
            return false;
        }

    }
}
