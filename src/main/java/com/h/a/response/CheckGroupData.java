/*
 * Gson fills a CheckGroup list from the key checkGruops, matched exactly as written, and a boxed
 * Long totalCount that is null when absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.CheckGroup;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckGroupData extends BaseModel
{
	@SerializedName("checkGruops")
	private List<CheckGroup> checkGruops;

	@SerializedName("totalCount")
	private Long totalCount;

	public List<CheckGroup> getCheckGruops() {
		return checkGruops;
	}

	public Long getTotalCount() {
		return totalCount;
	}
}
