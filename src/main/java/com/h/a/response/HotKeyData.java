/*
 * Holds the hotKey array as plain strings, or null if the reply omits it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotKeyData extends BaseModel
{

	@SerializedName("hotKey")
	private List<String> hotKey;

	public List<String> getHotKey()
	{
		return hotKey;
	}
	
	
}
