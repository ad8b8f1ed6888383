/*
 * Holds the mutable static base URLs and page links the app builds requests from, all derived from
 * one chosen environment. At class initialization the fields are computed in declaration order
 * from the default RELEASE environment through domainSuffix. Each host-based URL passes through
 * onLocalHost, so a teldabex.apiBase system property can redirect it to one host. setEnvironment
 * later switches the environment, rewrites the suffix and bases, pushes apiBase into
 * ApiParams.baseUrl and rebuilds the URLs derived from them. Values that other code copied before
 * that call keep the old host.
 */
package com.teldabex.app.libbusiness.common.config;

/**
 * URL配置
 */
public class UrlConfig {

    /**
     * This is the default before setEnvironment runs; domainSuffix and every base below read it
     * once during class initialization.
     */
    public static Environment2 environment = Environment2.RELEASE;


    /**
     * DEV and TEST are read only by the suffix and prefix expressions; setEnvironment assigns only
     * INNER, RELEASE or INTRANET.
     */
    public static enum Environment2 {
        DEV, TEST, INNER, RELEASE, INTRANET
    }

    //////////////////////////////////
    ////////环境专属（开始）///////////

    public static String domainSuffix = (environment == Environment2.TEST || environment == Environment2.INNER) ? ".demoapp-test.example" : environment == Environment2.DEV ? ".demoapp-dev.example" : environment == Environment2.RELEASE ? ".demoapp.example" : "";

    /**
     * Host and port for the intranet environment. setEnvironment("intranet") builds both
     * intranetApiBase and the domain suffix from it.
     */
    public static String apiHost = "192.168.1.54:8085";


    public static String devHostUrl = "http://192.168.1.209:8080";


    /**
     * This is not passed through onLocalHost here; in the intranet branch it becomes apiBase and
     * is rewritten there.
     */
    public static String intranetApiBase = "http://" + apiHost + "/carnation-apis-resource";

    /**
     * The Java system property teldabex.apiBase (e.g. http://127.0.0.1:8080), when set, names the
     * one host that serves every base (auth, api, static, mobile, shop, intranet) in place of the url's host.
     */
    private static final String localHost = System.getProperty("teldabex.apiBase");

    public static String onLocalHost(String url) {
        return localHost == null ? url : url.replaceFirst("^https?://[^/]*", localHost);
    }

    /**
     * Static fields initialize top to bottom, so domainSuffix and localHost are already set when
     * these run.
     */
    public static String authBase = onLocalHost("http://auth" + domainSuffix);
    public static String apiBase = onLocalHost("http://api" + domainSuffix + "/carnation-apis-resource");

    //问卷详情
    public static String questionnaireUrl = (apiBase + "/v1/wenjuan/questionnaire?userID=用户ID");

    //续签
    public static String signUrl = apiBase + "/v1/ht/sign?userID=用户ID&taskID=任务ID";
    //任务列表
    public static String sysTaskListUrl = apiBase + "/v1/ht/sysTaskList?userID=用户ID&pageSize=30&pageNumber=0";

    public static String indexUrl = apiBase + "/v1//ht/index?userID=用户ID&pageSize=1000&pageNum=0";
    public static String proposalDetailUrl = apiBase + "/v1/wenjuan/proposalDetai?proposalID=建议ID&userID=用户ID";
    //积分翻牌
    public static String flipCardsUrl = apiBase + "/v1/integral/integral_flip_cards?userID=用户ID";

    //////////////////////////////////
    ////////环境专属（结束）///////////


    public static String staticBase = onLocalHost("http://static" + domainSuffix);
    public static String mobileBase = onLocalHost("http://mobile" + domainSuffix);

    //////////////////////////////////
    ////////////通用（开始）//////////


    /**
     * 资源桶
     */
    public static String resourceBucket = "carnation-resource-android";

    /**
     * 应用标识
     */
    public static String appId = "YOUR_APP_ID";

    /**
     * shopBase and mobileBaseSlash end with a slash, unlike staticBase and mobileBase.
     */
    public static String shopBase = onLocalHost("http://shop" + domainSuffix + "/");

    public static String mobileBaseSlash = onLocalHost("http://mobile" + domainSuffix + "/");

    /**
     * Fixed at t_ at class load; only setEnvironment derives it from the environment.
     */
    public static String envPrefix = "t_";

    ////////////通用（结束）//////////
    //////////////////////////////////

    //////////////////////////////////
    ////////为了分享路径///////////
    private static String goodsInviteUrl = onLocalHost("http://mobile" + domainSuffix + "/goods_SHOP_ID.htm?invitationCode=");

    public static String mobileHost = onLocalHost("http://mobile" + domainSuffix);

    /*商品分享地址*/
    public static String shareProductUrl = apiBase + "/v1/share/shareProduct?mobilePath=" + mobileHost + "&url=" + goodsInviteUrl;

