/*
 * Wraps a single Article parsed from the JSON key "articMarkleDetails"; the key in the annotation,
 * not the field name, must match the server.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Article;
import com.google.gson.annotations.SerializedName;

/**
 * Article detail response.
 */
public class ArticleDetailResponse extends BaseModel {
  @SerializedName("articMarkleDetails") private Article articleMarketDetails;

  public Article getArticleMarketDetails() {
    return articleMarketDetails;
  }
}
