/*
 * Maps the keywordGoodsList JSON array to KeywordGoods entries; the getter returns the list as
 * parsed, or null when the key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.KeywordGoods;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for keyword goods list.
 */
public class KeywordGoodsResult extends BaseModel {

    @SerializedName("keywordGoodsList")
    private List<KeywordGoods> keywordGoodsList;

    public List<KeywordGoods> getKeywordGoodsList() {
        return keywordGoodsList;
    }
}
