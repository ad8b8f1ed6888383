/*
 * Adapts store and order endpoints to the ReplyService interface. Each method builds a request
 * with a session token, wraps it in a call whose listener converts the server model into app
 * entities, and returns that call. Every listener follows one pattern: isSuccess chooses between
 * onSuccess with converted data and onError with code "-1" and the server message, while network
 * failures go to createErrorListener(). Paging is zero-based for callers and one-based on the
 * server. Category and subcategory lookups share requestItems, which switches on whether an id is
 * given.
 */
package com.teldabex.app.libbusiness.common.order.api2;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.GroupClass;
import com.h.a.model.GroupEvaluates;
import com.h.a.model.GroupOrder2;
import com.h.a.model.POrderDetails;
import com.h.a.model.StoreAlbum;
import com.h.a.request.GroupClassListRequest;
import com.h.a.request.GroupClassListTask;
import com.h.a.request.GroupEvaluateListRequest;
import com.h.a.request.GroupEvaluateListTask;
import com.h.a.request.GroupOrderGetRequest;
import com.h.a.request.GroupOrderGetTask;
import com.h.a.request.UnusedOrderDetailsRequest;
import com.h.a.request.UnusedOrderDetailsCall;
import com.h.a.request.StoreAlbumListRequest;
import com.h.a.request.StoreAlbumListTask;
import com.service.api.request.TagListRequest;
import com.service.api.request.TagListTask;
import com.h.a.response.ErrorResponse;
import com.h.a.response.EvaluateResult;
import com.h.a.response.GroupClassResult;
import com.h.a.response.OrderDetailsData;
import com.h.a.response.OrderStatusResult;
import com.h.a.response.StoreAlbumResult;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.model.Attribute;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.SimplePriceEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.reply.ReplyService;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderApi extends ApiServiceImpl.TokenParams implements ReplyService {

    @Override
    public Request loadTags(
                      int type, String name,
                      final ApiService.Callback1<List<String>> callback) {
        // Sends the keyword and type to the tag list endpoint. On success the response body is not
        // read; the callback gets a one-element list holding "1", so callers only learn that the
        // call succeeded.
        TagListRequest request = new TagListRequest(getToken());
        request.setKeyword(name);
        request.setType(type);
        TagListTask call = new TagListTask(request, new Response.Listener() {
            public void handleResult(ErrorResponse result) {
                if (isSuccess(result)) {
                    List<String> list = new ArrayList<String>();
                    list.add("1");
                    callback.onSuccess(list);
                } else {
                    callback.onError("-1", result.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                // The listener is raw, so the response object is cast to the expected result type
                // here; an object of another type would throw ClassCastException.
                handleResult((ErrorResponse) o);
            }
        }, createErrorListener());
        return call;
    }

    @Override
    public Request loadCategories(ApiService.Callback1<List<ImageEntity>> callback) {
        // A null id makes requestItems ask for top-level categories.
        return requestItems(null, callback);
    }

    @Override
    public Request loadComments(
                          ReplyService.ReplyStatus status, Long id, int num, int size,
                          final ApiService.Callback2<List<CommentEntity>, Integer> callback) {
        // Requests normally use the extra token. The id -1 switches to the login token and is not
        // sent as a store id, because only positive ids are sent.
        String token = getExtra();
        if (id != null && id.equals(-1L)) {
            token = getToken();
        }
        GroupEvaluateListRequest request = new GroupEvaluateListRequest(token);
        request.setPageSize(size);
        // Callers count pages from 0 and the server from 1, so num 0 is sent as page 1.
        request.setPageNum(num + 1);
        if (id != null && id > 0) {
            request.setStoreId(id);
        }
        // un_reply maps to server status 2 and replied maps to 3. Any other status leaves stat at
        // -1, so no status filter is sent and all comments are listed.
        int stat = -1;
        switch (status) {
            case un_reply:
                stat = 2;
                break;
            case replied:
                stat = 3;
                break;
        }
        if (stat != -1) {
            request.setStatus(stat);
        }
        GroupEvaluateListTask call = new GroupEvaluateListTask(request, new Response.Listener() {
            public void handleResult(EvaluateResult result) {
                if (isSuccess(result)) {
                    List<CommentEntity> list = new ArrayList<CommentEntity>();
                    List<GroupEvaluates> evaluteLlist = result.getEvaluateList();
                    // An empty or null list still produces onSuccess with an empty list and the
                    // server total.
                    if (!ListUtils.isEmptyList(evaluteLlist)) {
                        for (GroupEvaluates item : evaluteLlist) {
                            CommentEntity entity = new CommentEntity();
                            entity.id = item.getOrderId();
                            // A null or empty goods name becomes "", so the name field is never
                            // null.
                            entity.name = TextUtils.isEmpty(item.getGoodsName()) ? "" : item.getGoodsName();
                            entity.content = item.getContent();
                            entity.replyContent = item.getReplyContent();
                            entity.username = item.getNickName();
                            entity.rating = DataConverter.toInt(item.getScore());
                            entity.iconUrl = item.getAvatarUrl();
                            String path = item.getPhotoUrls();
                            // Photo URLs arrive as one semicolon-separated string; for example
                            // "a.jpg;b.jpg" yields two image URLs. String.split drops trailing
                            // empty pieces, so "a.jpg;" yields one.
                            if (!TextUtils.isEmpty(path)) {
                                String[] parts = path.split(";");
                                entity.imgUrls.addAll(Arrays.asList(parts));
                            }
                            entity.time = DataConverter.toString(item.getEvaluateTime());
                            entity.replyTime = DataConverter.toString(item.getReplyTime());
                            list.add(entity);
                        }
                    }
                    // The second value is the server's total comment count, not the size of this
                    // page.
                    callback.onSuccess(list, DataConverter.toInt(result.getEvaluateTotal()));
                } else {
                    callback.onError("-1", result.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResult((EvaluateResult) o);
            }
        }, createErrorListener());
        return call;
    }

    @Override
    public Request loadReplies(Long id, int num, int size, final ApiService.Callback1<List<Attribute>> callback) {
        // Lists store album photos page by page using the login token. The store id is sent only
        // when positive, and num is zero-based as in loadComments.
        StoreAlbumListRequest request = new StoreAlbumListRequest(getToken());
        if (id != null && id > 0) {
            request.setStoreId(id);
        }
        request.setPageNum(num + 1);
        request.setPageSize(size);
        StoreAlbumListTask call = new StoreAlbumListTask(request, new Response.Listener() {
            public void handleResult(StoreAlbumResult result) {
                if (isSuccess(result)) {
                    List<Attribute> list = new ArrayList<Attribute>();
                    List<StoreAlbum> albumList = result.getStoreAlbumList();
                    // A null album list gives an empty result instead of an error.
                    if (albumList != null) {
                        for (StoreAlbum item : albumList) {
                            // Each album entry becomes an Attribute with id 0, its name and its
                            // photo URL.
                            list.add(new Attribute(0L, item.getName(), item.getPhotoUrl()));
                        }
                    }
                    callback.onSuccess(list);
                } else {
                    callback.onError("-1", result.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResult((StoreAlbumResult) o);
            }
        }, createErrorListener());
        return call;
    }

    @Override
    public Request loadRecords(Long id, final ApiService.Callback1<List<ImageEntity>> callback) {
        // With a non-null id this loads the children of that category; a null id behaves like
        // loadCategories.
        return requestItems(id, callback);
    }

    /**
     * Serves both category lookups. retType 1 without a parent asks for the top level, retType 2
     * with parentId asks for that category's children, and the listener reads the matching list
     * from the response.
     */
    private Request requestItems(final Long id, final ApiService.Callback1<List<ImageEntity>> callback) {
        GroupClassListRequest request = new GroupClassListRequest(getExtra());
        if (id == null) {
            request.setRetType(1);
        } else {
            request.setRetType(2);
            request.setParentId(id);
        }
        GroupClassListTask call = new GroupClassListTask(request, new Response.Listener() {
            public void handleResult(GroupClassResult result) {
                if (isSuccess(result)) {
                    List<ImageEntity> list = new ArrayList<ImageEntity>();
                    List<GroupClass> retList = null;
                    // The same id test as above picks the response list, because the two return
                    // types fill different fields.
                    if (id == null) {
                        retList = result.getGroupClassList();
                    } else {
                        retList = result.getClassDetails();
                    }
                    if (retList != null) {
                        for (GroupClass item : retList) {
                            ImageEntity entity = new ImageEntity();
                            entity.entityId = item.getId();
                            entity.title = item.getGcName();
                            entity.iconUrl = item.getMobileIcon();
                            list.add(entity);
                        }
                    }
                    callback.onSuccess(list);
                } else {
                    callback.onError("-1", result.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResult((GroupClassResult) o);
            }
        }, createErrorListener());
        return call;
    }

    @Override
    public Request loadThread(
                        Long id, final ApiService.Callback3<CouponEntity, ImageSpecEntity, List<CouponEntity>> callback) {
        // Sends the order id with LocationHelper's current latitude and longitude, widened to
        // double.
        UnusedOrderDetailsRequest request = new UnusedOrderDetailsRequest(getToken());
        request.setOrderId(id);
        request.setStoreLat((double) LocationHelper.getLatitude());
        request.setStoreLon((double) LocationHelper.getLongitude());
        UnusedOrderDetailsCall call = new UnusedOrderDetailsCall(request, new Response.Listener() {
            // On success the callback receives three values: the order summary, the store details
            // and the service list. If the response has no order details, all three stay empty and
            // the call still succeeds.
            public void handleResult(OrderDetailsData result) {
                if (isSuccess(result)) {
                    CouponEntity one = new CouponEntity();
                    new SimplePriceEntity();
                    ImageSpecEntity spec = new ImageSpecEntity();
                    List<CouponEntity> list = new ArrayList<CouponEntity>();
                    POrderDetails p = result.getOrderDetails();
                    if (p != null) {
                        one.id = p.getId();
                        one.name = p.getLocalGroupName();
                        one.storeName = p.getStoreName();
                        one.orderId = p.getOrderId();
                        one.mobile = p.getMobile();
                        one.userNickname = p.getUserNickname();
                        // The pay time string is copied unchanged into payTime, payTimeDisplay and
                        // setPayTimeText.
                        one.payTime = DataConverter.toString(p.getPayTime());
                        one.payTimeDisplay = DataConverter.toString(p.getPayTime());
                        one.setPayTimeText(DataConverter.toString(p.getPayTime()));
                        one.endTime = DataConverter.toString(p.getEndTime());
                        one.paymentMark = p.getPaymentMark();
                        // price and mobilePrice both take the total price, while originalPrice
                        // keeps the server's original price.
                        one.price = one.mobilePrice = DataConverter.toFloat(p.getTotalPrice());
                        one.originalPrice = DataConverter.toFloat(p.getOriginalPrice());
                        // Order status codes 10, 20, 30, 50, 60 and 80 get a display text; any
                        // other code leaves statusText unchanged.
                        int status = DataConverter.toInt(p.getOrderStatus());
                        switch (status) {
                            case 10:
                                one.statusText = "待付款";
                                break;
                            case 20:
                                one.statusText = "未消费";
                                break;
                            case 30:
                                one.statusText = "已使用";
                                break;
                            case 50:
                                one.statusText = "已评价";
                                break;
                            case 60:
                                one.statusText = "已评价";
                                break;
                            case 80:
                                one.statusText = "已过期";
                                break;
                        }
                        // Types 1 and 2 have their own labels; every other value falls through to
                        // the default scan-payment label.
                        int type = DataConverter.toInt(p.getOrderType());
                        switch (type) {
                            case 1:
                                one.orderTypeText = "线上订单";
                                break;
                            case 2:
                                one.orderTypeText = "线下刷卡订单";
                                break;
                            default:
                                one.orderTypeText = "扫码支付";
                        }
                        // Store data is carried in the ImageSpecEntity fields as they are: the
                        // address in resolution, the distance in dpi, the telephone in colorMode,
                        // the latitude in scaleX and the longitude in scaleY.
                        spec.resolution = p.getStoreAddress();
                        spec.dpi = DataConverter.toInt(p.getDistance());
                        spec.colorMode = p.getStoreTelephone();
                        spec.title = p.getStoreName();
                        spec.scaleX = DataConverter.toFloat(p.getStoreLat());
                        spec.scaleY = DataConverter.toFloat(p.getStoreLon());
                        List<GroupOrder2> items = p.getServiceList();
                        // A null service list leaves the list empty, while the summary and store
                        // details are still filled.
                        if (items != null) {
                            for (GroupOrder2 item : items) {
                                CouponEntity temp = new CouponEntity();
                                temp.id = item.getGroupId();
                                temp.iconUrl = item.getGroupAccPath();
                                temp.groupSn = item.getGroupSn();
                                temp.name = item.getGroupName();
                                // Each service keeps its own total price in both price fields.
                                temp.price = temp.mobilePrice = DataConverter.toFloat(item
                                        .getTotalPrice());
                                temp.status = DataConverter.toInt(item.getStatus());
                                // Per-service status 6 is rewritten to 0 with the same text as 0,
                                // so later code sees it as unused. Codes without a case keep their
                                // number and get no statusText.
                                switch (temp.status) {
                                    case 0:
                                        temp.statusText = "未使用";
                                        break;
                                    case 1:
                                        temp.statusText = "已使用";
                                        break;
                                    case 3:
                                        temp.statusText = "退款审核中";
                                        break;
                                    case 5:
                                        temp.statusText = "审核通过";
                                        break;
                                    case 6:
                                        temp.status = 0;
                                        temp.statusText = "未使用";
                                        break;
                                    case 7:
                                        temp.statusText = "退款完成";
                                        break;
                                }
                                list.add(temp);
                            }
                        }
                    }
                    callback.onSuccess2(one, spec, list);
                } else {
                    callback.onError("-1", result.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResult((OrderDetailsData) o);
            }
        }, createErrorListener());
        return call;
    }

    @Override
    public Request checkReplied(Long id, final ApiService.Callback1<Boolean> callback) {
        // Fetches only the order status for the given id, using the login token.
        GroupOrderGetRequest request = new GroupOrderGetRequest(getToken());
        request.setOrderId(id);
        GroupOrderGetTask call = new GroupOrderGetTask(request, new Response.Listener() {
            public void handleResult(OrderStatusResult result) {
                if (isSuccess(result)) {
                    int status = DataConverter.toInt(result.getOrderStatus());
                    // Only order status 20 counts as true; any other successful status, for
                    // example 30, reports false.
                    callback.onSuccess(status == 20 ? true : false);
                } else {
                    callback.onError("-1", result.getMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResult((OrderStatusResult) o);
            }
        }, createErrorListener());
        return call;
    }

}
