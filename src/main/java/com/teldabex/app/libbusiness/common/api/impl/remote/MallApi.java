/*
 * Implements the cart API on top of a remote report service. Each public method fills a params
 * object that carries the token, wraps it in a request with an anonymous Volley listener, and
 * returns that request to the caller. When a response arrives, onResponse casts it to the expected
 * data class, and handleResponse checks isSuccess in all but one method. It then turns the server
 * models into ReportEntity, OrderItemEntity or Entity through the private conversion helpers, and
 * transport errors go to the shared createErrorListener(). The only per-instance state is
 * pagedReports, which fetchPagedOrders uses to carry normal and abnormal counts across the pages
 * of one report.
 */
package com.teldabex.app.libbusiness.common.api.impl.remote;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.Report;
import com.h.a.model.ResultDetails;
import com.h.a.model.ResultGroup;
import com.h.a.model.ResultItem;
import com.h.a.request.ReportAddParams;
import com.h.a.request.ReportAddRequest;
import com.h.a.request.ReportCheckListParams;
import com.h.a.request.ReportCheckListRequest;
import com.h.a.request.ReportDetailsParams;
import com.h.a.request.ReportDetailsRequest;
import com.h.a.request.ReportItemParams;
import com.h.a.request.ReportItemRequest;
import com.h.a.request.ReportRepDetailsParams;
import com.h.a.request.ReportRepDetailsRequest;
import com.h.a.request.ReportSearchParams;
import com.h.a.request.ReportSearchRequest;
import com.h.a.request.ResultClassListParams;
import com.h.a.request.ResultClassListRequest;
import com.h.a.request.ResultDetailsParams;
import com.h.a.request.ResultDetailsRequest;
import com.h.a.request.ResultDetailsSaveParams;
import com.h.a.request.ResultDetailsSaveRequest;
import com.h.a.request.ResultDetailsUpdateParams;
import com.h.a.request.ResultDetailsUpdateRequest;
import com.h.a.response.CircleReportData;
import com.h.a.response.EmptyListData;
import com.h.a.response.EmptyStatusData;
import com.h.a.response.ReportData;
import com.h.a.response.ReportHolderData;
import com.h.a.response.ReportWrapData;
import com.h.a.response.ResultGroupData;
import com.h.a.response.ResultItemData;
import com.h.a.response.ResultItemListData;
import com.h.a.response.UserDetailsData;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.OrderItemEntity;
import com.teldabex.app.libbusiness.common.model.ReportEntity;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getToken(), isSuccess and createErrorListener() are not defined here; they come from the
 * ApiServiceImpl.TokenParams base, so every request built below carries that token.
 */
public class MallApi extends ApiServiceImpl.TokenParams implements OrderApi.CartApi {
    /** Each report's entity as its item pages last gave it (see fetchPagedOrders). */
    private final Map<Long, ReportEntity> pagedReports = new HashMap<>();

    /**
     * Converts one result detail into an OrderItemEntity, and a null detail yields an entity with
     * only default field values. The type is kept in minQty, and checked is true only when the
     * result string is exactly "0", the same value toOrderModel counts as normal.
     */
    private OrderItemEntity toScheduleModel(ResultDetails schedule) {
        OrderItemEntity model = new OrderItemEntity();
        if (schedule != null) {
            model.entityId = schedule.getId();
            model.code = schedule.getPhysicalName();
            model.minQty = schedule.getType();
            // The type is compared through its string form, so only a type of 0 takes the value
            // branch, where the reference value becomes fileName and the measured value becomes
            // desc. Any other type puts a fixed label in both fields: the first label only when
            // the reference value is exactly "1", and the second for null or any other string.
            if (TextUtils.equals(String.valueOf(schedule.getType()), "0")) {
                model.fileName = schedule.getReferenceValue();
                model.desc = schedule.getValue();
            } else {
                model.fileName = TextUtils.equals(schedule.getReferenceValue(), "1") ? "阳性" : "阴性";
                model.desc = TextUtils.equals(schedule.getReferenceValue(), "1") ? "阳性" : "阴性";
            }
            model.checked = TextUtils.equals("0", schedule.getResult());
        }
        return model;
    }

