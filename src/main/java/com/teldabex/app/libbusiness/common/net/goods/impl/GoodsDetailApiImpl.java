/*
 * Requests the detail of one goods item by id and maps the server's store body into a Placement,
 * with title, icon, horizontal and vertical offsets and scale, for the callback. A failed response
 * goes to onError and transport errors go to the inherited error listener.
 */
package com.teldabex.app.libbusiness.common.net.goods.impl;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.StoreInfoBody;
import com.sdk.api.request.StoreHolderApi;
import com.sdk.api.request.StoreHolderRequest;
import com.h.a.response.StoreHolderData;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.ReviewApi;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

public class GoodsDetailApiImpl extends ApiServiceImpl.TokenParams implements ReviewApi {

	@Override
	public Request getGoodsDetail(Long goodsId, final ApiService.Callback1<Placement> callback) {
		StoreHolderApi api = new StoreHolderApi(getExtra());
		api.setGoodsId(goodsId);
		StoreHolderRequest request = new StoreHolderRequest(api, new Response.Listener<StoreHolderData>() {

			@Override
			public void onResponse(StoreHolderData response) {
				if (isSuccess(response)) {
					StoreInfoBody body = response.getStoreInfo();
					Placement placement = new Placement();
					placement.entityId = body.getEntityId();
					placement.title = body.getTitle();
					placement.iconUrl = body.getIconUrl();
					// The offsets and scale are parsed from the body through
					// DataConverter.toFloat; the id, title and icon URL are copied unchanged.
					placement.offsetY = DataConverter.toFloat(body.getOffsetY());
					placement.scale = DataConverter.toFloat(body.getScale());
					placement.offsetX = DataConverter.toFloat(body.getOffsetX());
					callback.onSuccess(placement);
				} else {
					// As in the other goods requests, a failure reports the fixed code "-1" along
					// with the server's message.
					callback.onError("-1", response.getMessage());
				}
			}
		}, createErrorListener());
		return request;
	}
}
