/*
 * Subclass of BaseModel with no fields or methods of its own.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyBodyData extends BaseModel
{
}
