/*
 * Gson response body exposing the keywordGoodsList key as a list of KeywordGoods, or null when the
 * key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.KeywordGoods;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeywordGoodsData extends BaseModel
{

	@SerializedName("keywordGoodsList")
	private List<KeywordGoods> keywordGoodsList;

	public List<KeywordGoods> getKeywordGoodsList()
	{
		return keywordGoodsList;
	}
	
	
}
