/*
 * Empty BaseModel subclass, and every value it exposes comes from BaseModel.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyFlagData extends BaseModel
{
}