    /**
     * Converts one result item for the schedule, search and detail callbacks, and a null item
     * yields a default entity. Unlike toScheduleModel, the type is compared numerically.
     */
    private OrderItemEntity toSlotModel(ResultItem schedule) {
        OrderItemEntity model = new OrderItemEntity();
        if (schedule != null) {
            model.entityId = schedule.getId();
            model.code = schedule.getItemName();
            model.minQty = schedule.getType();
            if (schedule.getType() == 0) {
                // Builds the range text with no spaces, so a min of 3.5, a max of 5.5 and a unit
                // of "g" give "3.5-5.5g".
                model.desc = schedule.getMinValue() + "-" + schedule.getMaxValue() + schedule.getUnit();
            } else {
                model.desc = TextUtils.equals(String.valueOf(schedule.getReferenceValue()), "0") ? "阴" : "阳";
                // the choice form reads "0" as negative
                model.desc = String.valueOf(schedule.getReferenceValue());
            }
        }
        return model;
    }

    /**
     * Converts a report header and tallies its result details, and a null report yields a default
     * entity with no counts added.
     */
    private ReportEntity toOrderModel(Report order) {
        ReportEntity model = new ReportEntity();
        if (order != null) {
            model.entityId = order.getId();
            model.name = order.getName();
            model.hospital = order.getHospital();
            // getCreateTime() must be non-null here, because getTime() is called on it directly.
            model.time = order.getCreateTime().getTime();
            model.doctorName = order.getDoctorName();
            model.status = order.getStatus();
            model.reportNo = order.getReportNo();
            model.fileUrl = order.getFileUrl();
            model.remark = order.getRemark();
            // result "0" marks a normal item, as toScheduleModel reads it
            if (order.getResultDetails() != null) {
                // Any result other than exactly "0", null included, counts as abnormal, so results
                // "0", "1" and "0" give normalCount 2 and abnormalCount 1.
                for (ResultDetails d : order.getResultDetails()) {
                    if (TextUtils.equals("0", d.getResult())) {
                        model.normalCount++;
                    } else {
                        model.abnormalCount++;
                    }
                }
            }
        }
        return model;
    }

    /**
     * This helper and the two list helpers after it always return a new list that keeps the input
     * order, and the list is empty for a null or empty input. A null element still becomes a
     * default entity rather than being skipped, so sizes match the input.
     */
    private List<OrderItemEntity> toScheduleModels(List<ResultDetails> schedules) {
        List<OrderItemEntity> entities = new ArrayList<OrderItemEntity>();
        if (!ListUtils.isEmptyList(schedules)) {
            for (ResultDetails o : schedules) {
                entities.add(toScheduleModel(o));
            }
        }
        return entities;
    }

    private List<OrderItemEntity> toSlotModels(List<ResultItem> schedules) {
        List<OrderItemEntity> entities = new ArrayList<OrderItemEntity>();
        if (!ListUtils.isEmptyList(schedules)) {
            for (ResultItem o : schedules) {
                entities.add(toSlotModel(o));
            }
        }
        return entities;
    }

    private List<ReportEntity> toOrderModels(List<Report> orders) {
        List<ReportEntity> entities = new ArrayList<ReportEntity>();
        if (!ListUtils.isEmptyList(orders)) {
            for (Report o : orders) {
                entities.add(toOrderModel(o));
            }
        }
        return entities;
    }

