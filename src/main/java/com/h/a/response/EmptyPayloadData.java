/*
 * Declares no payload fields, so only inherited BaseModel members can be filled.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyPayloadData extends BaseModel
{
}
