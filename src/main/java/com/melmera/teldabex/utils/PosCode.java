/*
 * Holds position codes for ad and content slots as public static Strings, each filled one equal to
 * its own name, so callers can use the constant instead of repeating the text.
 */
package com.melmera.teldabex.utils;

/**
 * The fields are not final, so any code can reassign a code at run time, and every later reader
 * sees the new value.
 */
public class PosCode {
    public static String APP_GROUP_INDEX = "APP_GROUP_INDEX";// 小程序-团购首页
    public static String INDEX_PROJECT = "INDEX_PROJECT";//精品推荐
    public static String INDEX_ELITE = "INDEX_ELITE"; // 热门项目
    public static String AIR_INDEX_ARTICLE = "AIR_INDEX_ARTICLE"; // 铁子
    public static String CONSULT_INDEX_SLIDE = "CONSULT_INDEX_SLIDE"; // 咨询-轮播
    public static String APP_NEARER_AD_SF = "APP_NEARER_AD_SF";//我去-iphone广告块儿
    public static String APP_EMALL_AD_SF = "APP_EMALL_AD_SF";// emall-iphone广告块儿
    public static String APP_EMALL_LQ_AD_SF = "";// 积分商城Iphone广告块儿
    public static String LIFE_SPORT = "LIFE_SPORT";// 生活运动Iphone广告位
    public static String APP_HEALTH_AD_SF = "APP_HEALTH_AD_SF";// 健康-健康资讯(广告块儿)
    public static String APP_JXZQ_AD_CN = "";// 我家-精选专区广告位
    public static String APP_JXZQ_AD_PT = "";// 我家-精选专区广告位
    public static String APP_INTEGRATE_AD = "APP_INTEGRATE_AD";//我家-综合资讯
    public static String APP_HEALTH_AD_CIRCLE = "APP_HEALTH_AD_CIRCLE";// 健康-爱家头条
    public static String APP_GUIDE_INDEX = "APP_GUIDE_INDEX";// 体检预约tab(医院详情页)
    public static String O2O_ORDER_GROUP = "O2O_ORDER_GROUP";// 团购订单页推荐广告块儿

}
