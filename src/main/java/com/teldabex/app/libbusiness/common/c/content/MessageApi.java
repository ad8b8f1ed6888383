/*
 * Declares the content calls: each takes its inputs plus a typed ApiService callback whose type
 * parameters give the result types, and returns the Volley Request so the caller can keep it and
 * cancel it.
 */
package com.teldabex.app.libbusiness.common.c.content;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;

import java.util.List;

public interface MessageApi {
    //上传内容
    Request queryItemStatus(Long itemId, String tipsType, MessageKind messageKind, Callback1<String> callback);

    //查询已发布内容
    Request loadItemsByType(Integer type, Callback1<List<Entity>> callback);


    Request searchItems(String posCode, Callback2<List<FeedItem>, String> callback);


    Request loadRecommendations(String posCode, Callback2<List<FeedItem>, String> callback);


    /**
     * Fixed choice passed to queryItemStatus; only these two kinds exist.
     */
    enum MessageKind {posting, information}

}
