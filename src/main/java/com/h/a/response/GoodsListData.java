/*
 * Gson response body mapping the goodsList key to a list of HotSaleGoodsInfo, left null when
 * missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.HotSaleGoodsInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsListData extends BaseModel
{

	@SerializedName("goodsList")
	private List<HotSaleGoodsInfo> goodsList;

	public List<HotSaleGoodsInfo> getGoodsList()
	{
		return goodsList;
	}
	
}
