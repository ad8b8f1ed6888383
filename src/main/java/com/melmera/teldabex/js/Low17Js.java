/*
 * Serves as the bridge object that a web page calls through, turning page actions into native
 * screens, network calls or callbacks. Most forwarding methods hand a tag string and the page's
 * values to the Doing callback stored by setDoing, and do nothing until one is set. The others
 * start activities or navigators directly on the held context, and many then finish that context
 * as an Activity, so it must be an Activity. Favorite and praise calls build Volley requests with
 * the application's token, queue them on the application's queue and report the outcome with a
 * toast. On API 17 and later the platform exposes to page JavaScript only the methods marked
 * @JavascriptInterface.
 */
package com.melmera.teldabex.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.request.CancelCollectParams;
import com.h.a.request.CancelCollectRequest;
import com.h.a.request.CancelPraiseRequest;
import com.h.a.request.CancelPraiseTask;
import com.h.a.request.CollectParams;
import com.h.a.request.CollectRequest;
import com.h.a.request.PraiseCall;
import com.h.a.request.PraiseRequest;
import com.h.a.response.NoDataResponse;
import com.h.a.response.ResultResponse;
import com.h.a.response.StatusResponse;
import com.h.a.response.SubmitResponse;
import com.umeng.analytics.MobclickAgent;
import com.teldabex.app.libbusiness.common.c.content.MessageApi;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.community.CommunityPublishtieziActivity;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.activity.index.consulation.IndexConsulatoionQuestionActivity;
import com.melmera.teldabex.activity.personalcenter.IntegralOverview;
import com.melmera.teldabex.activity.selftest.SelfBodyComputeActivity;
import com.melmera.teldabex.activity.selftest.SelfSexActivity;
import com.melmera.teldabex.activity.selftest.SelfSymptomListActivity;
import com.melmera.teldabex.activity.selftest.SelfTestQuestionActivity;
import com.melmera.teldabex.activity.selftest.SelfTestQuestionResultActivity;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.TiezeShare;

public class Low17Js implements IJsInterface {

    /**
     * Used both as a plain Context and cast to Activity for finish() and some intents, so a
     * non-Activity context makes those methods throw ClassCastException.
     */
    private Context context;

    /**
     * Null until setDoing is called, and every forwarding method checks it and quietly drops the
     * call when null. Most calls put a tag first, but requestBuy, requestCheck and requestRedNote
     * pass the page value alone, and requestCircle and requestGoods put their tag second.
     */
    private Doing doing;

    public Low17Js(Context context) {
        this.context = context;
    }

    @Override
    @JavascriptInterface
    public void goToHtmlUrl(String url, String s) {
        // The "html_url" tag is followed by the url and then the extra string, in that order.
        if (doing != null)
            doing.doSomeThing("html_url", url, s);
    }

    /**
     * Does nothing when the page calls it.
     */
    @Override
    @JavascriptInterface
    public void requestTicket() {
    }

