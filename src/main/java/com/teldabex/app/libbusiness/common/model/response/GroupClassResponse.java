/*
 * Gson model of a group class list response: a status code and a list of groups, each with an id,
 * name, icon URL, type, link URL and a login flag.
 */
package com.teldabex.app.libbusiness.common.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupClassResponse {
    @SerializedName("m_status")
    private int status;

    /**
     * Null, not an empty list, when the JSON has no groupClassList field.
     */
    @SerializedName("groupClassList")
    private List<GroupClass> groupClassList;

    public int getStatus() {
        return status;
    }

    public List<GroupClass> getGroupClassList() {
        return groupClassList;
    }

    public static class GroupClass {
        @SerializedName("id")
        private int groupId;

        @SerializedName("gcName")
        private String groupName;

        @SerializedName("mobileIcon")
        private String mobileIconUrl;

        @SerializedName("gcType")
        private int groupType;

        @SerializedName("url")
        private String linkUrl;

        /**
         * Kept as an Integer, so it is null when the JSON has no isLogin field, unlike the int
         * fields, which default to 0.
         */
        @SerializedName("isLogin")
        private Integer loginRequired;

        public Integer getLoginRequired() {
            return loginRequired;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getMobileIconUrl() {
            return mobileIconUrl;
        }

        public int getGroupType() {
            return groupType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
