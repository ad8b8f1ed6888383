/*
 * Holds no fields of its own, so only BaseModel's members are deserialized.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyInfoData extends BaseModel
{
}
