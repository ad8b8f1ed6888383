/*
 * Gson model for a health home reply with the same four nested objects as HealthDetailResult, but
 * retestURL as its only URL field. Each value comes from its own JSON key and stays null when that
 * key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.HealthCircleBo;
import com.h.a.model.TodayTask;
import com.h.a.model.UserCustomerRank;
import com.h.a.model.UserQuestionnaire;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for health home data.
 */
public class HealthHomeResult extends BaseModel {

    @SerializedName("userCustomer")
    private UserCustomerRank userCustomer;

    @SerializedName("userQuestionnaire")
    private UserQuestionnaire userQuestionnaire;

    /**
     * One TodayTask object despite the list in its name, so Gson expects a JSON object under this
     * key.
     */
    @SerializedName("todayTaskList")
    private TodayTask todayTaskList;

    @SerializedName("healthCircles")
    private HealthCircleBo healthCircles;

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

    public String getRetestUrl() {
        return retestUrl;
    }
}
