package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One today task as the API sends it.
 */
public class TodayTask {

    @SerializedName("taskList")
    private List<HealthTaskBo> taskList;

    public List<HealthTaskBo> getTaskList() {
        return taskList;
    }
}
