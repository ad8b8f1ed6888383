/*
 * Declares no fields, so Gson fills only what BaseModel itself declares.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyAckBData extends BaseModel
{
}
