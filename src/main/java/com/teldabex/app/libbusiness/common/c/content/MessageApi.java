package com.teldabex.app.libbusiness.common.c.content;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

/**
 * Topic is a Long when sending but an Integer when listing.
 */
public interface MessageApi {
    //上传内容
    Request sendMessage(Long topic, String content,MessageKind kind,ApiService.Callback1<String> callback);

    //查询已发布内容
    Request getMessageList(Integer topic,ApiService.Callback1<List<com.teldabex.app.libbusiness.common.model.Entity>> callback);


    Request getFeed(String id, ApiService.Callback2<List<FeedItem>,String> entityList1);


    /**
     * Same callback shape as getFeed: the list of items plus a String.
     */
    Request getFeedDetail(String itemId, ApiService.Callback2<List<FeedItem>,String> entityList);


    /**
     * posting is ordinal 0 and information is ordinal 1.
     */
    enum MessageKind {posting, information}
}