    @Override
    public void requstResult(long qid, int ifEnd) {
        // The question id goes under "id" and ifEnd under "minute", and the current screen is
        // finished so Back does not return to the question.
        Intent intent = new Intent(context, SelfTestQuestionResultActivity.class);
        intent.putExtra("id", qid);
        intent.putExtra("minute", ifEnd);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    @JavascriptInterface
    public void callAppMap(String lat, String lng, String detail, String address) {
        // The receiver gets the "call_map" tag followed by latitude, longitude, detail and
        // address, all as the page's raw strings.
        if (doing != null)
            doing.doSomeThing("call_map", lat, lng, detail, address);
    }

    @Override
    @JavascriptInterface
    public void requestAppView(String type, String target) {
        // Switching on a String throws NullPointerException if type is null, and types other than
        // "2", "5", "6" and "7" fall through with no action. For the numeric types, target is
        // converted with DataConverter.toLong before navigation.
        switch (type) {
            case "2":
                Long id = DataConverter.toLong(target);
                Navigators.getQuickTestNavigator().openDetail(context, id);
                break;
            case "6":
                Long id4 = DataConverter.toLong(target);
                // The city passed along is the entityId of the city currently saved in
                // SharePreference.
                Navigators.getNavigatorFactory().openByIdInCity(context, id4, SharePreference.getCurrentCity(context).entityId);
                break;
            case "5":
                Long id3 = DataConverter.toLong(target);
                Navigators.getNavigatorFactory().openById(context, id3);
                break;
            case "7":  // 商家
                // The literal "MERCHANTS" opens the merchant list with 0 and -1. Any other target
                // becomes an implicit intent action, so "abc" gives "action.teldabex.html.abc",
                // and startActivity throws ActivityNotFoundException if no activity declares it.
                // Targets containing "yitiji" also log analytics event "003" before launching.
                switch (target) {
                    case "MERCHANTS":
                        Navigators.getNavigatorFactory().openMerchants(context, 0l, -1l);
                        break;
                    default:
                        if (target.toString().contains("yitiji")) {
                            MobclickAgent.onEvent(context, "003");
                        }
                        Intent intent = new Intent("action.teldabex.html." + target);
                        context.startActivity(intent);
                        break;
                }
                break;
        }
    }

    @Override
    @JavascriptInterface
    public void tipsInformation(int tips_id) {
        // The int id is widened to a Long, and the message kind is information, whereas
        // replyInvitation uses posting with the same id handling.
        Navigators.getNavigator().openMessage(context, Long.valueOf(tips_id), MessageApi.MessageKind.information);
    }

    @Override
    public void replyInvitation(int tips_id) {
        Navigators.getNavigator().openMessage(context, Long.valueOf(tips_id), MessageApi.MessageKind.posting);
    }

    @Override
    @JavascriptInterface
    public void requestShareTicket() {
        // Carries only the "share" tag, so the receiver must already hold whatever it needs to
        // share.
        if (doing != null)
            doing.doSomeThing("share");
    }

    @Override
    @JavascriptInterface
    public void requestBuy(String price) {
        // The price string itself is the only argument, with no tag, so the receiver must tell it
        // apart from other single-string calls.
        if (doing != null)
            doing.doSomeThing(price);
    }

    @Override
    @JavascriptInterface
    public void responseUidAndType() {
        // The "send" tag carries no values.
        if (doing != null)
            doing.doSomeThing("send");
    }

    @Override
    public void requestActivity() {
        // Calls doSomeThing with no arguments at all.
        if (doing != null)
            doing.doSomeThing();
    }

    @Override
    @JavascriptInterface
    public void requestUid() {
        // The "call_uid" tag asks the receiver to supply the user id.
        if (doing != null)
            doing.doSomeThing("call_uid");
    }

    @Override
    @JavascriptInterface
    public void requestBack() {
        ((Activity) context).finish();
    }

    @Override
    @JavascriptInterface
    public void requestTag() {
        // The "tag" string is the only argument.
        if (doing != null)
            doing.doSomeThing("tag");
    }

    @Override
    @JavascriptInterface
    public void requestCommonShare(String title, String descript, String imageUrl, String targetUrl) {
        // The "zero_share" tag is followed by title, description, image url and target url.
        if (doing != null)
            doing.doSomeThing("zero_share", title, descript, imageUrl, targetUrl);
    }

    @Override
    @JavascriptInterface
    public void requestSkin() {
        Intent intent = new Intent(context, SelfTestQuestionActivity.class);
        // The fixed question id 4000 is stored as a long extra, so the receiving screen must read
        // it with the long getter.
        intent.putExtra("id", 4000L);
        context.startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void requestExchangeJf() {
        // Opens the exchange page, then finishes this screen.
        Navigators.getPageNavigator().openExchange(context);
        ((Activity) context).finish();
    }

    @Override
    @JavascriptInterface
    public void requestGetJf() {
        // Opens the points overview and finishes this screen.
        Intent intent = new Intent(context, IntegralOverview.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    @JavascriptInterface
    public void requestLogin() {
        // The "noLogin" tag lets the receiver start its own login flow.
        if (doing != null)
            doing.doSomeThing("noLogin");
    }

    @Override
    @JavascriptInterface
    public void requestTaskDone(String task_id, String month, String day) {
        // When checkToken returns false nothing else happens here.
        if (TokenChecker.checkToken(context)) {
            // The first placeholder in signUrl is filled from month and the second from task_id,
            // then "&taskDone=" plus day is appended. For example, task_id "7", month "3" and day
            // "15" give signUrl with "3" and "7" substituted, ending in "&taskDone=15".
            String task_url = UrlConfig.signUrl.replace("用户ID",
                    month).replace("任务ID", task_id) + "&taskDone=" + day;
            // Launched by action string, so an activity must declare this action, and it reads the
            // address from the "url" extra.
            Intent intentWeb = new Intent(
                    "com.melmera.teldabex.activity.NoTitleBarWebViewActivity");
            intentWeb.putExtra("url", task_url);
            context.startActivity(intentWeb);
            ((Activity) context).finish();
        }
    }

    @Override
    @JavascriptInterface
    public void requestFace(String from) {
        // "from" is always "head", and the page's own value travels separately under "from_type".
        Intent toFace = new Intent(context, SelfSexActivity.class);
        toFace.putExtra("from", "head");
        toFace.putExtra("from_type", from);
        context.startActivity(toFace);
    }

    @Override
    @JavascriptInterface
    public void requestPay(String _data, String fee, String total_price,
                           String pkgName, String orderId) {
        // The "pay" tag is followed by the five values in parameter order.
        if (doing != null)
            doing.doSomeThing("pay", _data, fee, total_price, pkgName, orderId);
    }

    @Override
    @JavascriptInterface
    public void requestPayInfo(String jy, String uid) {
        // The "JiuYe" tag is followed by jy and then uid.
        if (doing != null)
            doing.doSomeThing("JiuYe", jy, uid);
    }

    @Override
    @JavascriptInterface
    public void requestOrder(String order_id, String jfId, String fee, String title, String paytype) {
        // The "order" tag is followed by order id, points id, fee, title and pay type.
        if (doing != null)
            doing.doSomeThing("order", order_id, jfId, fee, title, paytype);
    }

    @Override
    @JavascriptInterface
    public void requestShareInfo(String desc, String title, String imgpath, String link) {
        // The "sInfo" tag puts the description before the title, in the same order the page passes
        // them.
        if (doing != null)
            doing.doSomeThing("sInfo", desc, title, imgpath, link);
    }

    @Override
    @JavascriptInterface
    public void requestCheck(String url) {
        if (doing != null)
            doing.doSomeThing(url);
    }

    @Override
    @JavascriptInterface
    public void requestComFastBuy(String total, String activitytype) {
        // The "health_center" tag puts activitytype before total, the reverse of the parameter
        // order.
        if (doing != null)
            doing.doSomeThing("health_center", activitytype, total);
    }

    @Override
    @JavascriptInterface
    public void requestCircle(String friend) {
        // The friend value comes first and the "circle" tag second.
        if (doing != null)
            doing.doSomeThing(friend, "circle");
    }

    @Override
    @JavascriptInterface
    public void requestClientResult(String title, String descript) {
        // Both requestClientResult overloads share one tag, so the receiver tells them apart by
        // argument count: two values here and four in the next.
        if (doing != null)
            doing.doSomeThing("requestClientResult", title, descript);
    }

    @Override
    @JavascriptInterface
    public void requestClientResult(String title, String descript, String pic, String url) {
        if (doing != null)
            doing.doSomeThing("requestClientResult", title, descript, pic, url);
    }

    @Override
    public void figureCalculater() {
        // Takes no input and simply opens the body calculation screen.
        Intent intent = new Intent(context, SelfBodyComputeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void requestDetails(String contentid) {
        // If the current screen is already a details screen whose "url" extra contains
        // "/information/face_information_detail", the new content is loaded in place and no
        // activity is started. Otherwise a new details screen opens and this one finishes.
        // Long.parseLong throws NumberFormatException for null or non-numeric ids.
        if (context instanceof CommunityTieziDetailsActivity) {
            String url = ((CommunityTieziDetailsActivity) context).getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url) && url.contains("/information/face_information_detail")) {
                ((CommunityTieziDetailsActivity) context).loadContentHtml(RequestUtils.getInformationUrl2(Long.parseLong(contentid)));
                return;
            }
        }
        Intent intent = new Intent(context, CommunityTieziDetailsActivity.class);
        intent.putExtra("url", RequestUtils.getInformationUrl(Long.parseLong(contentid)));
        intent.putExtra("from", FromHelper.SYMPTOM);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    @JavascriptInterface
    public void queResultSub() {
        // Delegates to requestBack, which finishes this screen.
        requestBack();
    }

    @Override
    public void requestShare(final String id) {
        // checkMobileBinder calls bind() or noBind(). Sharing happens only when a phone number is
        // bound, and otherwise the binding flow is started instead.
        BindMoble.checkMobileBinder(context, new BindMoble.ISBindMoble() {
            @Override
            public void bind() {
                // The id must parse as a long, and the remaining share fields are passed as null.
                TiezeShare.startShare(context, Long.parseLong(id), null, null, null, null);
            }

            @Override
            public void noBind() {
                BindMoble.callBindMobile(context);
            }
        });
    }

    @Override
    public void requestFavorite(String contentId, String direct) {
        // "1" adds a favorite and any other value removes it, while a null direct throws
        // NullPointerException. The token is read from the application on every call.
        if (direct.equals("1")) {
            CollectParams params = new CollectParams(MyApplication.getInstance().getToken());
            params.setTargetId(contentId);
            // The collect type is always "1", while the cancel branch sets no type.
            params.setType("1");

            CollectRequest call = new CollectRequest(params, new Response.Listener<ResultResponse>() {
                @Override
                public void onResponse(ResultResponse statusResponse) {
                    // The login check runs before the success test, so it sees failed responses
                    // too, and the toast appears only on success.
                    CommonUtils.checkIsNeedLogin(context, statusResponse);
                    if (statusResponse.isSuccess()) {
                        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Runs on transport or server errors, not on a response that merely reports
                    // failure.
                    Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                }
            });

            // Volley delivers the listeners on the main thread, which lets them show toasts
            // directly.
            MyApplication.getInstance().addToRequestQueue(call);
        } else {
            CancelCollectParams params = new CancelCollectParams(MyApplication.getInstance().getToken());
            params.setTargetId(contentId);
            CancelCollectRequest call = new CancelCollectRequest(params, new Response.Listener<StatusResponse>() {
                @Override
                public void onResponse(StatusResponse resultResponse) {
                    CommonUtils.checkIsNeedLogin(context, resultResponse);
                    if (resultResponse.isSuccess()) {
                        Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
                }
            });
            MyApplication.getInstance().addToRequestQueue(call);
        }
    }

    @Override
    public void requestPraise(String contentId, String direct) {
        // The same add-or-cancel rule as requestFavorite applies, with feed id and fid as the
        // target fields.
        if (direct.equals("1")) {
            PraiseRequest params = new PraiseRequest(MyApplication.getInstance().getToken());
            params.setFeedId(contentId);

            PraiseCall call = new PraiseCall(params, new Response.Listener<SubmitResponse>() {
                @Override
                public void onResponse(SubmitResponse submitResponse) {
                    // checkIsNeedLogin runs before the success test, as in the favorite handlers.
                    CommonUtils.checkIsNeedLogin(context, submitResponse);
                    if (submitResponse.isSuccess()) {
                        Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
                }
            });

            // Queued on the shared application request queue.
            MyApplication.getInstance().addToRequestQueue(call);
        } else {
            CancelPraiseRequest params = new CancelPraiseRequest(MyApplication.getInstance().getToken());
            params.setFid(contentId);
            CancelPraiseTask call = new CancelPraiseTask(params, new Response.Listener<NoDataResponse>() {
                @Override
                public void onResponse(NoDataResponse noDataResponse) {
                    CommonUtils.checkIsNeedLogin(context, noDataResponse);
                    if (noDataResponse.isSuccess()) {
                        Toast.makeText(context, "取消点赞成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(context, "取消点赞失败", Toast.LENGTH_SHORT).show();
                }
            });
            // Queued on the shared application request queue, like the add branch.
            MyApplication.getInstance().addToRequestQueue(call);
        }
    }

    /**
     * This single-argument overload does nothing.
     */
    @Override
    public void requestCategory(String typeId) {

    }

    @Override
    public void requestCategoryBody(String name) {
        Intent intent = new Intent(context, SelfTestQuestionActivity.class);
        // name is stored as a String under the same "id" key that requestSkin fills with a long,
        // so the receiving screen must use the getter that matches the caller.
        intent.putExtra("id", name);
        context.startActivity(intent);
    }

    @Override
    public void requestCategory(String ids, int sex) {
        // The ids string and sex int are passed unchanged to the symptom list.
        Intent intent = new Intent(context, SelfSymptomListActivity.class);
        intent.putExtra("id", ids);
        intent.putExtra("sex", sex);
        context.startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void requestGoods(String itemId) {
        // The item id comes first and the "goods" tag second.
        if (doing != null)
            doing.doSomeThing(itemId, "goods");
    }

    @Override
    public void requestMoidfy(int contentid) {
        // The "from" value 2 lets the question screen tell this edit path apart, with the content
        // id sent as an int.
        Intent intent1 = new Intent(context, IndexConsulatoionQuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", contentid);
        bundle.putInt("from", 2);
        intent1.putExtras(bundle);
        context.startActivity(intent1);
    }

    @Override
    public void requestReply(String contentid) {
        // "from" 1 marks a reply to the post itself, and this screen finishes after launching.
        Intent intent = new Intent((Activity) context, CommunityPublishtieziActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("invitationId", contentid);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    public void requestComm(String contentid, String replyId) {
        // "from" 2 marks a reply to a comment, and replyId must parse as a long. This screen stays
        // open.
        Intent intent = new Intent((Activity) context, CommunityPublishtieziActivity.class);
        intent.putExtra("from", 2);
        intent.putExtra("invitationId", contentid);
        intent.putExtra("reply", Long.parseLong(replyId));
        context.startActivity(intent);
    }

    @Override
    public void requestRedNote(String requestCode) {
        // The request code is forwarded alone, with no tag.
        if (doing != null)
            doing.doSomeThing(requestCode);
    }

    @Override
    @JavascriptInterface
    public void requestProDetails(String itemId, String from) {
        // "0" and "1" open the quick test detail, "2" opens the page detail, and any other value
        // does nothing. An empty or null id becomes 0, but non-numeric text throws.
        if ("0".equals(from) || "1".equals(from)) {
            Navigators.getQuickTestNavigator().openDetail(context, Long.valueOf(TextUtils.isEmpty(itemId) ? 0 : Long.parseLong(itemId)));
        } else if ("2".equals(from)) {
            Navigators.getPageNavigator().openDetail(context, Long.valueOf(TextUtils.isEmpty(itemId) ? 0 : Long.parseLong(itemId)));
        }
    }

    @Override
    @JavascriptInterface
    public void requestProDetails(String shopId, String from, String targetUrlM) {
        // Values "0" to "2" behave as in the two-argument overload, and "3" adds a login gate
        // before the product page.
        if ("0".equals(from) || "1".equals(from)) {
            Navigators.getQuickTestNavigator().openDetail(context, Long.valueOf(TextUtils.isEmpty(shopId) ? 0 : Long.parseLong(shopId)));
        } else if ("2".equals(from)) {
            Navigators.getPageNavigator().openDetail(context, Long.valueOf(TextUtils.isEmpty(shopId) ? 0 : Long.parseLong(shopId)));
        } else if ("3".equals(from)) {
            // Shows the login choice when the token is no longer valid and calls onLoggedOn when
            // it is.
            CommonUtils.popupLoginIfTokenInvalidatedOfList(context, new CommentUtil.OnLoginDialogCancelListListener() {
                @Override
                public void onCancel(String which) {
                    // Each choice starts one of three login methods on the static
                    // MainActivity.loginFragment, and any other value is ignored.
                    switch (which) {
                        case "1":
                            MainActivity.loginFragment.loginByWeChat();
                            break;
                        case "2":
                            MainActivity.loginFragment.loginBySinaWeibo();
                            break;
                        case "3":
                            MainActivity.loginFragment.loginByQQ();
                            break;
                    }
                }

                @Override
                public void onLoggedOn() {
                    Intent intent111 = new Intent(context, JuanPiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "商品详情");
                    // The user id is appended as a subchannel, so targetUrlM "p?x=1" and user id
                    // 42 give "p?x=1&subchannel=42". This assumes targetUrlM already has a query
                    // string.
                    StringBuilder sb = new StringBuilder();
                    sb.append(targetUrlM);
                    sb.append("&subchannel=");
                    sb.append(MyApplication.getInstance().getAccountUserId());
                    bundle.putString("url", sb.toString());
                    bundle.putString("proId", shopId);
                    intent111.putExtras(bundle);
                    context.startActivity(intent111);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void setDoing(Doing doing) {
        // Replaces any earlier callback, and passing null turns all forwarding back into no-ops.
        this.doing = doing;
    }

}
