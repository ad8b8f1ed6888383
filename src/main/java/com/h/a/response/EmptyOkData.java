/*
 * Extends BaseModel without adding fields, methods or serialized keys.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyOkData extends BaseModel
{
}
