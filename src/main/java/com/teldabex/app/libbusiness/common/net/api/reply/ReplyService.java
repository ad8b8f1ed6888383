/*
 * Declares calls for tags, categories, comments, replies, records and threads. Each returns a
 * Volley Request and reports its result through an ApiService callback.
 */
package com.teldabex.app.libbusiness.common.net.api.reply;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.model.Attribute;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public interface ReplyService {
    enum ReplyStatus {none, un_reply, replied}

    Request loadTags(int pageSize, String workType, ApiService.Callback1<List<String>> callback);

    Request loadCategories(ApiService.Callback1<List<ImageEntity>> callback);

    /**
     * Paged by pageNumber and pageSize, like loadReplies. Callback2 delivers the list of comments
     * together with an Integer as its second value.
     */
    Request loadComments(ReplyStatus replyStatus,
                                         Long workId, int pageNumber, int pageSize,
                                         ApiService.Callback2<List<CommentEntity>, Integer> callback);

    Request loadReplies(Long thumbId, int pageNumber,
                                        int pageSize, ApiService.Callback1<List<Attribute>> callback);

    Request loadRecords(Long replyId,
                                        ApiService.Callback1<List<ImageEntity>> callback);

    /**
     * Reports through Callback3, so success arrives at onSuccess2 with a coupon entity, an image
     * spec entity and a list of coupon entities.
     */
    Request loadThread(
            Long replyId,
            ApiService.Callback3<CouponEntity, ImageSpecEntity, List<CouponEntity>> callback);

    Request checkReplied(Long thumbId, ApiService.Callback1<Boolean> callback1);
}
