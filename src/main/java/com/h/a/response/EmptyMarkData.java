/*
 * Empty BaseModel subclass with no serialized keys of its own.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyMarkData extends BaseModel
{
}
