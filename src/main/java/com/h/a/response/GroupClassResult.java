/*
 * Gson model holding two GroupClass lists read from separate keys, groupClassList and
 * classDetails; each list is parsed independently and stays null when its key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GroupClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for group classes result.
 */
public class GroupClassResult extends BaseModel {

    @SerializedName("groupClassList")
    private List<GroupClass> groupClassList;

    @SerializedName("classDetails")
    private List<GroupClass> classDetails;

    public List<GroupClass> getGroupClassList() {
        return groupClassList;
    }

    public List<GroupClass> getClassDetails() {
        return classDetails;
    }
}