    /**
     * flag selects the branch by exact string match. A null flag makes the string switch throw
     * NullPointerException, and any unrecognized value is handled like "debug".
     */
    public static void setEnvironment(String flag) {
        switch (flag) {
            case "debug":
                environment = Environment2.INNER;

                domainSuffix = ".demoapp-test.example";
                authBase = "http://auth" + domainSuffix;    //登录认证
                apiBase = "http://api" + domainSuffix + "/carnation-apis-resource";
                mobileBase = "http://mobile" + domainSuffix; //H5地址
                break;
            case "release":
                environment = Environment2.RELEASE;

                domainSuffix = ".demoapp.example";
                authBase = "http://auth" + domainSuffix;    //登录认证
                apiBase = "http://api" + domainSuffix + "/carnation-apis-resource";
                mobileBase = "http://mobile" + domainSuffix; //H5地址
                break;
            case "intranet":
                environment = Environment2.INTRANET;
                domainSuffix = "." + apiHost;
                authBase = devHostUrl;
                intranetApiBase = "http://" + apiHost + "/carnation-apis-resource";
                apiBase = intranetApiBase;
                mobileBase = "http://192.168.1.209:8088";
                break;
            default:
                environment = Environment2.INNER;
                domainSuffix = ".demoapp-test.example";
                authBase = "http://auth" + domainSuffix;    //登录认证
                apiBase = "http://api" + domainSuffix + "/carnation-apis-resource";
                mobileBase = "http://mobile" + domainSuffix; //H5地址
                break;
        }

        // The local-host override runs after the branch, so it wins over every environment,
        // including the intranet hosts.
        authBase = onLocalHost(authBase);
        apiBase = onLocalHost(apiBase);
        mobileBase = onLocalHost(mobileBase);
        // Assigns the final apiBase to the API layer's base URL. Reassigning apiBase later does
        // not change it without another call here.
        com.app.api.base.ApiParams.baseUrl = apiBase;

        // These URLs are rebuilt from the new suffix; without this step they would keep the
        // class-load environment.
        staticBase = onLocalHost("http://static" + domainSuffix);
        shopBase = onLocalHost("http://shop" + domainSuffix + "/");
        mobileBaseSlash = onLocalHost("http://mobile" + domainSuffix + "/");

        // goodsInviteUrl and mobileHost are rebuilt before shareProductUrl, which concatenates
        // them.
        goodsInviteUrl = onLocalHost("http://mobile" + domainSuffix + "/goods_SHOP_ID.htm?invitationCode=");
        mobileHost = onLocalHost("http://mobile" + domainSuffix);
        shareProductUrl = apiBase + "/v1/share/shareProduct?mobilePath=" + mobileHost + "&url=" + goodsInviteUrl;

        // DEV maps to d_, TEST and INNER to t_, and anything else to p_. From this method that
        // gives t_ for debug and the default case, and p_ for release and intranet.
        envPrefix = environment == Environment2.DEV ? "d_" : environment != Environment2.TEST && environment != Environment2.INNER ? "p_" : "t_";

        groupViewUrl = onLocalHost("http://shop" + domainSuffix + "/group/view_服务ID.htm?invitationCode=");
        storeUrl = onLocalHost("http://shop" + domainSuffix + "/group/store.htm?id=商户ID&invitationCode=");
        avatarUrl = onLocalHost("http://static" + domainSuffix + "/static/person.png");
        exclusiveUrl = onLocalHost("http://shop" + domainSuffix + "/q/exclusive.htm?version=133&s=商户ID&t=3&app=demoapp&uid=用户ID");
        // Built from staticBase, which has already passed through onLocalHost, so it is not
        // wrapped again.
        defaultAvatarUrl = staticBase + "/static/person.png";

        //问卷详情
        questionnaireUrl = (apiBase + "/v1/wenjuan/questionnaire?userID=用户ID");

        //续签
        signUrl = apiBase + "/v1/ht/sign?userID=用户ID&taskID=任务ID";
        //任务列表
        sysTaskListUrl = apiBase + "/v1/ht/sysTaskList?userID=用户ID&pageSize=30&pageNumber=0";

        indexUrl = apiBase + "/v1//ht/index?userID=用户ID&pageSize=1000&pageNum=0";
        proposalDetailUrl = apiBase + "/v1/wenjuan/proposalDetai?proposalID=建议ID&userID=用户ID";
        //积分翻牌
        flipCardsUrl = apiBase + "/v1/integral/integral_flip_cards?userID=用户ID";

        shareProductUrl = apiBase + "/v1/share/shareProduct?mobilePath=" + mobileHost + "&url=" + goodsInviteUrl;
    }

    //////商户领取优惠链接
    public static String groupViewUrl = onLocalHost("http://shop" + domainSuffix + "/group/view_服务ID.htm?invitationCode=");
    //商户店铺首页
    public static String storeUrl = onLocalHost("http://shop" + domainSuffix + "/group/store.htm?id=商户ID&invitationCode=");
    //分享邀请三方导向
    public static String inviteSharePath = "/carnation-static/static/app/share_invite.html?invitationCode=";
    //答题
    public static String testSharePath = "/carnation-static/static/app/share_test.html?invitationCode=";
    //答题结果
    public static String examinationSharePath = "/carnation-static/static/app/share_examination.html?invitationCode=";
    //用户默认头像
    public static String avatarUrl = onLocalHost("http://static" + domainSuffix + "/static/person.png");
    //尊享内购链接
    public static String exclusiveUrl = onLocalHost("http://shop" + domainSuffix + "/q/exclusive.htm?version=133&s=商户ID&t=3&app=demoapp&uid=用户ID");

    /**
     * Declared after staticBase, so static initialization reads the class-load value of
     * staticBase.
     */
    public static String defaultAvatarUrl = staticBase + "/static/person.png";
}
