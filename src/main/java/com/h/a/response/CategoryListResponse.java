/*
 * Gson model of the category list reply: the categories array is mapped onto a list of GoodType,
 * which stays null when the key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;
import com.h.a.model.GoodType;

import java.util.List;

/**
 * The goods categories, each with its children.
 */
public class CategoryListResponse extends BaseModel {

    @SerializedName("categories")
    private List<GoodType> categories;

    public List<GoodType> getCategories() {
        return categories;
    }
}
