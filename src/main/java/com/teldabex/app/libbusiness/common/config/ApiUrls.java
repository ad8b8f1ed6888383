/*
 * Holds endpoint URLs as constants, each formed by appending a fixed /v1 path to
 * UrlConfig.apiBase. The fields are static final but concatenate a non-final field, so each is
 * computed once when ApiUrls is first initialized. A later UrlConfig.setEnvironment call changes
 * apiBase but not these strings. ApiUrls must therefore first be touched after the environment is
 * chosen for these constants to follow it.
 */
package com.teldabex.app.libbusiness.common.config;

public class ApiUrls {
    //elong订单列表
   public static final String elongOrderListUrl = UrlConfig.apiBase + "/v1/elong/order/list";

    //elong删除订单
    public static final String elongDeleteOrderUrl = UrlConfig.apiBase + "/v1/elong/delete/order";

//elong取消订单
   public static final String elongCancelOrderUrl = UrlConfig.apiBase + "/v1/elong/cancel/order";

    //elong订单带Id
    public static final String elongOrderByIdUrl = UrlConfig.apiBase + "/v1/get/elong/order/by/orderId";
    /*按摩详情获取更新*/
    public static final String massageDetailsUrl = UrlConfig.apiBase + "/v1/get/massage/details/data";

    /*按摩上传信息*/
    public static final String massageUploadUrl = UrlConfig.apiBase + "/v1/massage/details/data/upload";

    /*广告内容*/
    public static final String adContentUrl = UrlConfig.apiBase + "/v1/get/ad/adContent";
    /*分类列表*/
    public static final String groupClassListUrl = UrlConfig.apiBase + "/v1/group/class/list";

    //积分兑换
    public static final String integralSwapUrl = UrlConfig.apiBase + "/v1/personal/integral/swap";
    //积分首页查询
    public static final String myIntegralUrl = UrlConfig.apiBase + "/v1/personal/integral/myIntegral";
    //精选支付
    public static final String jingxuanPayUrl = UrlConfig.apiBase + "/v1/shop/trade/jingxuan/pay";

    //是否已绑定
    public static final String aioIsBindingUrl = UrlConfig.apiBase + "/v1/aio/is/binding";
    //保存绑定信息
    public static final String aioSaveBindingUrl = UrlConfig.apiBase + "/v1/aio/save/binding";
    //获取绑定数据
    public static final String aioDataUrl = UrlConfig.apiBase + "/v1/get/aio/data";
    /*juanpi分享*/
   public static final String juanpiShareUrl = UrlConfig.apiBase + "/v1/shop/juanpiShare";
  /*当前绑定信息*/
    public static final String aioBindingInfoUrl = UrlConfig.apiBase + "/v1/aio/get/binding/info";

    /*创建订单接口*/
    public static final String jiuyeOrderCreateUrl = UrlConfig.apiBase + "/v1/jiuyeOrder/order/create";
    /*支付接口*/
    public static final String jiuyeOrderPayUrl = UrlConfig.apiBase + "/v1/jiuyeOrder/order/pay";
/*查询接口*/
    public static final String jiuyeOrderDetailUrl = UrlConfig.apiBase + "/v1/jiuye/order/detail";

    //app导航页banner广告图
    public static final String activityAdMainInfosUrl = UrlConfig.apiBase + "/v1/salePromotion/activityAd/mainInfos";

    /*获取图片验证码*/
    public static final String verifyCodeImgUrl = UrlConfig.apiBase + "/v1/verify/code/img";

    /*版本更新消息数量*/
    public static final String versionUpdateCountUrl = UrlConfig.apiBase + "/v1/versionControl/updateCount";

          /*消息标记已读*/
    public static final String messageReadAllUrl=UrlConfig.apiBase + "/v1/user/message/read/All";
    /*启动页*/
    public static final String splashScreenUrl = UrlConfig.apiBase + "/v1/sns/splash/screen";

    /*更改地址*/
    public static final String zbsSetAddressUrl = UrlConfig.apiBase + "/v1/zbs/set/address";
    /*个人标签*/
    public static final String userTagByUidUrl = UrlConfig.apiBase + "/v1/user/tag/by/uid";
    /*商品列表*/
    public static final String yunGougoodsListUrl = UrlConfig.apiBase + "/v1/yunGougoods/list";
    /*商品分类*/
    public static final String goodsJingxuanSellerClassUrl = UrlConfig.apiBase + "/v1/goods/jingxuan/seller/class";


}
