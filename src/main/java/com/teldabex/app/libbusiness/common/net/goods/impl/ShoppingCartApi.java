/*
 * Handles saved addresses, child entries under a parent id, and cart-item removal and count
 * updates. Each call turns its arguments into a request built from the token and returns the task
 * unsent. List replies are mapped into AddressEntity or Entity objects. Calls whose reply carries
 * no data report plain true through confirmed(), the static helper that GoodsApi.addConsult also
 * uses. Error text differs between calls: some pass the server message, others the fixed text
 * "error" or an empty string. Every failure that is not a transport error uses code "-1".
 */
package com.teldabex.app.libbusiness.common.net.goods.impl;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.Address;
import com.h.a.model.UserAddress;
import com.h.a.request.AddressListRequest;
import com.h.a.request.AddressListTask;
import com.server.api.request.AddressDefaultRequest;
import com.server.api.request.AddressDeleteRequest;
import com.server.api.request.AddressSaveRequest;
import com.server.api.request.AddressSaveTask;
import com.app.api.base.ApiParams;
import com.app.api.base.ApiRequest;
import com.server.api.request.CartItemCountRequest;
import com.server.api.request.CartItemRemoveRequest;
import com.server.api.request.CartItemRemoveTask;
import com.server.api.request.CartItemsDeleteRequest;
import com.server.api.request.CartItemsDeleteTask;
import com.server.api.request.UserAddressListRequest;
import com.server.api.request.UserAddressListTask;
import com.h.a.response.AddressBookData;
import com.h.a.response.AddressListData;
import com.h.a.response.EmptyInfoData;
import com.h.a.response.EmptyMessageData;
import com.h.a.response.EmptyResultData;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Address and cart-item calls behind OrderApi.OrderItemApi. Each method builds a request from
 * getToken(), attaches a response listener and the shared createErrorListener(), and returns
 * the task to the caller.
 */
