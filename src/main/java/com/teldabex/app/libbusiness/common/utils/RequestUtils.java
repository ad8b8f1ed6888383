/*
 * Builds URL strings by plain concatenation: a base from UrlConfig, a fixed path ending in an open
 * query parameter, then the caller's id or code appended directly. The private path fields serve
 * the id-based methods, which put apiBase in front of them. The public page fields and the share
 * methods use staticBase or shopBase instead.
 */
package com.teldabex.app.libbusiness.common.utils;

import com.teldabex.app.libbusiness.common.config.UrlConfig;

public class RequestUtils {
    private static String invitation = "/circle/look_invitation?invitationId=";
    private static String information = "/information/face_information_detail?informationId=";
    private static String question = "/consulting/my_consulting?id=";
    private static String selfTest = "/check/question?groupId=";
    private static String selfDetails = "/check/detail?groupId=";
    /**
     * These page URLs are computed once, when the class is initialized, whereas each method reads
     * UrlConfig again on every call.
     */
    public static String headBoy = UrlConfig.staticBase + "/static/app/face.jsp";
    public static String headGril = UrlConfig.staticBase + "/static/app/faceLady.jsp";
    public static String bodyBoy = UrlConfig.staticBase + "/static/app/bodily.jsp";
    public static String formBoy = UrlConfig.staticBase + "/static/app/form.jsp";
    public static String bodyGril = UrlConfig.staticBase + "/static/app/bodilyLady.jsp";
    public static String formGril = UrlConfig.staticBase + "/static/app/formLady.jsp";
    public static String about = UrlConfig.staticBase + "/static/app/about.jsp";

    public static String getRequestUrl(long id) {
        // For id 42 this yields apiBase followed by "/circle/look_invitation?invitationId=42".
        return UrlConfig.apiBase + invitation + id;
    }

    public static String SHARE_INVITATION_CODE(String code) {
        return UrlConfig.staticBase + UrlConfig.inviteSharePath + code;
    }

    public static String getTijian(String code) {
        return UrlConfig.staticBase + UrlConfig.examinationSharePath + code;
    }

    public static String getZice(String code) {
        return UrlConfig.staticBase + UrlConfig.testSharePath + code;

    }

    public static String SHARE_SHOP(String code) {
        // This path has no leading slash, so the separator must already be at the end of shopBase.
        return UrlConfig.shopBase + "index.htm?invitationCode=" + code;
    }

    public static String getInformationUrl(long id) {
        return UrlConfig.apiBase + information + id;
    }

    public static String getInformationUrl2(long id) {
        // Returns only the relative path and query, with no base, e.g.
        // "/information/face_information_detail?informationId=5" for id 5.
        return information + id;
    }

    public static String getQuestion(long id) {
        return UrlConfig.apiBase + question + id;
    }

    public static String getSelfTest(long id) {
        return UrlConfig.apiBase + selfTest + id;
    }

    public static String getSelfTest(long id, String code) {

        // The code is added as a second query parameter, so id 7 and code "ab" end in
        // "groupId=7&invitationCode=ab".
        return UrlConfig.apiBase + selfTest + id + "&invitationCode=" + code;

    }

    public static String getSelfDetails(long id) {
        return UrlConfig.apiBase + selfDetails + id;
    }

}
