/*
 * Gson response body with a list of Goods under selfFavaGoodsList and a list of Store under the
 * key selfStroeList, matched as spelled. Each list is null on its own when its key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Goods;
import com.h.a.model.Store;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelfFavaData extends BaseModel
{

	@SerializedName("selfFavaGoodsList")
	private List<Goods> selfFavaGoodsList;

	@SerializedName("selfStroeList")
	private List<Store> selfStroeList;

	public List<Goods> getSelfFavaGoodsList()
	{
		return selfFavaGoodsList;
	}

	public List<Store> getSelfStroeList()
	{
		return selfStroeList;
	}
	
	
}
