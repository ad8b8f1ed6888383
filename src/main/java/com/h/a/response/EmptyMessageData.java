/*
 * Adds no members, so an instance carries just BaseModel's state.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyMessageData extends BaseModel
{
}
