/*
 * Empty subclass of BaseModel with no result fields of its own.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyResultData extends BaseModel
{
}
