/*
 * Maps a category node from the JSON reply whose children key holds nested GoodType objects, so
 * one parse builds a whole tree. Each node keeps its own id and parentId exactly as sent; parentId
 * is read from the JSON and is not derived from the nesting.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One good type as the API sends it.
 */
public class GoodType {

    /**
     * Null when a node has no children key, so walking the tree needs a null check as well as an
     * empty-list check.
     */
    @SerializedName("children")
    private List<GoodType> children;

    @SerializedName("entityId")
    private Long entityId;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("parentId")
    private Long parentId;

    /**
     * selectedIcon and unselectedIcon are separate strings from the JSON alongside iconUrl, and
     * none of them is derived from another.
     */
    @SerializedName("selectedIcon")
    private String selectedIcon;

    @SerializedName("title")
    private String title;

    @SerializedName("unselectedIcon")
    private String unselectedIcon;

    public List<GoodType> getChildren() {
        return children;
    }

    public Long getEntityId() {
        return entityId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getUnselectedIcon() {
        return unselectedIcon;
    }
}
