/*
 * Shows the user's messages as a paged pull-to-refresh list and sends each tapped message to a
 * screen chosen by its type, receive type and page type. loadData fetches pages of pageSize items
 * at currPage, which pull-to-refresh resets to 0 and load-more increments, and steps the page back
 * when a load fails. Many tap paths also send a Volley request that marks that message read by id.
 * "Mark all read" and the cashback address submission go through RequestHelper, whose replies
 * arrive in onHandleMessage under codes 28 and 31. The address flow depends on clickPosition,
 * saved on tap, still pointing at the same item when the address picker returns.
 */
package com.melmera.teldabex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.h.a.request.MessageDetailRequest;
import com.h.a.request.MessageDetailTask;
import com.h.a.request.AccountSyncRequest;
import com.h.a.request.AccountSyncCall;
import com.h.a.response.MessageResponse;
import com.h.a.response.MessageListResponse;
import com.h.a.response.AccountSyncResponse;
import com.h.a.model.APIMessageBO;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.fragment.BaseNotificationFragment;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.NotificationAdapter;
import com.melmera.teldabex.activity.DoctorActivity;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.personalcenter.CloudMoneyDetailsActivity;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.phasetwo.common.widget.EmptyView;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends BaseNotificationFragment
{


    private NotificationAdapter notificationAdapter;
    private List<APIMessageBO> messages = new ArrayList<>();
    /**
     * Zero-based page index; page 0 replaces the adapter data, any higher page appends to it.
     */
    private int currPage = 0;
    /**
     * A reply shorter than this is taken as the last page.
     */
    private int pageSize = 15;
    @ViewInject(R.id.refresh_recyclerview)
    private RefreshRecyclerview recyclerView;
    private BaseCommonActivity activity;
    /**
     * Adapter position of the last tapped item, read again in onActivityResult and in the code-31
     * reply.
     */
    private int clickPosition;
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private final int REQUESTCODE_SELECT_ADDRESS = 100;

    @Override
    protected void initLayout(View view) {

        // The host activity must be a BaseCommonActivity, or this cast throws ClassCastException.
        activity = (BaseCommonActivity) getActivity();
        activity.setRightText("全部标记已读");
        activity.setRightClickListener(this::showMarkAllReadDialog);
        recyclerView = (RefreshRecyclerview) view.findViewById(R.id.refresh_recyclerview);
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onLoadMore(CoolRefreshView view) {
                // The page is advanced before loading; loadData steps it back if the request
                // fails, so the next load-more asks for the same page again.
                currPage++;
                loadData();
            }

            @Override
            public void onRefreshing(CoolRefreshView view) {
                currPage = 0;
                loadData();
            }
        });
        notificationAdapter = new NotificationAdapter(messages);
        recyclerView.setAdapter(notificationAdapter);
        recyclerView.enableLoadMore(true);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.sysBg));
        recyclerView.setVerticalManager();
        // initLayout never calls loadData directly, so the first page is requested only through
        // this refreshing state.
        recyclerView.setRefreshing(true);
        //设置空视图
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setText("您暂时没有新消息哦！");
        emptyView.setImage(R.drawable.ic_msg_empty);
        notificationAdapter.setEmptyView(emptyView);

        //条目点击接口
        notificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved so the address picker result and the code-31 reply can find this message
                // again.
                clickPosition = position;
                final APIMessageBO message = (APIMessageBO) notificationAdapter.getItem(position);
                // Type 3 marks the message read and fetches its detail; only a successful fetch
                // goes on to callHotel, and an error just ends the request state without opening a
                // screen.
                if (message.getType() != null && message.getType() == 3) {
                    modofiedMessageState(getActivity(), message.getId().toString());
                    sendRequest(mNetClient.getGoodsService().getMerchantApi().getMessageDetail(message.getId(), new ApiService.Callback1<APIMessageBO>() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            requestDone();
                        }

                        @Override
                        public void onSuccess(APIMessageBO result) {
                            requestDone();
                            callHotel(message);
                        }
                    }));

                } else if (message.getType() != null && message.getType() == 20) {

                    // Integer.equals(1): when status is 1, the content is blanked before being
                    // passed as the second argument of the service detail screen.
                    if (message.getStatus().equals(1))
                        message.setContent("");
                    modofiedMessageState(getActivity(), message.getId().toString());
                    // The title is parsed as the service id, so a non-numeric title throws
                    // NumberFormatException here.
                    Navigators.getNavigatorFactory().gotoServiceDetail(getContext(), Long.parseLong(message.getTitle()), message.getContent());
                } else if (message.getType() != null && message.getType() == 10) {
                    skipCloudDetails(message.getId().toString());
                }
                else if (message.getReceiveType() != null && message.getReceiveType() == 4) {
                    FeedItem.FeedType feedType = FeedItem.FeedType.news;
                    if (message.getPageType() == 1) {//资讯
                        feedType = FeedItem.FeedType.news;
                    } else if (message.getPageType() == 2) {//商品
                        feedType = FeedItem.FeedType.commodity;
                    } else if (message.getPageType() == 4) {//聚告
                        feedType = FeedItem.FeedType.news_jg;
                    } else if (message.getPageType() == 5) {//商户
                        feedType = FeedItem.FeedType.merchant;
                    } else if (message.getPageType() == 6) {//商户服务
                        feedType = FeedItem.FeedType.mc_service;
                    } else if (message.getPageType() == 7) {//专属服务
                        feedType = FeedItem.FeedType.app;
                    }
                    switchSkipPage(message, feedType);
                } else {
                    // The generic detail screen gets only the id; no read-marking request is sent
                    // from this branch.
                    Navigators.getNavigator().gotoMessageDetail(getActivity(), message.getId());
                }
            }
        });
    }


    private void callHotel(APIMessageBO message) {
        // A non-empty static cookie opens the consult page at once, with the message title as its
        // URL; otherwise an account sync runs first.
        if (DoctorActivity.cookie != null && DoctorActivity.cookie.toString().length() > 0) {
            Intent intent = new Intent(getActivity(), DoctorActivity.class);
            intent.putExtra("title", "在线问诊");
            intent.putExtra("url", message.getTitle());
            startActivity(intent);
        } else {
            AccountSyncRequest req = new AccountSyncRequest(MyApplication.getInstance().getToken());
            AccountSyncCall task = new AccountSyncCall(req,
                    new com.android.volley.Response.Listener<AccountSyncResponse>() {

                        @Override
                        public void onResponse(AccountSyncResponse result) {
                            // When the check fails or the data is null, nothing opens and no
                            // message is shown.
                            if (checkResponse(result)) {
                                if (result.getData() != null) {
                                    Intent intent = new Intent(getActivity(), DoctorActivity.class);
                                    intent.putExtra("title", "在线问诊");
                                    intent.putExtra("url", result.getUrl());
                                    // The message content is passed under the "isCooies" key,
                                    // spelled as the receiving activity reads it.
                                    intent.putExtra("isCooies", message.getContent());
                                    startActivity(intent);
                                }
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(com.android.volley.VolleyError error) {
                            showToast(error.getMessage());
                        }
                    }
            );

            MyApplication.getInstance().addToRequestQueue(task);
        }

    }


    /**
     * 用于显示标记所有消息为已读的确认框
     *
     * @param view
     */
    final void showMarkAllReadDialog(View view) {

        // onAny sends every button press to confirmMarkAllRead, which ignores everything except
        // the positive button.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .content("标记所有消息为已读？")
                .contentColorRes(R.color.text)
                .positiveText("确定")
                .positiveColorRes(R.color.them_color)
                .negativeText("取消")
                .negativeColorRes(R.color.them_color)
                .onAny(this::confirmMarkAllRead)
                .show();
    }


    /**
     * 确认标记所有消息为已读
     */
    final void confirmMarkAllRead(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        if (which == com.afollestad.materialdialogs.DialogAction.POSITIVE) {
            readAllMsg();
        }
    }


    /**
     * Both callbacks end the pull state with pullComplate; on any failure the page index rolls
     * back by one.
     */
    private void loadData() {
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getMessageList(currPage, pageSize, new ApiService.Callback1<MessageListResponse>() {
            @Override
            public void onSuccess(MessageListResponse result) {
                if (result.isSuccess()) {
                    // This local shadows the messages field; the reply list goes to the adapter
                    // through setNewData or addData.
                    final List<APIMessageBO> messages = result.getMessages();
                    if (messages != null) {
                        if (currPage == 0)
                            notificationAdapter.setNewData(messages);
                        else
                            notificationAdapter.addData((Collection<? extends APIMessageBO>) messages);
                    }
                    recyclerView.pullComplate();
                    // A null list or a short page ends load-more: 15 items keeps it on, 9 items
                    // ends it.
                    if (messages == null || messages.size() < pageSize)
                        recyclerView.loadMoreEnd();
                } else {//加载不到数据
                    // Page 0 is never rolled below zero; a failed first page simply stays at 0.
                    if (currPage > 0)
                        currPage--;
                    recyclerView.pullComplate();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (currPage > 0)
                    currPage--;
                recyclerView.pullComplate();
            }
        }), false);
    }

    /**
     * Marks one message read by id; the id string must parse as a long, and a success reply is
     * ignored.
     */
    private void modofiedMessageState(Context context, String ids) {
        // Captured as a final local so the error listener can reach it.
        final Context mcontext = context;
        MessageDetailRequest req = new MessageDetailRequest(MyApplication.getInstance().getToken());
        req.setId(Long.parseLong(ids));

        MessageDetailTask task = new MessageDetailTask(req,
                new com.android.volley.Response.Listener<MessageResponse>() {
                    @Override
                    public void onResponse(MessageResponse result) {
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        CommonUtils.showLoading(mcontext, error.getMessage());
                    }
                });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    /**
     * 请求服务器一键已读全部消息
     */
    private void readAllMsg() {
        showLoading();
        // Code 28 is the what value under which the reply reaches onHandleMessage; the loading
        // shown above is hidden there.
        RequestHelper.request(getActivity(), Request.Method.POST, handler, 28, ApiUrls.messageReadAllUrl, null);
    }

    /**
     * 请求服务器修改收件箱返现地址
     */
    private void setAddress(String address, String ids) {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        // The "id" key carries the chosen address entity id and the "type" key carries the message
        // link URL, as passed from onActivityResult.
        params.put("id", address);
        params.put("type", ids);
        // Code 31 sends the reply to the address branch of onHandleMessage.
        RequestHelper.request(getActivity(), Request.Method.POST, handler, 31, ApiUrls.zbsSetAddressUrl, params);
    }

    private void skipCloudDetails(String ids) {
        // The read mark is sent before the details screen opens, whatever the reply.
        modofiedMessageState(getContext(), ids);
        startActivity(new Intent(getContext(), CloudMoneyDetailsActivity.class));
    }


    private void switchSkipPage(APIMessageBO message, FeedItem.FeedType feedType) {
        switch (feedType) {
            case news://文章
                modofiedMessageState(getActivity(), message.getId().toString());
                // Links containing this marker open the product page with the user id appended as
                // subchannel.
                if (message.getLinkUrl().contains("YSJuanPiGoodsID")) {
                    Intent intent = new Intent(getActivity(), JuanPiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "商品详情");
                    bundle.putString("url", message.getLinkUrl() + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                    try {
                        // The text after the last "=" becomes proId: a link ending "GoodsID=123"
                        // yields "123". With no "=", lastIndexOf gives -1 and the whole link is
                        // used; any exception is swallowed and proId is left out.
                        String temporaryString = message.getLinkUrl().substring(message.getLinkUrl().lastIndexOf("=") + 1);
                        bundle.putString("proId", temporaryString);
                    } catch (Exception e) {
                    }
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                } else {
                    // Every other news link opens a web page titled by the message, with the
                    // "isBack" extra set.
                    Intent intent = new Intent(getActivity(), HotelActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", message.getTitle());
                    bundle.putString("url", message.getLinkUrl());
                    bundle.putString("isBack", "isBack");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
                break;
            case commodity://商品
                modofiedMessageState(getActivity(), message.getId().toString());
                // String.valueOf turns a null link into the text "null" before
                // DataConverter.toLong converts it to the commodity id.
                Long linkId = DataConverter.toLong(String.valueOf(message.getLinkUrl()));
                Navigators.getQuickTestNavigator().gotoCommodityDetail(getActivity(), linkId);
                break;
            case merchant://商户
                modofiedMessageState(getActivity(), message.getId().toString());
                Long id = DataConverter.toLong(String.valueOf(message.getLinkUrl()));
                Navigators.getNavigatorFactory().gotoMerchantDetail(getActivity(), id);
                break;
            case mc_service://商户服务
                modofiedMessageState(getActivity(), message.getId().toString());
                id = DataConverter.toLong(String.valueOf(message.getLinkUrl()));
                // The current city's entityId from SharePreference is passed along with the
                // service id.
                Navigators.getNavigatorFactory().gotoServiceDetail(getActivity(), id, SharePreference.getCurrentCity(getActivity()).entityId);
                break;
            case app:
                // This branch calls a static fragment field on MainActivity, so that field must be
                // set when the tap happens.
                if (message.getLinkUrl().contains("chunyuyisheng")) {// 在线诊断
                    modofiedMessageState(getActivity(), message.getId().toString());
                    MainActivity.healthManageFragment.skipDoctorH5(true, message.getTitle());
                } else if (message.getLinkUrl().contains("zbs")) {
                    // Status 1 means an address was already submitted; no read mark is sent on
                    // either path here, because the code-31 success reply sends it after
                    // submission.
                    if (message.getStatus() == 1) {
                        showToast("您已经提交过地址信息，我们将尽快发货！", 3000L);
                    } else {
                        //返现地址信息填写
                        Navigators.getQuickTestNavigator().gotoSelectAddress(getActivity(), REQUESTCODE_SELECT_ADDRESS);
                    }
                } else {
                    modofiedMessageState(getActivity(), message.getId().toString());
                    if (message.getLinkUrl().contains("yitiji"))
                        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "003");
                    // The implicit action is the fixed prefix joined to the raw link URL, so the
                    // link must match an action some activity declares.
                    Intent intent = new Intent("action.teldabex.html." + message.getLinkUrl());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
                break;
            // news_jg, mapped from page type 4, reaches this default, so tapping such a message
            // does nothing.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker result with data is handled; a cancelled picker returning no
        // data is ignored.
        if (requestCode == REQUESTCODE_SELECT_ADDRESS && data != null) {
            AddressEntity address = (AddressEntity) data.getParcelableExtra("address_entity_parcel");
            if (address != null) {
                // clickPosition must still refer to the message that opened the picker, or the
                // address is sent for another item.
                APIMessageBO messageBO = (APIMessageBO) notificationAdapter.getItem(clickPosition);
                if (messageBO != null) {
                    setAddress(address.entityId.toString(), messageBO.getLinkUrl());
                }
            }
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Code -2 only hides the loading indicator.
            case -2:
                hideLoading(getActivity());
                break;
            case 28://一键已读
                try {
                    // msg.obj must be a JSON string whose "m_status" is 0 on success and
                    // "m_errorMsg" holds the error text.
                    JSONObject models = new JSONObject((String) msg.obj);
                    int models_status = models.getInt("m_status");
                    if (models_status == 0) {// 成功
                        // After all messages are marked read, the list reloads through the
                        // refreshing state.
                        recyclerView.setRefreshing(true);

                    } else {// 失败
                        showToast(models.getString("m_errorMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Loading is hidden after the try block, so a JSON parse error still clears it.
                hideLoading(getActivity());
                break;
            case 31://填写返现地址
                try {
                    JSONObject models = new JSONObject((String) msg.obj);
                    int models_status = models.getInt("m_status");
                    if (models_status == 0) {// 成功
                        APIMessageBO messageBO = (APIMessageBO) notificationAdapter.getItem(clickPosition);
                        if (messageBO != null) {
                            // Setting status 1 locally makes the next tap on this message show the
                            // "already submitted" toast instead of the picker.
                            messageBO.setStatus(1);
                            notificationAdapter.notifyItemChanged(clickPosition, messageBO);
                            // The read mark is sent only once the address has been saved.
                            modofiedMessageState(getActivity(), messageBO.getId().toString());
                        }
                    } else {// 失败
                        showToast(models.getString("m_errorMsg"), 3000L);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading(getActivity());
                break;
        }
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_def_refresh_recycleview, container, false);
    }


}