public class ShoppingCartApi extends ApiServiceImpl.TokenParams implements OrderApi.OrderItemApi {
    @Override
    public Request listCartItems(final Callback1<List<AddressEntity>> callback) {
        // Asks with the default flag set to false and maps every returned address, taking
        // isDefault from getDefaultVal. A failure or a missing list reports the fixed text
        // "error", not the server message.
        AddressListRequest httpRequest = new AddressListRequest(getToken());
        httpRequest.setDefaultFlag(false);
        AddressListTask httpTask = new AddressListTask(httpRequest, new Response.Listener<AddressBookData>() {
            @Override
            public void onResponse(AddressBookData response) {
                if (isSuccess(response)) {
                    List<UserAddress> addresses = response.getUserAddressAll();
                    if (addresses != null) {
                        List<AddressEntity> addressList = new ArrayList<AddressEntity>();
                        for (UserAddress address : addresses) {
                            AddressEntity item = new AddressEntity();
                            item.entityId = address.getId();
                            item.areaId = address.getAreaId();
                            item.title = address.getTrueName();
                            item.areaInfo = address.getAreaInfo();
                            item.zip = address.getZip();
                            item.telephone = address.getTelephone();
                            item.mobile = address.getMobile();
                            item.isDefault = DataConverter.toBoolean(address.getDefaultVal());
                            // A null province, city or district part shows up as the text "null"
                            // in the joined name.
                            item.areaName = address.getProvince() + address.getCity() + address.getDistrict();
                            addressList.add(item);
                        }
                        callback.onSuccess(addressList);
                    } else {
                        callback.onError("-1", "error");
                    }
                } else {
                    callback.onError("-1", "error");
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    @Override
    public Request listCartAddresses(Long step, final Callback1<List<Entity>> callback) {
        // step is sent as the parent id, and each returned child keeps only its id and name.
        UserAddressListRequest request = new UserAddressListRequest(getToken());
        request.setParentId(step);
        UserAddressListTask task = new UserAddressListTask(request, new Response.Listener<AddressListData>() {
            @Override
            public void onResponse(AddressListData response) {
                if (isSuccess(response)) {
                    List<Address> addresses = response.getAddressList();
                    if (addresses != null) {
                        List<Entity> counterList = new ArrayList<Entity>();
                        for (Address address : addresses) {
                            Entity item = new Entity();
                            item.entityId = address.getId();
                            item.title = address.getName();
                            counterList.add(item);
                        }
                        callback.onSuccess(counterList);
                    } else {
                        callback.onError("-1", "error");
                    }
                } else {
                    callback.onError("-1", "error");
                }
            }
        }, createErrorListener());
        return task;
    }

    @Override
    public Request updateCartItem(AddressEntity address, final Callback1<Boolean> callback) {
        AddressSaveRequest request = new AddressSaveRequest(getToken());
        // an id of 0 marks a new address
        if (address.entityId != null && address.entityId == 0) {
            // The change is made on the caller's own object, so its entityId stays null after this
            // call.
            address.entityId = null;
        }
        request.setId(address.entityId);
        request.setTrueName(address.title);
        request.setAreaDetail(address.areaInfo);
        request.setTelephone(address.telephone);
        request.setMobile(address.mobile);
        request.setAreaId(address.areaId);
        request.setZip(address.zip);
        request.setDefaultVal(address.isDefault);
        AddressSaveTask task = new AddressSaveTask(request, new Response.Listener<EmptyInfoData>() {
            @Override
            public void onResponse(EmptyInfoData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(true);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return task;
    }

    @Override
    public Request deleteCartItems(Long[] entityIds, final Callback1<Boolean> callback) {
        CartItemsDeleteTask httpTask = null;
        CartItemsDeleteRequest httpRequest = new CartItemsDeleteRequest(getToken());
        // When the joined id string is null or empty, for example from an empty array, nothing is
        // sent. The method then returns null and the callback never runs.
        String users = DataConverter.toString(entityIds, ",");
        if (TextUtils.isEmpty(users)) {
            httpTask = null;
        } else {
            httpRequest.setIds(users);
            httpTask = new CartItemsDeleteTask(httpRequest, new Response.Listener<EmptyMessageData>() {
                @Override
                public void onResponse(EmptyMessageData response) {
                    if (isSuccess(response)) {
                        callback.onSuccess(true);
                    } else {
                        callback.onError("-1", "error");
                    }
                }
            }, createErrorListener());
        }
        return httpTask;
    }

    @Override
    public Request removeCartItem(Long cartId, final Callback1<Boolean> callback) {
        CartItemRemoveTask httpTask = null;
        CartItemRemoveRequest httpRequest = new CartItemRemoveRequest(getToken());
        httpRequest.setId(cartId);
        httpTask = new CartItemRemoveTask(httpRequest, new Response.Listener<EmptyResultData>() {
            @Override
            public void onResponse(EmptyResultData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(true);
                } else {
                    // Failure passes an empty message, unlike the other calls in this class.
                    callback.onError("-1", "");
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    @Override
    public Request updateCartItemCount(Long cartId, int count, final Callback1<Boolean> callback) {
        CartItemCountRequest httpRequest = new CartItemCountRequest(getToken());
        httpRequest.setId(cartId);
        httpRequest.setCount(count);
        // The new count is sent as given, with no range check here. The reply goes through the
        // shared confirmed() handling.
        return confirmed(this, httpRequest, callback);
    }

    /** Sends a call whose reply only tells whether it went through: true, or the server's message. */
    static Request confirmed(final ApiServiceImpl.ErrorHandler api, ApiParams params, final Callback1<Boolean> callback) {
        // Static and package-visible so GoodsApi can reuse it. The api argument supplies both the
        // success test and the transport error listener, so each caller's own handlers apply. It
        // builds a generic ApiRequest straight from the params instead of a dedicated task class.
        return new ApiRequest<EmptyResultData>(params, new Response.Listener<EmptyResultData>() {
            @Override
            public void onResponse(EmptyResultData response) {
                if (api.isSuccess(response)) {
                    callback.onSuccess(true);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, api.createErrorListener());
    }
    @Override
    public Request deleteAddresses(Long[] entityIds, final Callback1<Boolean> callback) {
        AddressDeleteRequest request = new AddressDeleteRequest(getToken());
        // The ids are joined with commas and sent without the empty-string check that
        // deleteCartItems makes.
        request.setIds(DataConverter.toString(entityIds, ","));
        return confirmed(this, request, callback);
    }

    @Override
    public Request setDefaultAddress(Long entityId, final Callback1<Boolean> callback) {
        AddressDefaultRequest request = new AddressDefaultRequest(getToken());
        request.setId(entityId);
        // Marks one address id as the default; success yields true through confirmed().
        return confirmed(this, request, callback);
    }
}
