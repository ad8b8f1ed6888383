/*
 * Fetches product categories at three depths and turns each returned item into an ImageEntity
 * holding its id, name and icon URL. The three public methods differ only in the level number and
 * parent id they pass to requestCategories. That method builds the request, attaches a listener
 * that maps the reply, and returns the task without sending it. Transport failures go to
 * createErrorListener().
 */
package com.teldabex.app.libbusiness.common.net.goods.impl;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.GoodType;
import com.server.api.request.CategoryRequest;
import com.server.api.request.CategoryTask;
import com.h.a.response.GoodsClassResult;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Category lookups. The requests are built from getExtra(), not from getToken() as
 * elsewhere in this package.
 */
public class CategoryApi extends ApiServiceImpl.TokenParams implements OrderApi.FootprintApi {
    /**
     * Nothing here sends the task; the caller must queue the returned request. A failed reply and
     * a successful reply with no list both reach onError with code "-1" and the server message. So
     * onSuccess always gets a non-null list, which can be empty.
     */
    private Request requestCategories(int level, Long parentTypeId, final Callback1<List<ImageEntity>> callback) {
        CategoryRequest httpRequest = new CategoryRequest(getExtra());
        httpRequest.setLevel(level);
        httpRequest.setParentId(parentTypeId);
        CategoryTask httpTask = new CategoryTask(httpRequest, new Response.Listener<GoodsClassResult>() {
            @Override
            public void onResponse(GoodsClassResult response) {
                if (isSuccess(response)) {
                    List<GoodType> list = response.getGoodsClassList();
                    if (list != null) {
                        List<ImageEntity> typeList = new ArrayList<ImageEntity>();
                        for (GoodType item : list) {
                            Long typeId = item.getId();
                            String typeName = item.getName();
                            String iconUrl = item.getIconUrl();
                            typeList.add(new ImageEntity(typeId, typeName, iconUrl));
                        }
                        callback.onSuccess(typeList);
                    } else {
                        callback.onError("-1", response.getMessage());
                    }
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    @Override
    public Request getRootCategories(final Callback1<List<ImageEntity>> callback) {
        // Root lookups use level 1 with no parent id. Sub-categories use level 2 with the chosen
        // type id, and the tree call uses level 3.
        return requestCategories(1, null, callback);
    }

    @Override
    public Request getSubCategories(Long typeId, final Callback1<List<ImageEntity>> callback) {
        return requestCategories(2, typeId, callback);
    }

    @Override
    public Request getCategoryTree(Long typeId, final Callback1<List<ImageEntity>> callback) {
        return requestCategories(3, typeId, callback);
    }
}
