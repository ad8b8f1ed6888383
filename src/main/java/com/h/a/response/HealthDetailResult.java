/*
 * Gson model for a health detail reply: four nested objects (customer rank, questionnaire, today's
 * task data and health circle data) plus six URL strings. Each field is filled only from its own
 * JSON key and stays null when that key is missing, and the Java names differ from the keys, for
 * example retestURL maps to retestUrl.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.HealthCircleBo;
import com.h.a.model.TodayTask;
import com.h.a.model.UserCustomerRank;
import com.h.a.model.UserQuestionnaire;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for health detail data.
 */
public class HealthDetailResult extends BaseModel {

    @SerializedName("userCustomer")
    private UserCustomerRank userCustomer;

    @SerializedName("userQuestionnaire")
    private UserQuestionnaire userQuestionnaire;

    /**
     * Typed as one TodayTask object despite the list in its name, so Gson expects a JSON object
     * under todayTaskList, not an array.
     */
    @SerializedName("todayTaskList")
    private TodayTask todayTaskList;

    @SerializedName("healthCircles")
    private HealthCircleBo healthCircles;

    @SerializedName("jiBingURL")
    private String jiBingUrl;

    @SerializedName("yangShengURL")
    private String yangShengUrl;

    @SerializedName("shanShiURL")
    private String shanShiUrl;

    @SerializedName("retestURL")
    private String retestUrl;

    public UserCustomerRank getUserCustomer() {
        return userCustomer;
    }

    public UserQuestionnaire getUserQuestionnaire() {
        return userQuestionnaire;
    }

    public TodayTask getTodayTaskList() {
        return todayTaskList;
    }

    public HealthCircleBo getHealthCircles() {
        return healthCircles;
    }

    public String getJiBingUrl() {
        return jiBingUrl;
    }

    public String getYangShengUrl() {
        return yangShengUrl;
    }

    public String getShanShiUrl() {
        return shanShiUrl;
    }

    public String getRetestUrl() {
        return retestUrl;
    }

    /**
     * Declared after the getters but parsed the same way, since field order does not affect Gson
     * mapping.
     */
    @SerializedName("redirectUrl")
    private String redirectUrl;

    @SerializedName("defaultUrl")
    private String defaultUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }
}
