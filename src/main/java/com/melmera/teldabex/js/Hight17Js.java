/*
 * Bridges calls from web page JavaScript into the app. Most methods do one of three things: start
 * an Activity, either directly through an Intent or through a Navigators helper; send a favorite
 * or praise request on the application's Volley queue; or pass a string array to the Doing
 * receiver set by the host screen. The Doing receiver is the one piece of mutable state, and
 * forwarding methods silently drop their call while it is null. Several methods cast the stored
 * Context to Activity and finish it, so the bridge must be built with an Activity context.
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
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.c.content.MessageApi;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.NoTitleBarWebViewActivity;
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

public class Hight17Js implements IJsInterface {

    private static final String TAG = "Hight17Js";
    /**
     * Used to start every screen and, in several methods, cast to Activity so the calling screen
     * can be finished. A context that is not an Activity makes those casts throw
     * ClassCastException.
     */
    private Context context;
    /**
     * Receiver for actions this bridge does not handle itself. It stays null until setDoing is
     * called, and every forwarding method checks it first.
     */
    private IJsInterface.Doing doing;

    public Hight17Js(Context context) {
        this.context = context;
    }

    /**
     * 显示地图
     */
    @JavascriptInterface
    @Override
    public void callAppMap(String pro, String lon, String lat, String tel) {
        // The "call_map" key goes first, so the receiver reads the action from params[0] and the
        // store name, longitude, latitude and phone from params[1] to params[4].
        if (doing != null) {
            doing.doSomeThing("call_map", pro, lon, lat, tel);
        }
    }

    /**
     * 身材计算
     */
    @JavascriptInterface
    @Override
    public void figureCalculater() {
        Intent intent = new Intent(context, SelfBodyComputeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开网页地址
     */
    @JavascriptInterface
    @Override
    public void goToHtmlUrl(String url, String params) {
        if (doing != null) {
            // Forwarded as {"html_url", url, params}; this class does not open the page itself.
            doing.doSomeThing("html_url", url, params);
        }
    }

    /**
     * 排重摄影等各部份结果呈现
     */
    @JavascriptInterface
    @Override
    public void queResultSub() {
        // Handled exactly like requestBack: the hosting Activity is finished.
        requestBack();
    }

    /**
     * 显示更多通知
     */
    @JavascriptInterface
    @Override
    public void replyInvitation(int invitationId) {
        // The int id is widened to Long and opened as a posting-kind message, whereas
        // tipsInformation opens the information kind.
        Navigators.getNavigator().openMessageDetail(context, Long.valueOf(invitationId), MessageApi.MessageKind.posting);
    }

    /**
     * 刷新activity的数据
     */
    @JavascriptInterface
    @Override
    public void requestActivity() {
        if (doing != null) {
            // With no arguments the receiver gets an empty array, which sets this call apart from
            // every keyed call in the class.
            doing.doSomeThing();
        }
    }

    /**
     * 转到app 中某一个view 中去 目前支持推荐，产品专区，最新产品，顶部banner
     *
     * @param isRecommond 2:推荐 5:专区  6:产品 7:频道或页面动作
     * @param vlue       对应的id或页面标识
     */
    @JavascriptInterface
    @Override
    public void requestAppView(final String isRecommond, String vlue) {
        // A switch on a String calls hashCode on it, so a null code from JavaScript throws
        // NullPointerException. Any code other than "2", "5", "6" or "7" falls to default and does
        // nothing.
        switch ((isRecommond)) {
            case "2": {
                Long id = DataConverter.toLong((vlue));
                // Code "2" uses vlue as the id of the quick test to open.
                Navigators.getQuickTestNavigator().openQuickTest(context, id);
            }
            break;
            case "5":
                // 专区页
                Long zoneId = DataConverter.toLong((vlue));
                // Code "5" uses vlue as a zone id.
                Navigators.getPageCache().openZone(context, zoneId);
                break;
            case "6":
                // 最新产品
                Long proId = DataConverter.toLong(vlue);
                // Opening a product detail also needs the entity id of the current city, read from
                // stored preferences.
                Navigators.getPageCache().openProductDetail(context, proId, SharePreference.getCurrentCity(context).entityId);
                break;
            case "7":
                // Under code "7", vlue is a page marker rather than an id. "MERCHANTS" opens the
                // merchant list with the arguments 0 and -1; any other value becomes an implicit
                // Intent action.
                switch ((vlue)) {
                    case "MERCHANTS":
                        Navigators.getPageCache().openMerchantList(context, 0l, -1l);
                        break;
                    default:
                        // Values containing "yitiji" also record a Umeng analytics event before
                        // the navigation happens.
                        if (((vlue)).toString().contains("yitiji")) {
                            MobclickAgent.onEvent(context, "003");
                        }
                        // For example, vlue "about" builds the action
                        // "action.teldabex.html.about". Because setPackage limits resolution to
                        // this app, only its own Activities can answer. If none declares the
                        // action, startActivity throws ActivityNotFoundException.
                        String skipId = "action.teldabex.html." + (vlue);
                        Intent itt = new Intent(skipId);
                        itt.setPackage(context.getPackageName());
                        context.startActivity(itt);
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * 返回
     */
    @JavascriptInterface
    @Override
    public void requestBack() {
        ((Activity) context).finish();
    }

    /**
     * 原价购买
     */
    @JavascriptInterface
    @Override
    public void requestBuy(String goodId) {
        if (doing != null) {
            // Only the raw id is forwarded, with no key in front; requestCheck and requestRedNote
            // send the same one-element shape.
            doing.doSomeThing(goodId);
        }
    }

    /**
     * 进入部位的列表
     */
    @JavascriptInterface
    @Override
    public void requestCategory(String category) {
        // The "from" marker "body_1" tells the list screen the call came from this one-argument
        // path, while the overload below sends "head" together with a sex value.
        Intent intent = new Intent(context, SelfSymptomListActivity.class);
        intent.putExtra("id", category);
        intent.putExtra("from", "body_1");
        context.startActivity(intent);
    }

    /**
     * 进入脸部的症状列表
     */
    @JavascriptInterface
    @Override
    public void requestCategory(String category, int sex) {
        Intent intent = new Intent(context, SelfSymptomListActivity.class);
        intent.putExtra("id", category);
        intent.putExtra("sex", sex);
        intent.putExtra("from", "head");
        context.startActivity(intent);

    }

    /**
     * 体检方案，具体产品详情 body id = 3000，健康管理id=6000
     */
    @JavascriptInterface
    @Override
    public void requestCategoryBody(String id) {
        Intent intent = new Intent(context, SelfTestQuestionActivity.class);
        // The id is parsed first, so the extra is stored as a long, the same type requestSkin puts
        // for this screen. A non-numeric id throws NumberFormatException before any screen starts.
        intent.putExtra("id", (Long.parseLong(id)));
        context.startActivity(intent);
    }

    /**
     * 产品中没有规格的前往商家介绍购买页面
     */
    @JavascriptInterface
    @Override
    public void requestCheck(String proId) {

        if (doing != null) {
            doing.doSomeThing(proId);
        }
    }

    /**
     * 星级显示跳转商家
     */
    @JavascriptInterface
    @Override
    public void requestCircle(String positionId) {
        if (doing != null) {
            // Here the key comes second: the receiver gets {positionId, "circle"}, the same layout
            // requestGoods uses with "goods".
            doing.doSomeThing(positionId, "circle");
        }
    }

    /**
     * return one answer
     */
    @JavascriptInterface
    @Override
    public void requestClientResult(String result1, String result2) {
        if (doing != null) {
            // Both overloads send the "requestClientResult" key, so the receiver tells one answer
            // from two by the array length: 3 here, 5 in the overload below.
            doing.doSomeThing("requestClientResult", result1, result2);
        }
    }

    @JavascriptInterface
    @Override
    public void requestClientResult(String result1, String result2, String result3, String result4) {
        if (doing != null) {
            doing.doSomeThing("requestClientResult", result1, result2, result3, result4);
        }
    }

    @JavascriptInterface
    @Override
    public void requestComFastBuy(String smId, String pId) {
        if (doing != null) {
            // The arguments arrive swapped: the receiver gets {"health_center", pId, smId}, with
            // the second JavaScript argument first.
            doing.doSomeThing("health_center", pId, smId);
        }
    }

    /**
     * 发评论
     */
    @JavascriptInterface
    @Override
    public void requestComm(String invitationId, String replyId) {
        // "from" 2 comes with a parsed reply id, whereas requestReply sends "from" 1 and no reply
        // id. A non-numeric replyId throws before the screen opens.
        Intent intent = new Intent(context, CommunityPublishtieziActivity.class);
        intent.putExtra("from", 2);
        intent.putExtra("invitationId", invitationId);
        intent.putExtra("reply", (Long.parseLong(replyId)));
        context.startActivity(intent);
    }

    /**
     * 道具召回
     */
    @JavascriptInterface
    @Override
    public void requestCommonShare(String title, String summary, String url, String imageUrl) {
        if (doing != null) {
            // Forwarded under the "zero_share" key with the four share fields in the order
            // JavaScript passed them.
            doing.doSomeThing("zero_share", title, summary, url, imageUrl);
        }
    }

    /**
     * id 为帖子id，跳去帖子详情
     */
    @JavascriptInterface
    @Override
    public void requestDetails(String id) {

        //更新 H5 页面 让页面不跳转 只是 更新页面
        if (context instanceof CommunityTieziDetailsActivity) {
            // When the host is already a post detail screen, its launching Intent decides what
            // happens next: it either reloads in place or gets replaced.
            CommunityTieziDetailsActivity details = (CommunityTieziDetailsActivity) context;
            Intent intent = details.getIntent();
            String url = intent.getStringExtra("url");
            // TextUtils.isEmpty covers both a null and an empty url. When the launch url contains
            // the face information detail path, the same screen loads the new content, and no new
            // screen is stacked.
            if (!TextUtils.isEmpty(url) && url.contains("/information/face_information_detail")) {
                ((CommunityTieziDetailsActivity) context).loadContentHtml(RequestUtils.getInformationUrl2(Long.parseLong(id)));
            } else {
                //跳转到帖子详情
                Intent itt = new Intent(context, CommunityTieziDetailsActivity.class);
                // Otherwise a new detail screen is opened with the SYMPTOM origin marker (7), and
                // the current one is finished, so pressing back skips the old post.
                itt.putExtra("url", RequestUtils.getInformationUrl(Long.parseLong(id)));
                itt.putExtra("from", FromHelper.SYMPTOM);
                context.startActivity(itt);
                // 移除当前的 帖子 详情界面
                ((Activity) context).finish();
            }
        } else {
            // From any other host the same open-then-finish path runs. The host must be an
            // Activity for the finish cast to succeed.
            Intent intent = new Intent(context, CommunityTieziDetailsActivity.class);
            intent.putExtra("url", RequestUtils.getInformationUrl(Long.parseLong(id)));
            intent.putExtra("from", FromHelper.SYMPTOM);
            context.startActivity(intent);
            // 移除当前的 帖子 详情界面
            ((Activity) context).finish();
        }
    }

    /**
     * 跳去积分记录
     */
    @JavascriptInterface
    @Override
    public void requestExchangeJf() {
        // Opens the exchange record, then closes the web screen that made the request.
        Navigators.getPageNavigator().openExchangeRecord(context);
        ((Activity) context).finish();

    }

    /**
     * fromType 1:颈部 2：其他;
     */
    @JavascriptInterface
    @Override
    public void requestFace(String fromType) {
        // The fromType text is passed through unchanged under "from_type", with "head" as the
        // origin marker.
        Intent intent = new Intent(context, SelfSexActivity.class);
        intent.putExtra("from", "head");
        intent.putExtra("from_type", fromType);
        context.startActivity(intent);
    }

    /**
     * 收藏
     */
    @JavascriptInterface
    @Override
    public void requestFavorite(String urlWithFromTxt, String stateTxt) {
        // State "1" adds a favorite, and every other value, such as "-1", removes it. A null state
        // throws NullPointerException at equals.
        if (stateTxt.equals("1")) {
            // do collect
            CollectParams collectParams = new CollectParams(MyApplication.getInstance().getToken());
            collectParams.setTargetId(urlWithFromTxt);
            collectParams.setState("1");

            // The request runs asynchronously on the application's Volley queue. On a response,
            // CommonUtils first checks whether a login is needed, and the success toast appears
            // only when the response reports success.
            CollectRequest collectRequest = new CollectRequest(collectParams, new Response.Listener<ResultResponse>() {
                @Override
                public void onResponse(ResultResponse response) {
                    CommonUtils.checkIsNeedLogin(context, response);
                    if (response.isSuccess()) {
                        Toast.makeText(context, "\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error shows a failure toast; nothing is retried here.
                    Toast.makeText(context, "\u6536\u85cf\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });
            // Nothing is sent until the request is added to the shared queue.
            MyApplication.getInstance().addToRequestQueue(collectRequest);

        } else {
            // cancel favor
            CancelCollectParams cancelCollectParams = new CancelCollectParams(MyApplication.getInstance()
                    .getToken());
            // Cancelling needs only the target id; no state is set on these parameters.
            cancelCollectParams.setTargetId(urlWithFromTxt);

            CancelCollectRequest cancelCollectRequest = new CancelCollectRequest(cancelCollectParams,
                    new Response.Listener<StatusResponse>() {
                        @Override
                        public void onResponse(StatusResponse response) {
                            // The same login check runs before success is tested, just as on the
                            // add path.
                            CommonUtils.checkIsNeedLogin(context, response);
                            if (response.isSuccess()) {
                                Toast.makeText(context, "\u53d6\u6d88\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, "\u53d6\u6d88\u6536\u85cf\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });
            // Queued the same way as the add request, so only one of the two requests is sent per
            // call.
            MyApplication.getInstance().addToRequestQueue(cancelCollectRequest);
        }

    }

    /**
     * 跳转赚取积分
     */
    @JavascriptInterface
    @Override
    public void requestGetJf() {
        // 去赚取积分
        Intent intent = new Intent(context, IntegralOverview.class);
        // Opens the points overview and closes the web screen that asked for it.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * id为传递过来的 url 、 如果id为空，进入页面时 传默认的any外站；any外站页面点击立即购买时传点击的id。
     */
    @JavascriptInterface
    @Override
    public void requestGoods(String id) {
        if (doing != null) {
            // Sent as {id, "goods"}; the key sits in the last position, as in requestCircle.
            doing.doSomeThing(id, "goods");
        }
    }

    /**
     * 没有登录，前往登录
     */
    @JavascriptInterface
    @Override
    public void requestLogin() {
        if (doing != null) {
            // The single key "noLogin" is the whole message; this class does not start any login
            // itself.
            doing.doSomeThing("noLogin");
        }
    }

    /**
     * 修改提问 id 为 问题或者评论的id
     */
    @JavascriptInterface
    @Override
    public void requestMoidfy(int id) {
        Intent itt = new Intent(context, IndexConsulatoionQuestionActivity.class);
        Bundle bundle = new Bundle();
        // Both values go into a Bundle as ints, so the question screen must read "id" and "from"
        // as int extras.
        bundle.putInt("id", id);
        bundle.putInt("from", 2);
        itt.putExtras(bundle);
        context.startActivity(itt);
    }

    @JavascriptInterface
    @Override
    public void requestOrder(String userId, String goodId, String price, String goodName, String type) {
        if (doing != null) {
            // Forwarded as "order" followed by the five arguments in the order JavaScript passed
            // them.
            doing.doSomeThing("order", userId, goodId, price, goodName, type);
        }
    }

    @JavascriptInterface
    @Override
    public void requestPay(String factoryId, String userId, String goodId, String price, String goodName) {
        if (doing != null) {
            // Forwarded as "pay" followed by the five arguments in JavaScript order.
            doing.doSomeThing("pay", factoryId, userId, goodId, price, goodName);
        }
    }

    /**
     * 核查userId
     */
    @JavascriptInterface
    @Override
    public void requestPayInfo(String userId, String goodId) {
        if (doing != null) {
            // Forwarded under the "JiuYe" key with userId and goodId.
            doing.doSomeThing("JiuYe", userId, goodId);
        }
    }

    /**
     * 点赞
     */
    @JavascriptInterface
    @Override
    public void requestPraise(String idWithFromTxt, String stateTxt) {
        // State "1" likes the item and any other value unlikes it, the same split requestFavorite
        // uses. A null state throws at equals.
        if (stateTxt.equals("1")) {
            // praise
            PraiseRequest praiseRequest = new PraiseRequest(MyApplication.getInstance().getToken());
            praiseRequest.setFeedId(idWithFromTxt);

            // The flow matches the favorite request: it runs asynchronously, the login check comes
            // first, and the success toast appears only when the response reports success.
            PraiseCall praiseCall = new PraiseCall(praiseRequest, new Response.Listener<SubmitResponse>() {
                @Override
                public void onResponse(SubmitResponse response) {
                    CommonUtils.checkIsNeedLogin(context, response);
                    if (response.isSuccess()) {
                        Toast.makeText(context, "\u70b9\u8d5e\u6210\u529f", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request shows a toast and does nothing more.
                    Toast.makeText(context, "\u70b9\u8d5e\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });
            MyApplication.getInstance().addToRequestQueue(praiseCall);

        } else {
            // cancel
            CancelPraiseRequest cancelPraiseRequest = new CancelPraiseRequest(MyApplication.getInstance().getToken());
            // Unliking sets the id through setFid, whereas liking uses setFeedId.
            cancelPraiseRequest.setFid(idWithFromTxt);

            CancelPraiseTask cancelPraiseTask = new CancelPraiseTask(cancelPraiseRequest,
                    new Response.Listener<NoDataResponse>() {
                        @Override
                        public void onResponse(NoDataResponse response) {
                            CommonUtils.checkIsNeedLogin(context, response);
                            if (response.isSuccess()) {
                                Toast.makeText(context, "\u53d6\u6d88\u70b9\u8d5e\u6210\u529f", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, "\u53d6\u6d88\u70b9\u8d5e\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });
            // Either the like or the unlike request is queued, never both.
            MyApplication.getInstance().addToRequestQueue(cancelPraiseTask);
        }
    }

    /**
     * code 0 跳转问健康 id 代表的是问题的id code 1 : 产品详情code 1 :产品详情 code 2 :专职页面 type:产品
     * 0、问一健/健康问卷 1、检测/健康测量 2、商品 3、抽奖活动
     */
    @JavascriptInterface
    @Override
    public void requestProDetails(String id, String code) {
        // Codes "0" and "1" both open the quick test, and "2" opens the goods detail. Any other
        // code, including "3", does nothing in this two-argument form. An empty or null id becomes
        // 0, so id "" with code "0" opens quick test 0.
        if ("0".equals(code) || "1".equals(code)) {
            // 问健康
            Navigators.getQuickTestNavigator().openQuickTest(context, Long.valueOf(TextUtils.isEmpty(id) ? 0 : Long.parseLong(id)));
        } else if ("2".equals(code)) {
            // specific
            Navigators.getPageNavigator().openGoodsDetail(context, Long.valueOf(TextUtils.isEmpty(id) ? 0 : Long.parseLong(id)));
        }
    }

    /**
     * code 0 跳转问健康 id 代表的是问题的id code 1 : 产品详情code 1 :产品详情 code 2 :专职页面 type:产品
     * 0、问一健/健康问卷 1、检测/健康测量 2、商品 3、抽奖活动
     */
    @JavascriptInterface
    @Override
    public void requestProDetails(final String id, String code, final String targetUrlM) {
        // This matches the two-argument form but adds code "3", which opens the lottery page only
        // after a login check.
        if ("0".equals(code) || "1".equals(code)) {
            // 问健康
            Navigators.getQuickTestNavigator().openQuickTest(context, Long.valueOf(TextUtils.isEmpty(id) ? 0 : Long.parseLong(id)));
        } else if ("2".equals(code)) {
            // specific
            Navigators.getPageNavigator().openGoodsDetail(context, Long.valueOf(TextUtils.isEmpty(id) ? 0 : Long.parseLong(id)));
        } else if ("3".equals(code)) {
            //抽将活动
            CommonUtils.popupLoginIfTokenInvalidatedOfList(context, new CommentUtil.OnLoginDialogCancelListListener() {
                @Override
                public void onCancel(String loginType) {
                    // loginType is the option the user picked in the login dialog: "1", "2" and
                    // "3" start WeChat, Sina Weibo and QQ login through MainActivity's static
                    // loginFragment, and any other value does nothing.
                    switch (loginType) {
                        case "1":
                            MainActivity.loginFragment.loginByWeChat();
                            break;
                        case "2":
                            MainActivity.loginFragment.loginBySinaWeibo();
                            break;
                        case "3":
                            MainActivity.loginFragment.loginByQQ();
                            break;
                        default:
                    }
                }

                @Override
                public void onLoggedOn() {
                    String title = "\u5546\u54c1\u8be6\u60c5";
                    Intent itt = new Intent(context, JuanPiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    // The user id is added with a leading '&', so targetUrlM must already carry a
                    // query string. For example, "page?a=1" for user 42 becomes
                    // "page?a=1&subchannel=42".
                    bundle.putString("url", targetUrlM + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                    // The raw id string is passed on as "proId" without parsing, unlike the
                    // numeric ids in the other branches.
                    bundle.putString("proId", id);
                    itt.putExtras(bundle);
                    context.startActivity(itt);
                }
            });
        }
    }

    /**
     * 红包埋那
     */
    @JavascriptInterface
    @Override
    public void requestRedNote(String themeId) {
        if (doing != null) {
            // Only the raw theme id is forwarded, with no key in front.
            doing.doSomeThing(themeId);
        }
    }

    /**
     * 回复
     */
    @JavascriptInterface
    @Override
    public void requestReply(String invitationId) {
        Intent intent = new Intent(context, CommunityPublishtieziActivity.class);
        // "from" 1 with no reply id marks a reply to the post itself.
        intent.putExtra("from", 1);
        intent.putExtra("invitationId", invitationId);
        context.startActivity(intent);
    }

    /**
     * 转发健康圈
     */
    @JavascriptInterface
    @Override
    public void requestShare(final String id) {
        // Sharing happens only when the account has a bound mobile number; otherwise the
        // bind-mobile flow starts. The id is parsed inside bind, so a non-numeric id fails only
        // after the check.
        BindMoble.checkMobileBinder(context, new BindMoble.ISBindMoble() {
            @Override
            public void bind() {
                TiezeShare.startShare(context, Long.parseLong(id), null, null, null, null);
            }

            @Override
            public void noBind() {
                BindMoble.callBindMobile(context);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void requestShareInfo(String userId, String shareId, String proId, String shareInfo) {
        if (doing != null) {
            // Forwarded under the "sInfo" key with the four share values in JavaScript order.
            doing.doSomeThing("sInfo", userId, shareId, proId, shareInfo);
        }
    }

    @JavascriptInterface
    @Override
    public void requestShareTicket() {
        if (doing != null) {
            // The single key "share" carries no data.
            doing.doSomeThing("share");
        }
    }

    /**
     * 跳转健锐疗肤方案页面
     */
    @JavascriptInterface
    @Override
    public void requestSkin() {
        Intent intent = new Intent(context, SelfTestQuestionActivity.class);
        // Opens the question screen with the fixed long id 4000, the same screen
        // requestCategoryBody opens with a parsed id.
        intent.putExtra("id", 4000l);
        context.startActivity(intent);

    }

    /**
     * 标签
     */
    @JavascriptInterface
    @Override
    public void requestTag() {
        if (doing != null) {
            // The single key "tag" carries no data.
            doing.doSomeThing("tag");
        }
    }

    /**
     * 活动页签到
     */
    @JavascriptInterface
    @Override
    public void requestTaskDone(String taskDetailId, String userId, String moneyValue) {
        // The rest runs only when TokenChecker accepts the current token; otherwise nothing
        // happens in this method.
        if (TokenChecker.checkToken(context)) {
            // String.replace fills every occurrence of the two placeholder tokens in the
            // configured sign url with userId and taskDetailId, then "&taskDone=" and the money
            // value are appended. For example, moneyValue "5" ends the url with "&taskDone=5".
            String url = UrlConfig.signUrl.replace("\u7528\u6237ID", userId).replace("\u4efb\u52a1ID",
                    taskDetailId)
                    + "&taskDone" + "=" + moneyValue;
            // The sign page opens in a web screen without a title bar, and the current screen is
            // finished.
            Intent itt = new Intent(context, NoTitleBarWebViewActivity.class);
            itt.putExtra("url", url);
            context.startActivity(itt);
            ((Activity) context).finish();
        }
    }

    /**
     * delivery coupon
     */
    @JavascriptInterface
    @Override
    public void requestTicket() {
        if (doing != null) {
            // This sends the same "send" key as responseUidAndType, so the receiver cannot tell
            // these two calls apart.
            doing.doSomeThing("send");

        }
    }

    /**
     * request uid
     */
    @JavascriptInterface
    @Override
    public void requestUid() {
        if (doing != null) {
            // The single key "call_uid" carries no data.
            doing.doSomeThing("call_uid");
        }
    }

    @JavascriptInterface
    @Override
    public void requstResult(long id, int picCount) {
        // go to result page
        Intent intent = new Intent(context, SelfTestQuestionResultActivity.class);
        // The id goes in as a long, and picCount goes in as an int under the "minute" key. The
        // current screen is then finished, so back does not return to the quiz.
        intent.putExtra("id", id);
        intent.putExtra("minute", picCount);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * response userId
     */
    @JavascriptInterface
    @Override
    public void responseUidAndType() {
        if (doing != null) {
            // Identical to requestTicket: the receiver gets {"send"}.
            doing.doSomeThing("send");
        }
    }

    @JavascriptInterface
    @Override
    public void setDoing(IJsInterface.Doing doing) {
        // This replaces any earlier receiver; passing null stops all forwarding from then on.
        this.doing = doing;
    }

    /**
     * 显示具体消息
     */
    @JavascriptInterface
    @Override
    public void tipsInformation(int id) {
        // The int id is widened to Long and opened as an information-kind message.
        Navigators.getNavigator().openMessageDetail(context, Long.valueOf(id), MessageApi.MessageKind.information);
    }

}