    /**
     * Maps each result group to a generic Entity for fetchMembers. The description is the create
     * time passed through String.valueOf, with no date formatting.
     */
    private List<Entity> toMemberModels(List<ResultGroup> members) {
        List<Entity> entities = new ArrayList<Entity>();
        if (!ListUtils.isEmptyList(members)) {
            for (ResultGroup ResultGroup : members) {
                Entity entity = new Entity();
                entity.entityId = ResultGroup.getId();
                entity.title = ResultGroup.getGroupName();
                entity.description = String.valueOf(ResultGroup.getCreateTime());
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * When the response is flagged as failed, the callback is never invoked. Only transport errors
     * reach createErrorListener().
     */
    @Override
    public Request fetchMembers(final Callback1<List<Entity>> callback) {
        // Sends no class id, unlike fetchSchedules, which reuses these same params and request
        // classes with an id set.
        ResultClassListParams mOrderListRequest = new ResultClassListParams(getToken());
        ResultClassListRequest mOrderListTask = new ResultClassListRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(ResultGroupData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(toMemberModels(response.getResultGroupBOs()));
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ResultGroupData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request fetchOrders(Integer pos, Integer limit, final Callback1<List<ReportEntity>> callback) {
        ReportCheckListParams mOrderListRequest = new ReportCheckListParams(getToken());
        // pos is sent as the page size and limit plus one as the page number, so pos 20 and limit
        // 0 ask for page 1 with up to 20 reports.
        mOrderListRequest.setPageSize(pos);
        mOrderListRequest.setPageNum(limit + 1);
        ReportCheckListRequest mOrderListTask = new ReportCheckListRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(CircleReportData response) {
                // A failed response calls neither onSuccess nor onError, so the callback hears
                // nothing, while an empty circle list gives an empty result.
                if (isSuccess(response)) {
                    callback.onSuccess(toOrderModels(response.getCircle()));
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((CircleReportData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request fetchSchedules(Long pid, final Callback1<List<OrderItemEntity>> callback) {
        ResultClassListParams mOrderListRequest = new ResultClassListParams(getToken());
        // Narrows the member-list request to one result class by its id.
        mOrderListRequest.setResultClassId(pid);
        ResultClassListRequest mOrderListTask = new ResultClassListRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(ResultGroupData response) {
                if (isSuccess(response)) {
                    // Prefers resultItemBOs and falls back to usingResultItemBOs only when the
                    // first is null or empty. If both are empty, the callback still gets an empty
                    // list.
                    if (!ListUtils.isEmptyList(response.getResultItemBOs())) {
                        callback.onSuccess(toSlotModels(response.getResultItemBOs()));
                    } else {
                        callback.onSuccess(toSlotModels(response.getUsingResultItemBOs()));
                    }
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ResultGroupData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request fetchStatus(Long pid, final Callback2<String, String> callback) {
        ReportRepDetailsParams mOrderListRequest = new ReportRepDetailsParams(getToken());
        mOrderListRequest.setRepId(pid);
        ReportRepDetailsRequest mOrderListTask = new ReportRepDetailsRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(ReportWrapData response) {
                if (isSuccess(response)) {
                    Report report = response.getReport();
                    // A successful response without a report goes to onError with an empty code
                    // and message. This is the one failure path in the class that reaches the
                    // callback.
                    if (report == null) {
                        callback.onError("", "");
                        return;
                    }
                    String status = "";
                    // Status 1, 2 and 3 map to three fixed labels. Any other value leaves status
                    // empty but still calls onSuccess, so status 4 gives (reportNo, "").
                    switch (report.getStatus()) {
                        case 1:
                            status = "未提交";
                            break;
                        case 2:
                            status = "待处理";
                            break;
                        case 3:
                            status = "已处理";
                            break;
                    }
                    callback.onSuccess(report.getReportNo(), status);
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ReportWrapData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request fetchPagedOrders(Long pid, Integer pos, Integer limit, final Callback2<ReportEntity, List<OrderItemEntity>> callback) {
        ResultDetailsParams mOrderListRequest = new ResultDetailsParams(getToken());
        mOrderListRequest.setResultId(pid);
        // Paging follows fetchOrders: pos is the page size and limit + 1 the page number, so limit
        // 0 is the first page.
        mOrderListRequest.setPageSize(pos);
        mOrderListRequest.setPageNum(limit + 1);
        ResultDetailsRequest mOrderListTask = new ResultDetailsRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(ReportHolderData response) {
                // A failed response, or one without a report, ends here with no callback at all.
                if (!isSuccess(response) || response.getReport() == null) {
                    return;
                }
                ReportEntity report = toOrderModel(response.getReport());
                // a later page holds only its own items: the report's counts are those of its pages loaded so far
                ReportEntity before = pagedReports.put(pid, report);
                // On the first page (limit 0), the counts start fresh. On a later page, put
                // returns the entity stored for pid earlier while storing the new one, and its
                // counts are added to report, which is the object now held in the map. The map
                // therefore keeps a running total: page 0 with 3 normal and 1 abnormal, then page
                // 1 with 2 normal and 0 abnormal, reports 5 and 1.
                if (limit > 0 && before != null) {
                    report.normalCount += before.normalCount;
                    report.abnormalCount += before.abnormalCount;
                }
                // The item list holds only this page's details, while the counts passed with it
                // are cumulative.
                callback.onSuccess(report, toScheduleModels(response.getReport().getResultDetails()));
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ReportHolderData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request updateQuantity(Long orderId, Long itemId, Integer qty, boolean isText, final Callback1<String> callback) {
        ResultDetailsSaveParams mOrderListRequest = new ResultDetailsSaveParams(getToken());
        mOrderListRequest.setReplyId(orderId);
        mOrderListRequest.setValue(qty);
        // isText decides which field carries itemId: the details id when true, the item id
        // otherwise. qty is sent as the value either way.
        if (isText) {
            mOrderListRequest.setDetailsId(itemId);
        } else {
            mOrderListRequest.setItemId(itemId);
        }
        ResultDetailsSaveRequest mOrderListTask = new ResultDetailsSaveRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(EmptyListData response) {
                if (isSuccess(response)) {
                    // Success carries no data, only an empty string.
                    callback.onSuccess("");
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((EmptyListData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request submitBooking(Long orderId, String name, String hname, String time, final Callback1<ReportEntity> callback) {
        ReportAddParams mOrderListRequest = new ReportAddParams(getToken());
        mOrderListRequest.setReportName(name);
        mOrderListRequest.setTime(hname);
        mOrderListRequest.setHospital(time);
        // Only a positive orderId is sent as the reply id, and 0 or less leaves it unset. orderId
        // is unboxed for the comparison, so it must not be null.
        if (orderId > 0) {
            mOrderListRequest.setReplyId(orderId);
        }
        ReportAddRequest mOrderListTask = new ReportAddRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(ReportData response) {
                // There is no isSuccess check here, so every response reaches onSuccess. A
                // response with a null report becomes a default ReportEntity.
                callback.onSuccess(toOrderModel(response.getReport()));
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ReportData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request searchSchedules(String query, final Callback1<List<OrderItemEntity>> callback) {
        ReportSearchParams mOrderListRequest = new ReportSearchParams(getToken());
        // The query goes out as the name filter, and matches are converted the same way as
        // fetchSchedules items.
        mOrderListRequest.setName(query);
        ReportSearchRequest mOrderListTask = new ReportSearchRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(ResultItemListData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(toSlotModels(response.getResultItemBOs()));
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ResultItemListData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request fetchDetail(Long slotId, final Callback1<OrderItemEntity> callback) {
        ReportItemParams mOrderListRequest = new ReportItemParams(getToken());
        mOrderListRequest.setItemId(slotId);
        ReportItemRequest mOrderListTask = new ReportItemRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(ResultItemData response) {
                if (isSuccess(response)) {
                    // A successful response with a null item yields a default entity rather than
                    // an error.
                    callback.onSuccess(toSlotModel(response.getResultItem()));
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ResultItemData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request fetchSummary(Long pid, final Callback1<OrderItemEntity> callback) {
        ReportDetailsParams mOrderListRequest = new ReportDetailsParams(getToken());
        mOrderListRequest.setReportId(pid);
        ReportDetailsRequest mOrderListTask = new ReportDetailsRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(UserDetailsData response) {
                if (isSuccess(response)) {
                    // The details are converted with the same mapping as each item of
                    // fetchPagedOrders, so the value-or-label rules and the checked flag apply
                    // here too.
                    callback.onSuccess(toScheduleModel(response.getUserDetails()));
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((UserDetailsData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request cancelBooking(Long orderId, final Callback1<String> callback) {
        ResultDetailsUpdateParams mOrderListRequest = new ResultDetailsUpdateParams(getToken());
        // Only the reply id is sent, and success again reports an empty string.
        mOrderListRequest.setReplyId(orderId);
        ResultDetailsUpdateRequest mOrderListTask = new ResultDetailsUpdateRequest(
                mOrderListRequest, new Response.Listener() {
            public void handleResponse(EmptyStatusData response) {
                if (isSuccess(response)) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((EmptyStatusData) o);
            }
        }, createErrorListener());
        return mOrderListTask;
    }
}
