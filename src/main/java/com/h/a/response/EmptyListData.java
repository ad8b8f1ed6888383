/*
 * Declares no list or any other field and only extends BaseModel.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyListData extends BaseModel
{
}
